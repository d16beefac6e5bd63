/*
 * Lazily creates one shared manager that, on construction, registers the WiFi broadcast receiver
 * with the application and adds an empty listener as its observer. getConnectionInfo builds a
 * fresh WifiConnectionInfo on each call from the active WiFi NetworkInfo and the current SSID.
 */
package app.wifi.core;

import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.wifi.core.info.WifiConnectionInfo;

import com.my.wifi.onekey.wificore.WiFiConnectReceiver;

import com.blankj.utilcode.util.Utils;

public class WifiConnectionManager {

    private static final String TAG = WifiConnectionManager.class.getSimpleName();

    public static WifiConnectionManager instance;

    public EmptyListener listener = new EmptyListener();

    public MutableLiveData<WifiConnectionInfo> connectionInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<WifiConnectionInfo> getConnectionInfoLiveData() {
        return connectionInfoLiveData;
    }

    /**
     * Double-checked creation under the class lock; the first call here also performs the receiver
     * registration done in the constructor.
     */
    public static WifiConnectionManager getInstance() {
        if (instance == null) {
            synchronized (WifiConnectionManager.class) {
                if (instance == null) {
                    instance = new WifiConnectionManager();
                }
            }
        }
        return instance;
    }

    public WifiConnectionManager() {
        WiFiConnectReceiver.registerWifiReceiver(Utils.getApp());
        WiFiConnectReceiver.addObserver(listener);
    }

    public WifiConnectionInfo getConnectionInfo() {
        WifiConnectionInfo connectionInfo = new WifiConnectionInfo();
        NetworkInfo networkInfo = WifiUtils.getActiveWifiNetworkInfo();
        // Only the CONNECTED detailed state counts; any other state, or no network info, takes the
        // disconnected branch, which leaves the SSID unset.
        if (networkInfo != null && networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
            connectionInfo.setConnected(true);
            connectionInfo.setDetailedState(NetworkInfo.DetailedState.CONNECTED);
            connectionInfo.setNetworkInfo(networkInfo);

            String ssid = WifiUtils.getCurrentSsid();
            if (!TextUtils.isEmpty(ssid)) {
                // 判断是否为未知SSID
                if (ssid.contains("unknown ssid")) {
                    // A reported SSID containing "unknown ssid" is stored as that literal, and on
                    // Android O and later gpsRequired is also set to true when GPS is off.
                    connectionInfo.setSsid("unknown ssid");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!LocationUtils.isGpsEnabled()) {
                            connectionInfo.setGpsRequired(true);
                        }
                    }
                } else {
                    // Other SSIDs pass through WifiUtils.removeQuotes, while an empty or null SSID
                    // gets the 未知WiFi placeholder.
                    ssid = WifiUtils.removeQuotes(ssid);
                    connectionInfo.setSsid(ssid);
                }
            } else {
                connectionInfo.setSsid("未知WiFi");
            }
            connectionInfo.setConnecting(false);
        } else {
            connectionInfo.setConnected(false);
            connectionInfo.setDetailedState(NetworkInfo.DetailedState.DISCONNECTED);
            connectionInfo.setNetworkInfo(null);
        }
        return connectionInfo;
    }

    public class EmptyListener extends NoOpCallback {
        public EmptyListener() {
        }
    }

}
