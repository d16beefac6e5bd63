package app.wifi.core;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class WifiUtils {

    public enum WifiCipherType {
        WIFICIPHER_WPA, WIFICIPHER_WEP, WIFICIPHER_NOPASS
    }

    private static WifiManager wifiManager() {
        return (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static boolean isWifiEnabled() {
        WifiManager wm = wifiManager();
        return wm != null && wm.isWifiEnabled();
    }

    /**
     * The last scan's results; empty when there are none or they may not be read.
     */
    public static List<ScanResult> getScanResults() {
        try {
            List<ScanResult> results = wifiManager().getScanResults();
            if (results != null) {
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
        return frequency > 4900 && frequency < 5900 ? "5G" : "2.4G";
    }
}
