/*
 * Holds user state: bound-phone, newbie-guide and vip markers, a use-day count, vip end time text
 * and a token.
 */
package com.my.wifi.onekey.bean;

public final class UseDayBean {
    /**
     * The three is* fields are ints, and isBoundPhone, isNewbieGuide and isVip return that int
     * rather than a boolean, so callers must compare numbers. Each reads 0 until set.
     */
    private int isBoundPhone;
    private int isNewbieGuide;
    private int isVip;
    private int useDays;
    /**
     * vipEndTime is kept as a string and is not parsed here.
     */
    private String vipEndTime;
    private String token;

    public final String getVipEndTime() {
        return this.vipEndTime;
    }

    public final void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public final int isBoundPhone() {
        return this.isBoundPhone;
    }

    public final void setBoundPhone(int isBoundPhone) {
        this.isBoundPhone = isBoundPhone;
    }

    public final int isNewbieGuide() {
        return this.isNewbieGuide;
    }

    public final void setNewbieGuide(int isNewbieGuide) {
        this.isNewbieGuide = isNewbieGuide;
    }

    public final int getUseDays() {
        return this.useDays;
    }

    public final void setUseDays(int useDays) {
        this.useDays = useDays;
    }

    public final int isVip() {
        return this.isVip;
    }

    public final void setVip(int isVip) {
        this.isVip = isVip;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
