/*
 * A static holder of the Application, so SDK code without a Context can reach one.
 */
package com.talrevo.base.ybase;

import android.app.Application;

/** Holds the host's Application for the SDK; null until YConfig.setConfig hands it over. */
public final class YBastApp {
    /**
     * Public and mutable; every initApp call replaces it.
     */
    public static Application yApp;

    private YBastApp() {
    }

    public static void initApp(Application application) {
        yApp = application;
    }
}
