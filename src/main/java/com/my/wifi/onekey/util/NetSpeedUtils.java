/*
 * Reads network and Wi-Fi figures for display: received traffic from TrafficStats, and RSSI, link
 * speed and SSID from WifiManager. getNetSpeed compares the current received total with the last
 * one kept in two static fields, then replaces them, so each result depends on the previous call.
 */
package com.my.wifi.onekey.util;

import android.content.Context;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetSpeedUtils {

    /**
     * 上次设备的总接收流量统计
     */
    public static long lastTotalRxBytes;
    /**
     * 上次获取流量的时间戳
     */
    public static long lastTimeStamp;

    // 刷新网速
    public static String getNetSpeed(int uid) {
        // uid only decides whether traffic is counted at all; the figure itself is the device-wide
        // total in KB.
        long nowTotalRxBytes = getTotalRxBytes(uid);
        // 本次统计的时间戳
        long nowTimeStamp = System.currentTimeMillis();
        // 相当于1秒的速度
        // Two calls in the same millisecond count as one millisecond apart.
        long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / Math.max(1, nowTimeStamp - lastTimeStamp));

        // Before the first call both fields are 0, so that first result divides the total by the
        // full current time in milliseconds and comes out near 0. Example of a later call: 2048 KB
        // over 2000 ms gives 2048 * 1000 / 2000 = 1024.
        lastTimeStamp = nowTimeStamp;
        lastTotalRxBytes = nowTotalRxBytes;

        return String.valueOf(speed) + " kb/s";
    }

    /**
     * 获取wifi信号格数（共5格）与连接速度
     */
    public static String getSP(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();

        // With 5 levels, calculateSignalLevel maps the RSSI to 0 through 4.
        int level = WifiManager.calculateSignalLevel(connectionInfo.getRssi(), 5);

        return level + "速度" + connectionInfo.getLinkSpeed();
    }

    /**
     * 获取设备总接收流量，uid不支持统计时返回0
     *
     * @param uid uid标识
     * @return 接收数据量（KB）
     */
    public static long getTotalRxBytes(int uid) {
        // If per-uid statistics are unsupported, 0 is returned; otherwise the device total in
        // bytes is divided by 1024.
        return TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
    }

    // 获取最新的Wifi信号强度值
    public static int getWifiRssi(Context context) {
        WifiManager localWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = localWifiManager.getConnectionInfo();
        return connectionInfo.getRssi();
    }

    //获取WIFI强度
    public static String getWifiStrength(Context context) {
        int level = getWifiRssi(context);
        // For example, an RSSI of -65 gives "较强". A value of 0 or above matches no band and
        // returns "".
        if (level < 0 && level >= -50) {
            return "强";
        } else if (level < -50 && level >= -70) {
            return "较强";
        } else if (level < -70 && level >= -100) {
            return "较弱";
        } else if (level < -100) {
            return "弱";
        } else {
            return "";
        }
    }

    //获取当前WIFI的名称
    public static String getWifiSSID(Context context) {
        String wifiSSID = "";
        WifiManager m = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (m.isWifiEnabled()) {
            // getSSID can wrap the name in double quotes, and those are stripped here. If Wi-Fi is
            // off, the result is "".
            wifiSSID = m.getConnectionInfo().getSSID().replaceAll("\"", "");
        }
        return wifiSSID;
    }
}
