/*
 * Reads the build's channel label from the app's own manifest.
 */
package com.my.wifi.onekey.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel, read from the manifest's "CHANNEL" meta-data; "default" without one.
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // String.valueOf also covers numeric meta-data, which Android stores as an Integer, so
            // 1001 becomes "1001".
            Object channel = meta == null ? null : meta.get("CHANNEL");
            return channel == null ? "default" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            // Same fallback as a missing key, so callers always get a non-null string.
            return "default";
        }
    }
}
