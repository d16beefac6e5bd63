/*
 * Holds the backend base URLs and the integer host codes that select among them. getHost maps
 * codes 1, 2 and 3 to a base URL.
 */
package com.my.wifi.onekey.api;

import kotlin.jvm.internal.Intrinsics;

public final class ApiConstantsKt {


    public static final boolean IS_DEBUG = false;
    
    
    public static final String newUrl = "https://app-api.example";
    
    /**
     * 测试环境
     */
    public static final String debugUrl = "https://t-app-api.example";

    public static final String otherUrl = "http://203.0.113.20:10030/";

    public static final String oldUrl = "http://203.0.113.10:8081/";
    
    public static final int OLD_URL = 1;
    
    public static final int NEW_URL = 2;

    public static final int OTHER_URL = 3;



    /**
     * Any code other than 1, 2 or 3 leaves host null, and the call throws
     * UninitializedPropertyAccessException. When the JVM system property stub.host is set, its
     * value replaces the mapped URL for every valid code. debugUrl is never returned here, and
     * IS_DEBUG is not consulted.
     */
    public static final String getHost(int hostType) {
        String host = null;
        switch (hostType) {
            case OLD_URL:
                host = oldUrl;
                break;
            case NEW_URL:
                host = newUrl;
                break;
            case OTHER_URL:
                host = otherUrl;
                break;
        }
        if (host == null) {
            Intrinsics.throwUninitializedPropertyAccessException("host");
        }
        return System.getProperty("stub.host", host);
    }
}
