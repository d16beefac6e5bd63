/*
 * Handles the YSky registration result: success stores the current time under
 * bt_rigst_pop_first_time only while the stored value is zero or less, so later successes keep the
 * first time, and an error only logs the info.
 */
package com.my.wifi.onekey.app

import android.util.Log
import com.talrevo.base.ext.XCallback
import com.blankj.utilcode.util.LogUtils
import com.talrevo.base.yuts.YMmkvUtils
import org.json.JSONObject

class RegisterCallback : XCallback {
    override fun successful(registerId: JSONObject) {
        LogUtils.e("successful1")
        LogUtils.e("successful2")

        val time = YMmkvUtils.getLong("bt_rigst_pop_first_time")
        if (time <= 0) {
            YMmkvUtils.set("bt_rigst_pop_first_time", System.currentTimeMillis())
            Log.e("dst:", "存储时间")
        }
    }

    override fun error(info: String) {
        LogUtils.e("启动失败$info")
    }
}
