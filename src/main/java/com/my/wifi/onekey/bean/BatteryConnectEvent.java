/*
 * Holds one battery state snapshot: whether power is connected, a connection type, charge percent,
 * health code and a temperature kept as text. The three constructors fill only the connected flag
 * and, in one case, the type. Percent and health stay 0 and the temperature stays null until their
 * setters run.
 */
package com.my.wifi.onekey.bean;

public final class BatteryConnectEvent {
    private boolean isConnected = false;
    /**
     * The one-argument and no-argument constructors do not set conncectType, so it reads 0 after
     * either of them.
     */
    private int conncectType;
    private int percent;
    private int batteryHealth;
    private String batteryTem;

    public final boolean isConnected() {
        return this.isConnected;
    }

    public final void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public final int getConncectType() {
        return this.conncectType;
    }

    public final void setConncectType(int conncectType) {
        this.conncectType = conncectType;
    }

    public final int getPercent() {
        return this.percent;
    }

    public final void setPercent(int percent) {
        this.percent = percent;
    }

    public final int getBatteryHealth() {
        return this.batteryHealth;
    }

    public final void setBatteryHealth(int batteryHealth) {
        this.batteryHealth = batteryHealth;
    }

    public final String getBatteryTem() {
        return this.batteryTem;
    }

    public final void setBatteryTem(String batteryTem) {
        this.batteryTem = batteryTem;
    }

    public BatteryConnectEvent(boolean isConnected, int conncectType) {
        this.isConnected = isConnected;
        this.conncectType = conncectType;
    }

    public BatteryConnectEvent() {
    }

    public BatteryConnectEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
