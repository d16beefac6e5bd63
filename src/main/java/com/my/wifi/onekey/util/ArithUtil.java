/*
 * Decimal rounding for doubles.
 */
package com.my.wifi.onekey.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class ArithUtil {

    private ArithUtil() {
    }

    /**
     * Rounds half up to the given number of decimals, e.g. round(23.45, 1) = 23.5.
     */
    public static double round(double v, int scale) {
        // Double.toString gives the shortest decimal form, so 2.675 rounds to 2.68, not to the
        // 2.67 its binary value would give.
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
