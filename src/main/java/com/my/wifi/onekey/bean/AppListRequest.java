/*
 * Carries a single app source string, which is null until setAppSource is called.
 */
package com.my.wifi.onekey.bean;

public final class AppListRequest {
    private String appSource;

    public final String getAppSource() {
        return this.appSource;
    }

    public final void setAppSource(String appSource) {
        this.appSource = appSource;
    }
}
