/*
 * Makes room for the status bar on layouts drawn beneath it, and sets the colour of its icons.
 */
package com.my.wifi.onekey.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup

/**
 * Status-bar helpers for screens drawn under a translucent status bar.
 */
object StatusBarUtil {

    /**
     * Adds the status-bar height to the view's top padding, and to its height when that is fixed.
     */
    fun setPaddingSmart(context: Context, view: View) {
        val height = statusBarHeight(context)
        val lp = view.layoutParams
        // Only a fixed pixel height grows. MATCH_PARENT and WRAP_CONTENT are negative and stay as
        // they are, since wrapping grows with the padding anyway.
        if (lp != null && lp.height > 0) {
            lp.height += height
        }
        // Each call adds the height again, so applying it twice to one view doubles the gap.
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    /**
     * Dark status-bar icons when dark is true, light ones otherwise (from API 23).
     */
    @JvmOverloads
    fun darkMode(activity: Activity, dark: Boolean = true) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = activity.window.decorView
            val flags = decor.systemUiVisibility
            decor.systemUiVisibility = if (dark) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Clears only the light-status-bar bit and keeps every other flag.
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    private fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Gives 0 when the system dimension is missing, which leaves the view unchanged.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
