/*
 * An activity that launches the system live-wallpaper chooser for YOLiveWP and passes on its own
 * extras. It closes itself once the chooser returns, or at once if the chooser cannot be started.
 */
package com.talrevo.base.ypaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle

/**
 * Opened by WallpaperLauncher.showWallpaper: asks the system's live-wallpaper picker to set
 * YOLiveWP, handing on the extras it was given (wp_tag, wap_from_tag), and closes when the picker
 * answers.
 */
class Y1 : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity skips the launch, so a configuration change does not open the
        // picker twice; the pending result still arrives in onActivityResult.
        if (savedInstanceState != null) return
        val picker = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        picker.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(this, YOLiveWP::class.java))
        intent.extras?.let { picker.putExtras(it) }
        // startActivityForResult throws ActivityNotFoundException when no app handles the action;
        // the activity then finishes instead of staying open.
        try {
            startActivityForResult(picker, REQUEST_SET_WALLPAPER)
        } catch (e: Exception) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes for any result code of the picker, whether it was accepted or cancelled.
        if (requestCode == REQUEST_SET_WALLPAPER) finish()
    }

    companion object {
        const val REQUEST_SET_WALLPAPER = 0x5901
    }
}
