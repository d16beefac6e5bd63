/*
 * Holds one network for the Wi-Fi list and travels between components as a Parcelable. Only ssid,
 * bssid, capabilities, description, encryption, level, levelPercent, frequency, saved and
 * connected cross the parcel. remark, band, inRange, cipherType, scanResult and wifiConfiguration
 * come back as defaults, so getType on an unparcelled copy sees a null cipherType and reports 4
 * unless the network is saved. compareTo orders lists with connected first, then by levelPercent
 * from highest to lowest.
 */
package com.my.wifi.onekey.wificore.info;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Parcel;
import android.os.Parcelable;

import app.wifi.core.WifiUtils;

/**
 * One scanned network. level is 0..4 bars, levelPercent 0..99. Sorting puts the connected network
 * first, then the stronger signal.
 */
public class WifiInfo implements Parcelable, Comparable<WifiInfo> {

    private String ssid;
    private String bssid;
    private String remark;
    private String capabilities;
    private String description;
    private String encryption;
    private String band;
    private int level;
    private int levelPercent;
    private int frequency;
    private boolean saved;
    private boolean inRange;
    private boolean connected;
    private WifiUtils.WifiCipherType cipherType;
    private ScanResult scanResult;
    private WifiConfiguration wifiConfiguration;

    public WifiInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added to one side must be added to
     * the other at the same position.
     */
    protected WifiInfo(Parcel in) {
        ssid = in.readString();
        bssid = in.readString();
        capabilities = in.readString();
        description = in.readString();
        encryption = in.readString();
        level = in.readInt();
        levelPercent = in.readInt();
        frequency = in.readInt();
        // Booleans travel as ints: 1 for true, 0 for false.
        saved = in.readInt() != 0;
        connected = in.readInt() != 0;
    }

    public static final Creator<WifiInfo> CREATOR = new Creator<WifiInfo>() {
        @Override
        public WifiInfo createFromParcel(Parcel in) {
            return new WifiInfo(in);
        }

        @Override
        public WifiInfo[] newArray(int size) {
            return new WifiInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(bssid);
        dest.writeString(capabilities);
        dest.writeString(description);
        dest.writeString(encryption);
        dest.writeInt(level);
        dest.writeInt(levelPercent);
        dest.writeInt(frequency);
        dest.writeInt(saved ? 1 : 0);
        dest.writeInt(connected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public int compareTo(WifiInfo o) {
        if (connected != o.connected) {
            // A connected network sorts first; for example, connected at 40 comes before
            // unconnected at 90.
            return connected ? -1 : 1;
        }
        // Arguments are swapped for descending strength. Equal networks compare as 0, so a stable
        // sort keeps their order.
        return Integer.compare(o.levelPercent, levelPercent);
    }

    public String getName() {
        // Same value as getSsid.
        return ssid;
    }

    /**
     * Icon category of a row: 1 saved, 2 open, 3 WEP, 4 WPA.
     */
    public int getType() {
        // Saved wins over the cipher, so a saved WPA network is 1.
        if (saved) {
            return 1;
        }
        if (cipherType == WifiUtils.WifiCipherType.WIFICIPHER_NOPASS) {
            return 2;
        }
        // Anything that is neither open nor WEP falls to 4, including a null cipherType.
        return cipherType == WifiUtils.WifiCipherType.WIFICIPHER_WEP ? 3 : 4;
    }

    public int getSignalLevel() {
        // The 0..4 bar count, unlike getSignalStrength, which gives the percentage that compareTo
        // sorts on.
        return level;
    }

    public int getSignalStrength() {
        return levelPercent;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelPercent(int levelPercent) {
        this.levelPercent = levelPercent;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public void setInRange(boolean inRange) {
        this.inRange = inRange;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public WifiUtils.WifiCipherType getCipherType() {
        return cipherType;
    }

    public void setCipherType(WifiUtils.WifiCipherType cipherType) {
        this.cipherType = cipherType;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public void setWifiConfiguration(WifiConfiguration wifiConfiguration) {
        this.wifiConfiguration = wifiConfiguration;
    }
}
