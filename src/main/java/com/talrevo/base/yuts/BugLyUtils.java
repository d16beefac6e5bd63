/*
 * An eager singleton that starts Bugly crash reporting, with debug mode taken from the SDK's
 * config.
 */
package com.talrevo.base.yuts;

import android.app.Application;

import com.talrevo.base.data.YConfig;
import com.tencent.bugly.crashreport.CrashReport;

/** Starts Bugly crash reporting for the host app. */
public final class BugLyUtils {
    private static final BugLyUtils INSTANCE = new BugLyUtils();

    private BugLyUtils() {
    }

    public static BugLyUtils getInstance() {
        return INSTANCE;
    }

    public void initBugLy(Application application, String appId) {
        // Reads the debug switch from YConfig at the moment of this call, so settings applied
        // later do not reach Bugly.
        CrashReport.initCrashReport(application, appId, YConfig.getInstance().isLogDebug());
    }
}
