/*
 * Mutable holder with no logic for one reading of the Wi-Fi connection. Each field starts at its
 * Java default, false or null, until its setter runs, and no setter checks or changes another
 * field.
 */
package app.wifi.core.info;

import android.net.NetworkInfo;

/**
 * The current Wi-Fi connection as WifiConnectionManager reads it.
 */
public class WifiConnectionInfo {

    private boolean connected;
    private boolean connecting;
    private boolean gpsRequired;
    private String ssid;
    private NetworkInfo.DetailedState detailedState;
    /**
     * Kept beside detailedState; the holder never derives one from the other.
     */
    private NetworkInfo networkInfo;

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public void setGpsRequired(boolean gpsRequired) {
        this.gpsRequired = gpsRequired;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setDetailedState(NetworkInfo.DetailedState detailedState) {
        this.detailedState = detailedState;
    }

    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }
}
