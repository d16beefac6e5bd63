/*
 * Starts the Y1 activity from an Application context. The resource id and playback control go into
 * public static fields, and two int tags go into the intent.
 */
package app.wallpaper;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.LogUtils;
import com.talrevo.base.ypaper.Y1;

import app.ui.PlaybackControl;

public class WallpaperLauncher {

    /**
     * Shared static state: each showWallpaper call overwrites both fields, so only the latest
     * request's values remain.
     */
    @DrawableRes
    public static int drawableRes = 0;

    public static PlaybackControl playbackControl = null;

    @SuppressLint({"WrongConstant"})
    public static void showWallpaper(Application application, int resId, PlaybackControl control, int tag, int fromTag) {
        LogUtils.e("showWallWgX1x3");
        drawableRes = resId;
        playbackControl = control;
        Intent intent = new Intent(application, Y1.class);
        // Only the two tags travel as extras, wp_tag and wap_from_tag; the drawable and control
        // are not in the intent.
        intent.putExtra("wp_tag", tag);
        intent.putExtra("wap_from_tag", fromTag);
        // needed when starting from an application context
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
