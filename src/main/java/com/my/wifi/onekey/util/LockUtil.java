/*
 * Two permission checks for the home warning; each is false when the system service is
 * unavailable.
 */
package com.my.wifi.onekey.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.PowerManager;
import android.os.Process;

/**
 * Checks behind the home warning icon.
 */
public final class LockUtil {

    private LockUtil() {
    }

    /**
     * True when the app is exempt from battery optimisation.
     */
    public static boolean isNoOption(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isIgnoringBatteryOptimizations exists from API 23 on, so older systems must not reach
        // this call.
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /**
     * True when usage-stats access is granted.
     */
    public static boolean isStatAccessPermissionSet(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing; anything but MODE_ALLOWED, including
        // MODE_DEFAULT, counts as not granted.
        return ops != null && ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
