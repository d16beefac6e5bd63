/*
 * Drives each tool screen on Robolectric's main-looper clock until it starts the result screen,
 * then checks the result screen's titles, card order and exits. The runs helper builds a screen
 * and lets the caller check views mid-animation. It then polls the shadow application for the next
 * started activity and starts the same screen a second time, which must go straight to the result.
 * The cooling and speed-up runs post EventBus messages that this test collects itself, so it
 * registers as a subscriber before those runs and unregisters after them.
 */
package com.my.wifi.onekey.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.my.wifi.onekey.R
import com.my.wifi.onekey.adapter.FinishAdapter
import com.my.wifi.onekey.bean.MessageWrap
import com.my.wifi.onekey.ui.home.BatteryOptActivity
import com.my.wifi.onekey.ui.home.DeepClearActivity
import com.my.wifi.onekey.ui.home.FinishActivity
import com.my.wifi.onekey.ui.home.PhoneSpeedActivity
import com.my.wifi.onekey.ui.home.SafeSpeedActivity
import com.my.wifi.onekey.ui.tool.PhoneCoolingActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A11-A15 tool screens and A17 result screen, on Robolectric's clock. */
@RunWith(RobolectricTestRunner::class)
class ToolScreensTest : UiTestSupport() {
    /**
     * A getter, so each use reads the shadow of the current test's application instead of keeping
     * one from an earlier test.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * Filled by on() only while this instance is registered with EventBus, and checked by value
     * after the runs.
     */
    private val messages = ArrayList<String>()

    @Subscribe
    fun on(message: MessageWrap) {
        messages.add(message.message)
    }

    /**
     * Moves the paused main looper's clock on by ms and runs everything due by then; the screens'
     * delays are measured on this clock, not on wall time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Opens [screen], lets its animation run (Lottie loads off the main thread) and checks the result it opens. */
    private fun runs(screen: Class<out Activity>, statu: Int, check: (Activity) -> Unit = {}): Activity {
        val a = Robolectric.buildActivity(screen).setup().get()
        check(a)
        var waited = 0
        // At most 200 rounds of 100 ms of looper time each; the 5 ms real sleep gives background
        // work real time to post back. If nothing has started by then, the next line yields null
        // and the test fails on it.
        while (app.peekNextStartedActivity() == null && waited++ < 200) { idle(100); Thread.sleep(5) }
        val result = app.nextStartedActivity
        assertEquals(FinishActivity::class.java.name, result.component!!.className)
        // The default of 0 matches none of the tools' values 1-5, so a missing extra fails here.
        assertEquals(statu, result.getIntExtra("from_statu", 0))
        assertTrue(a.isFinishing)
        // started again within 5 minutes: straight to the result
        val again = Robolectric.buildActivity(screen).setup().get()
        // No looper time is advanced before this read, so the result must already have been
        // started during setup of the second screen.
        assertEquals(statu, app.nextStartedActivity.getIntExtra("from_statu", 0))
        assertTrue(again.isFinishing)
        return a
    }

    @Test
    fun deepCleanCountsDownToTheResult() {
        runs(DeepClearActivity::class.java, 1) {
            // 3 100 ms lets the countdown reach its end value, and the check runs before runs
            // begins polling for the result.
            idle(3_100)
            assertEquals("0.0GB", text(it, R.id.natv))
        }
    }

    @Test
    fun coolingSpeedUpBatteryAndSafetyCheck() {
        // Registering lets on() collect what the cooling and speed-up screens post; the unregister
        // at the end keeps this instance off the default bus for later tests.
        EventBus.getDefault().register(this)
        runs(PhoneCoolingActivity::class.java, 2) {
            idle(5_100)
            // The shown temperature is random; the pattern accepts 21.0 to 26.9 with one decimal,
            // such as 23.4℃.
            assertTrue(text(it, R.id.ntv_tem).matches(Regex("2[1-6]\\.\\d℃")))
        }
        assertTrue(messages.contains("notifi"))
        runs(PhoneSpeedActivity::class.java, 3)
        assertTrue(messages.contains("update_net_speed"))
        // The speed-up screen stores a random net_speed, which must fall between 15 and 24
        // inclusive.
        assertTrue(SPUtils.getInstance().getInt("net_speed") in 15..24)
        runs(BatteryOptActivity::class.java, 4) {
            idle(3_100)
            assertEquals("正在处理耗电应用…", text(it, R.id.tv_battery_text2))
        }
        runs(SafeSpeedActivity::class.java, 5)
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun resultScreenTextsCardsAndBack() {
        // Indexed by from_statu - 1, so statu 1 maps to the first title and statu 6 to the last.
        val titles = listOf("深度清理", "手机降温", "立即加速", "一键省电", "安全测试", "网络测速")
        var result: Activity? = null
        for (statu in 1..6) {
            result = Robolectric.buildActivity(FinishActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), FinishActivity::class.java).putExtra("from_statu", statu)).setup().get()
            assertEquals(titles[statu - 1], text(result, R.id.tv_common_title))
            // Only the first tool has a fixed result text to compare.
            if (statu == 1) assertEquals("共清理了1.4GB垃圾", text(result, R.id.tv_style_ok))
        }
        result = Robolectric.buildActivity(FinishActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), FinishActivity::class.java).putExtra("from_statu", 2)).setup().get()
        val cards = result.findViewById<RecyclerView>(R.id.recycle_view)
        // After the screens above have been opened, the stored order of card ids and the adapter's
        // item order must agree.
        assertEquals("1,3,4,2", SPUtils.getInstance().getString("finishitemIds"))
        assertEquals(listOf(1, 3, 4, 2), (cards.adapter as FinishAdapter).data.map { it.itemId })
        // Tapping the button on the first card, id 1, must open the deep-clean screen and close
        // the result screen.
        cards.getChildAt(0).findViewById<View>(R.id.tvClean).performClick()
        assertEquals(DeepClearActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(result.isFinishing)

        // Built without a from_statu extra; only the back-key handling is checked here.
        val back = Robolectric.buildActivity(FinishActivity::class.java).setup().get()
        // Only ACTION_DOWN is dispatched, so the screen has to finish on the key down alone.
        back.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(back.isFinishing)
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()
}
