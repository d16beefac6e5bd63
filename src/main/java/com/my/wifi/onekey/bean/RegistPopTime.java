/*
 * Holds one boxed interval value that starts at 0 instead of null, though the setter still accepts
 * null.
 */
package com.my.wifi.onekey.bean;

/**
 * 注册引导时间
 */
public final class RegistPopTime {
    private Integer registPopIntervalTime = 0;

    public final Integer getRegistPopIntervalTime() {
        return this.registPopIntervalTime;
    }

    public final void setRegistPopIntervalTime(Integer registPopIntervalTime) {
        this.registPopIntervalTime = registPopIntervalTime;
    }
}
