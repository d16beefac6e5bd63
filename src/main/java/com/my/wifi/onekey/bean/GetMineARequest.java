/*
 * Carries an app source string and an int classify value. classify reads 0 until setClassify is
 * called, and the class gives its values no meaning.
 */
package com.my.wifi.onekey.bean;

public final class GetMineARequest {
    private String appSource;
    private int classify;

    public final String getAppSource() {
        return this.appSource;
    }

    public final void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public final int getClassify() {
        return this.classify;
    }

    public final void setClassify(int classify) {
        this.classify = classify;
    }
}
