/*
 * Gson fills configValue from the response; callers get the raw JSON text and parse the intervals
 * themselves.
 */
package com.my.wifi.onekey.bean;

/**
 * Answer of configInfo/list.json: configValue is a JSON string of intervals.
 */
public final class UpdateBean {
    private String configValue;

    public final String getConfigValue() {
        return this.configValue;
    }

    public final void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
