/*
 * Asks whether the app may draw over other apps, either through the system or through vendor
 * providers.
 */
package com.my.wifi.onekey.util

import android.content.Context
import android.net.Uri
import android.provider.Settings

/**
 * Overlay ("float window") permission checks: the system one, and the vivo/iQOO providers.
 */
object AppRomutils {

    fun checkFloatPermission(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }

    /**
     * 0 means allowed; 1 when neither provider has a row for this app.
     */
    fun getFloatPermissionStatus(context: Context): Int {
        // Tries the iQOO provider, then the vivo one. A provider that is absent, or has no row for
        // this package, yields null, so on other phones the answer is 1.
        return query(context, "content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp", "currentlmode")
            ?: query(context, "content://com.vivo.permissionmanager.provider.permission/float_window_apps", "currentmode")
            ?: 1
    }

    private fun query(context: Context, uri: String, column: String): Int? {
        context.contentResolver.query(Uri.parse(uri), null, "pkgname = ?", arrayOf(context.packageName), null)?.use {
            // Only the first row for the package is read.
            if (it.moveToFirst()) return it.getInt(it.getColumnIndex(column))
        }
        return null
    }
}
