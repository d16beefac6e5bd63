/*
 * Converts a byte count to kilobytes for display and formats values with up to two decimals, or
 * one decimal from 100 upward.
 */
package app.speedtest;

import java.text.DecimalFormat;

public class SpeedFormatUtils {
    public static FileSize toFileSize(long in) {
        double d;
        if (in == 0) {
            return new FileSize(0);
        }
        if (in < 1024) {
            d = (double) in / 1024;
            return new FileSize(d);
        } else if (in < 1024 * 1024) {
            d = (double) in / 1024;
            return new FileSize(d);
        } else {
            d = (double) in / (1024);
            return new FileSize(d);
        }
    }

    public static class FileSize {

        public final double value;

        public FileSize(double d) {
            value = d;
        }

        @Override
        public String toString() {
            return formatSize(value);
        }
    }

    public static String formatSize(double size) {
        DecimalFormat df = new DecimalFormat("##.##");
        // From 100 up, one decimal is shown: 123.456 prints as 123.5, while 12.3456 prints as
        // 12.35.
        if (size >= 100) {
            df = new DecimalFormat("##.#");
        }
        return df.format(size);
    }
}
