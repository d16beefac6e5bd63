package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Tencent Bugly's crash reporter. The real AAR (com.tencent.bugly:crashreport) loads
 * on the JVM host, but its start uploads to Bugly's own servers, which a run here must not call.
 * It keeps the app id it was started with and reports nothing.
 */
public final class CrashReport {
    public static String appId;
    public static boolean debug;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
    }
}
