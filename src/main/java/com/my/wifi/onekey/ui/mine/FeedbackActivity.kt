/*
 * Sends the typed feedback on an IO coroutine and toasts the result on the main thread.
 */
package com.my.wifi.onekey.ui.mine

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.my.wifi.onekey.R
import com.my.wifi.onekey.api.ApiConstantsKt
import com.my.wifi.onekey.api.RetrofitClient
import com.my.wifi.onekey.api.getFeedResult
import com.my.wifi.onekey.bean.FeedbackBean
import com.my.wifi.onekey.ui.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Feedback page opened from the settings page: sends the text to the app API and shows the
 * server's answer (its data on success, else its message) in a toast.
 */
class FeedbackActivity : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.activity_feedback

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_send).setOnClickListener { send() }
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = "意见反馈"
    }

    private fun send() {
        // The text is read here on the main thread before the coroutine starts, since views must
        // not be touched from IO.
        val bean = FeedbackBean(findViewById<EditText>(R.id.et_content).text.toString())
        CoroutineScope(Dispatchers.IO).launch {
            // Any exception inside becomes its message, so a failed request still ends in a toast
            // instead of a crash.
            val answer = try {
                // A new client and service are built for this one request; a null ApiResult leaves
                // answer null.
                RetrofitClient(ApiConstantsKt.NEW_URL).service.getFeedResult(bean)
                    ?.let { if (it.code == 200) it.data else it.message }
            } catch (e: Exception) {
                e.message
            }
            // Toasts must be shown on the main thread, hence the switch back.
            withContext(Dispatchers.Main) { ToastUtils.showShort(answer) }
        }
    }
}
