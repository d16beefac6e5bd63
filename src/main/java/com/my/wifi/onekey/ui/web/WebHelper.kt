/*
 * Starts WAActivity on a page; the extra keys here must match the ones it reads.
 */
package com.my.wifi.onekey.ui.web

import android.content.Context
import android.content.Intent

/**
 * Opens a page in WAActivity, which reads the "url" and "title" extras.
 */
object WebHelper {

    interface WebLoadCallBack

    fun showWeb(context: Context, url: String, title: String) {
        val intent = Intent(context, WAActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an activity.
        context.startActivity(intent)
    }
}
