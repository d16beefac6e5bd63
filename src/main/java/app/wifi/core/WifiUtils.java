/*
 * Static Wi-Fi readers that fetch WifiManager or ConnectivityManager from the application context
 * of Utils.getApp() on each call and hold no state. Failures come back as empty values: an empty
 * list, an empty string or null. removeQuotes is the shared normaliser, so SSIDs from WifiInfo,
 * from network extra info and from saved configurations are all compared and returned without
 * their surrounding quotes. getCurrentSsid falls back on getActiveWifiNetworkInfo when WifiInfo
 * has no SSID.
 */
package app.wifi.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class WifiUtils {

    public enum WifiCipherType {
        WIFICIPHER_WPA, WIFICIPHER_WEP, WIFICIPHER_NOPASS
    }

    /**
     * The cast assumes the Wi-Fi service lookup returns a WifiManager or null.
     */
    private static WifiManager wifiManager() {
        return (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isWifiEnabled() {
        WifiManager wm = wifiManager();
        // A null manager counts as Wi-Fi being off.
        return wm != null && wm.isWifiEnabled();
    }

    /**
     * The last scan's results; empty when there are none or they may not be read.
     */
    public static List<ScanResult> getScanResults() {
        try {
            List<ScanResult> results = wifiManager().getScanResults();
            if (results != null) {
                // The platform's list is returned without copying, while the fallback is a new,
                // empty ArrayList.
                return results;
            }
        } catch (SecurityException ignored) {
        }
        return new ArrayList<>();
    }

    /**
     * "5G" for 4900-5900 MHz, otherwise "2.4G".
     */
    public static String getBand(int frequency) {
        // Both bounds are exclusive: 5180 gives 5G, while exactly 4900 or exactly 5900 gives 2.4G.
        return frequency > 4900 && frequency < 5900 ? "5G" : "2.4G";
    }


    /**
     * Null becomes "". One pair of quotes is stripped only when both ends have one: a quoted Home
     * becomes Home, but Home with a single trailing quote stays as it is.
     */
    public static String removeQuotes(String SSID) {
        if (SSID == null) {
            SSID = "";
        }
        //remove quotes
        if (SSID.startsWith("\"") && SSID.endsWith("\"")) {
            // Only one outer pair is removed, so a value wrapped in two pairs of quotes keeps the
            // inner pair.
            SSID = SSID.substring(1, SSID.length() - 1);
        }
        return SSID;
    }


    public static String getCurrentSsid() {
        try {
            // Both sources are fetched before one is chosen, so getActiveWifiNetworkInfo runs even
            // when the WifiInfo SSID is used.
            WifiInfo info = wifiManager().getConnectionInfo();
            NetworkInfo currentWifiNetInfo = getActiveWifiNetworkInfo();
            // The WifiInfo SSID comes first and the Wi-Fi network's extra info is the fallback. An
            // exception, or neither value being present, gives "".
            if (info != null && !TextUtils.isEmpty(info.getSSID())) {
                return removeQuotes(info.getSSID());
            } else if (currentWifiNetInfo != null && !TextUtils.isEmpty(currentWifiNetInfo.getExtraInfo())) {
                return removeQuotes(currentWifiNetInfo.getExtraInfo());
            }
        } catch (Exception e) {

        }

        return "";
    }

    /**
     * Returns the first Wi-Fi network in CONNECTED state, or null when there is none.
     */
    public static NetworkInfo getActiveWifiNetworkInfo() {
        NetworkInfo info;
        // Networks are checked in the order the platform lists them, and the first connected Wi-Fi
        // network wins; connected networks of other types and Wi-Fi networks in any other state
        // are passed over.
        ConnectivityManager connMgr = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] allNetworks = connMgr.getAllNetworks();
        for (int i = 0; i < allNetworks.length; i++) {
            info = connMgr.getNetworkInfo(allNetworks[i]);
            if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                if (info.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                    return info;
                }
            }
        }
        return null;
    }


    public static WifiConfiguration getSavedWifiConfig(String SSID) {
        // Without fine location permission this returns null before asking WifiManager.
        if (ContextCompat.checkSelfPermission(Utils.getApp().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        try {

            // Any exception during the lookup ends in null, just as when nothing matches.
            List<WifiConfiguration> existingConfigs = wifiManager().getConfiguredNetworks();
            if (existingConfigs == null) {
                return null;

            }
            // Quotes are ignored on both sides, so a saved quoted Home matches an unquoted Home
            // argument.
            for (WifiConfiguration wifiConfiguration : existingConfigs) {
                // Null entries and entries with a null SSID are skipped, and the first match in
                // list order is returned.
                if (wifiConfiguration != null && wifiConfiguration.SSID != null
                        && removeQuotes(SSID).equals(removeQuotes(wifiConfiguration.SSID))) {
                    return wifiConfiguration;
                }
            }
        } catch (Exception e) {
        }

        return null;
    }
}
