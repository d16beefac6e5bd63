/*
 * Converts dp to pixels with the system density, rounding half up: 10dp at 2.75 gives 27.5+0.5,
 * which becomes 28.
 */
package app.ui;

import android.content.res.Resources;

public class DensityUtil {
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
