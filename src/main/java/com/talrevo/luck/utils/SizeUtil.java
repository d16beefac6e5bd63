/*
 * A screen-size helper that reads the display metrics of a context's resources.
 */
package com.talrevo.luck.utils;

import android.content.Context;

/** Screen sizes for the ad layouts. */
public final class SizeUtil {
    private SizeUtil() {
    }

    public static int getScreenWidth(Context context) {
        // Returns pixels, not dp, and the value follows the context's current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
