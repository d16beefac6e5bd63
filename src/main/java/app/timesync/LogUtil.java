/*
 * Writes debug text to logcat at error level, only when the app_is_log_debug MMKV flag is set.
 */
package app.timesync;

import android.util.Log;

import com.talrevo.base.yuts.YMmkvUtils;

public class LogUtil {

    private static final int MAX_LOG_LENGTH = 3072;

    public static void log(String str) {
        if (!YMmkvUtils.getBoolean("app_is_log_debug", false)) {
            return;
        }
        if (str.length() <= MAX_LOG_LENGTH) {
            Log.e("YLogUtils", str);
            return;
        }
        // Long messages are logged in numbered chunks of MAX_LOG_LENGTH characters
        int index = 0;
        // For example, 7000 characters become chunks tagged 0 and 1 of 3072 each, then a final tag
        // 2 with 856.
        while (str.length() > MAX_LOG_LENGTH) {
            String chunk = str.substring(0, MAX_LOG_LENGTH);
            str = str.substring(MAX_LOG_LENGTH);
            Log.e("YLogUtils-" + index + ':', chunk);
            index++;
        }
        Log.e("YLogUtils-" + index + ':', str);
    }
}
