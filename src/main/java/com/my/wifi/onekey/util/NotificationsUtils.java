/*
 * Reports whether the app's notifications are switched on, either overall or for one channel.
 */
package com.my.wifi.onekey.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationsUtils {

    private NotificationsUtils() {
    }

    public static boolean areNotificationsEnabled(Context context) {
        // The compat form also answers on API levels that lack the platform method.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * False when the channel does not exist or is switched off (API 26+).
     */
    public static boolean checkNotificationsChannelEnabled(Context context, String channelId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel exists only from API 26, so callers must check the version first.
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
}
