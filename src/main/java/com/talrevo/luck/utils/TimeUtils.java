/*
 * Formats an epoch-millisecond timestamp as a yyyy-MM-dd string in the default time zone.
 */
package com.talrevo.luck.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public final class TimeUtils {
    public static final TimeUtils INSTANCE = new TimeUtils();

    private TimeUtils() {}

    public final String convertMsToDate(Long ms) {
        // Unboxing means a null ms throws NullPointerException.
        Date dat = new Date(ms);
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(dat);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(gc.getTime());
    }
}
