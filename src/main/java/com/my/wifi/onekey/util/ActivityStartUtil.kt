/*
 * cancelAll removes every notification this app has posted, not only one id; any context will do.
 */
package com.my.wifi.onekey.util

import android.app.NotificationManager
import android.content.Context

/**
 * Once the app is in front, the notifications posted to bring it there are no longer needed.
 */
object ActivityStartUtil {

    @JvmStatic
    fun cancle(context: Context) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }
}
