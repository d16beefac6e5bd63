/*
 * Callback contract for WiFi list changes, WiFi on/off changes, and denied GPS or location
 * permission.
 */
package app.wifi.core;

import com.my.wifi.onekey.wificore.info.WifiInfo;

import java.util.List;

public interface WifiEventListener {

    void onGpsPermissionDeny();

    void onLocationPermissionDeny();

    void onWiFiListChange(List<WifiInfo> wifiList);

    void onWifiStateChange(boolean enabled);
}
