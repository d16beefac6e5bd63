package common.base.util.log;

import android.util.Log;

/**
 * Stand-in for the logging helper the speed tester imports (no registry serves it): writes to
 * Logcat.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
