/*
 * Covers the settings screen's rows, the about screen, the web page activity, feedback sent to the
 * stub server, and the progress dialog. tap clicks a view, idles the main looper and returns the
 * first recorded start, so each row check sees only its own intent. sendFeedback polls real time
 * and looper time together until a toast appears, because the send goes over the network. The web
 * tests drive WAActivity through the WebView shadow's clients and bridge instead of a real page.
 */
package com.my.wifi.onekey.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.my.wifi.onekey.R
import com.my.wifi.onekey.ui.mine.AboutUsActivity
import com.my.wifi.onekey.ui.mine.FeedbackActivity
import com.my.wifi.onekey.ui.mine.MineActivity
import com.my.wifi.onekey.ui.web.WAActivity
import com.my.wifi.onekey.ui.web.WebHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/** A18-A21: settings, about, the web page, feedback against the stub server, the progress dialog. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : UiTestSupport() {
    /**
     * A getter, so every use reads the shadow of the current test's application.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    private fun tap(screen: Activity, id: Int): Intent? {
        screen.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return app.nextStartedActivity
    }

    @Test
    fun settingsRowsVersionUpdateAndPushSwitch() {
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        // The settings screen prefixes the version with "V "; the about screen uses "V" with no
        // space.
        assertEquals("V 1.0.0", mine.findViewById<TextView>(R.id.tv_version).text.toString())
        assertEquals(AboutUsActivity::class.java.name, tap(mine, R.id.rl_about)!!.component!!.className)
        assertEquals(FeedbackActivity::class.java.name, tap(mine, R.id.rl_fb)!!.component!!.className)
        // The privacy row passes the page address and a title as url and title extras to
        // WAActivity.
        val privacy = tap(mine, R.id.rl_ys)!!
        assertEquals(WAActivity::class.java.name, privacy.component!!.className)
        assertEquals("https://h5.vendor.example/protocol-config/app/privacy.html", privacy.getStringExtra("url"))
        assertEquals("隐私政策", privacy.getStringExtra("title"))
        assertEquals("用户协议", tap(mine, R.id.rl_yh)!!.getStringExtra("title"))
        // The update row starts nothing and only toasts that the version is already current.
        tap(mine, R.id.rl_update)
        assertEquals("您已是最新版本", toastText())

        // push is on until switched off; off is kept for the next start
        assertTrue(mine.findViewById<CheckBox>(R.id.cb_switch).isChecked)
        // Switching push off is persisted, so a fresh MineActivity reads the box unchecked.
        mine.findViewById<CheckBox>(R.id.cb_switch).performClick()
        val again = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        assertFalse(again.findViewById<CheckBox>(R.id.cb_switch).isChecked)
    }

    @Test
    fun aboutShowsTitleAndVersion() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        assertEquals("关于我们", about.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("V1.0.0", about.findViewById<TextView>(R.id.tv_version).text.toString())
    }

    /** Types [text], sends it and waits for the server's answer in a toast. */
    private fun sendFeedback(text: String): String? {
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.et_content).setText(text)
        // Reset so that an earlier toast is not taken for this answer.
        ShadowToast.reset()
        screen.findViewById<View>(R.id.tv_send).performClick()
        // Polls up to 100 rounds of 50 ms, about 5 s in all, for the server's answer.
        repeat(100) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (ShadowToast.getLatestToast() != null) return toastText()
        }
        return null
    }

    @Test
    fun feedbackIsSentAndTheAnswerShown() {
        val store = StubServer.start().store
        // Feedback stored by earlier runs; the answer numbers this entry before + 1, so it reads 1
        // on an empty store.
        val before = (store["feedback"] as List<*>?)?.size ?: 0
        assertEquals("已收到您的第${before + 1}条反馈", sendFeedback("连不上网"))
        // The server keeps the sent text under content in its last entry.
        assertEquals("连不上网", ((store["feedback"] as List<*>).last() as Map<*, *>)["content"])
        // An empty text is answered with a toast that the content cannot be empty.
        assertEquals("反馈内容不能为空", sendFeedback(""))
    }

    @Test
    fun webPageLoadsUrlShowsTitleStoresTokenAndGoMainCloses() {
        // The token is stored before WAActivity loads, so the page can receive it.
        SPUtils.getInstance().put("token", "t-42")
        val url = "https://h5.vendor.example/protocol-config/app/agreement.html"
        // showWeb starts WAActivity from a host activity; the recorded intent is then used to
        // build it.
        WebHelper.showWeb(Robolectric.setupActivity(AboutUsActivity::class.java), url, "用户协议")
        val web = Robolectric.buildActivity(WAActivity::class.java, app.nextStartedActivity).setup().get()
        val view = web.findViewById<WebView>(R.id.webView)
        val shadow = shadowOf(view)
        assertEquals(url, shadow.lastLoadedUrl)
        // A title reported by the page replaces the title passed in.
        shadow.webChromeClient.onReceivedTitle(view, "用户协议正文")
        assertEquals("用户协议正文", web.findViewById<TextView>(R.id.tv_title).text.toString())
        // the token goes into localStorage once, then the page reloads once
        shadow.webViewClient.onPageFinished(view, url)
        shadow.webViewClient.onPageFinished(view, url)
        // The injected script writes the stored t-42 under the key token.
        assertEquals("window.localStorage.setItem('token','t-42');", shadow.lastEvaluatedJavascript)
        assertEquals(1, shadow.reloadInvocations)

        (shadow.getJavascriptInterface("android") as WAActivity).goMain()
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        assertTrue(web.isFinishing)
    }

    @Test
    fun wechatPayLinks() {
        val controller = Robolectric.buildActivity(WAActivity::class.java).setup()
        val view = controller.get().findViewById<WebView>(R.id.webView)
        val shadow = shadowOf(view)
        // For a pay link that carries redirect_url, the client loads the link itself. It sends a
        // Referer set to the decoded redirect's origin.
        val pay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1&redirect_url=https%3A%2F%2Fwebapp.example%2Fpaid"
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(view, pay))
        assertEquals(pay, shadow.lastLoadedUrl)
        assertEquals("https://webapp.example/", shadow.lastAdditionalHttpHeaders["Referer"])
        // back from the pay app, the page loads the redirect
        controller.pause().resume()
        assertEquals("https://webapp.example/paid", shadow.lastLoadedUrl)
        // A weixin: scheme link is handed out as an ACTION_VIEW intent carrying the link
        // unchanged.
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=1"))
        val wechat = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, wechat.action)
        assertEquals("weixin://wap/pay?prepayid=1", wechat.dataString)
    }

    @Test
    fun progressDialogShowsMessageAndIsNotCancelable() {
        val host = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // show takes the message's string resource, and the dialog displays it as its text.
        ProgressDialogFragment.newInstance().show(host.supportFragmentManager, R.string.progress_dialog_message_tips)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("加载中…", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        // Not cancelable, so back or an outside touch leaves the dialog showing.
        assertFalse(shadowOf(dialog).isCancelable)
    }
}
