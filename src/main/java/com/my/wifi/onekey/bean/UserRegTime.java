package com.my.wifi.onekey.bean;

import g.y.d.k_2;

public final class UserRegTime {
    /**
     * Starts as an empty string rather than null.
     */
    private String itemValue = "";

    public final String getItemValue() {
        return this.itemValue;
    }

    public final void setItemValue(String itemValue) {
        k_2.f(itemValue, "<set-?>");
        this.itemValue = itemValue;
    }
}
