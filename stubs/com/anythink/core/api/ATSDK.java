/*
 * integrationChecking does nothing here, whereas the SDK checks and logs the integrated ad
 * networks.
 */
package com.anythink.core.api;

import android.content.Context;

/**
 * Stand-in for the TopOn/AnyThink ad SDK's entry (com.anythink.core.api.ATSDK; TopOn's own Maven
 * repository only). Nothing is contacted: init keeps the app id and key, and the stand-in ads fill
 * only after it, as the real SDK fails loads before init.
 */
public final class ATSDK {
    public static String appId;
    public static String appKey;
    public static String channel;
    public static boolean networkLogDebug;

    private ATSDK() {
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void integrationChecking(Context context) {
    }

    public static void setChannel(String channel) {
        ATSDK.channel = channel;
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }
}
