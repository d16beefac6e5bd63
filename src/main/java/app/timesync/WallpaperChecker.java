/*
 * Reports whether the current live wallpaper belongs to this app's package.
 */
package app.timesync;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

import java.util.Objects;

public final class WallpaperChecker {
    public static final WallpaperChecker INSTANCE = new WallpaperChecker();

    public final boolean isOwnWallpaperActive(Context context) {
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(context).getWallpaperInfo();
        // getWallpaperInfo is null when a static image wallpaper is set, so that case returns
        // false.
        return wallpaperInfo != null && Objects.equals(wallpaperInfo.getPackageName(), context.getPackageName());
    }
}
