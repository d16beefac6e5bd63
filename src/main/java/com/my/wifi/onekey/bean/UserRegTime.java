/*
 * Holds one string, itemValue, which starts empty and stays non-null.
 */
package com.my.wifi.onekey.bean;

import kotlin.jvm.internal.Intrinsics;

public final class UserRegTime {
    private String itemValue = "";

    public final String getItemValue() {
        return this.itemValue;
    }

    public final void setItemValue(String itemValue) {
        // Kotlin's null check throws on a null argument before the field is written, so itemValue
        // keeps its last non-null value.
        Intrinsics.checkNotNullParameter(itemValue, "<set-?>");
        this.itemValue = itemValue;
    }
}
