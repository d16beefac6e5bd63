/*
 * Holds one constant, the name string for the app database.
 */
package com.my.wifi.onekey.util;

/**
 * 记录常量
 */
public final class ConstantsKt {
    public static final String DATABASE_NAME = "my-db";
}
