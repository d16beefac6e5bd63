/*
 * Keeps a sorted list of nearby WiFi networks and fans it out to registered WifiEventListener
 * observers. refresh checks whether WiFi is on and location permission is granted, and rebuilds
 * the list through scanWifiList. It then tells each observer the list, that GPS is off, that
 * permission is missing, or that WiFi is off, and it queues a delayed scan on the handler. Three
 * receivers registered by the constructor call refresh on WiFi-state and location-mode changes,
 * and call refreshIfStale when scan results arrive. This closes a loop: scan, results broadcast,
 * refresh, next scan. scanWifiList and refreshIfStale each run at most once per 10 seconds.
 */
package com.my.wifi.onekey.wificore;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.my.wifi.onekey.util.MmkvUtil;
import com.my.wifi.onekey.wificore.info.WifiInfo;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;
import app.wifi.core.LocationUtils;
import app.wifi.core.WifiEventListener;
import app.wifi.core.WifiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class  WifiListUtils {

    public static final String TAG = WifiListUtils.class.getSimpleName();
    /**
     * Created lazily by getInstance. The constructor is public and registers three receivers
     * itself, so each extra instance adds its own set.
     */
    public static WifiListUtils instance;
    public WifiManager wifiManager;
    /**
     * 监听wifi接口
     */
    public List<WifiEventListener> observers = new ArrayList<>();

    /**
     * One list instance is shared with every observer. scanWifiList clears and refills it in
     * place, so a listener that keeps the reference sees later scans change it.
     */
    public List<WifiInfo> wifiInfoList = new ArrayList<>();
    /**
     * 发起WiFi扫描
     */
    public Handler handler = new Handler(){
        // The no-argument Handler binds to the Looper of the thread that builds this object, so
        // construction needs a thread with a Looper, and messages run on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 is the only message handled. Its scan results come back as
            // SCAN_RESULTS_AVAILABLE_ACTION to ScanResultReceiver.
            if (msg.what == 1) {
                LogUtils.i(TAG, "扫描WiFi列表！");
                if (WifiUtils.isWifiEnabled()) {
                    wifiManager.startScan();
                }
            }
        }
    };
    /**
     *注册wifi接受
     */
    public ScanResultReceiver scanResultReceiver;
    /**
     *注册wifi状态接收
     */
    public WifiStateChangeReceiver wifiStateChangeReceiver;
    /**
     *注册gps状态接收
     */
    public GPSStateReceiver gpsStateReceiver;
    /**
     * Only feeds the interval that refresh logs; it gates nothing.
     */
    public long lastScanTime;

    /**
     *刷新时间
     */
    public long lastRefreshTime;

    public WifiListUtils(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);
        // Receivers are live from construction, so refresh can run before any observer is added.
        // The notify loops then reach no one, but the list is still rebuilt and a scan is still
        // queued.
        registerReceiver();
    }

    public static WifiListUtils getInstance() {
        if (instance == null) {
            synchronized (WifiListUtils.class) {
                if (instance == null) {
                    instance = new WifiListUtils(Utils.getApp());
                }
            }
        }
        return instance;
    }

    /**
     * 添加wifi变化监听
     */
    public void addObserver(WifiEventListener wiFiObserver) {
        // Null and already-present listeners are ignored; contains compares with equals.
        if (wiFiObserver == null || observers.contains(wiFiObserver)) {
            return;
        }
        observers.add(wiFiObserver);
        // A new listener gets the current state at once instead of waiting for the next refresh.
        // The scanWifiList call inside may be throttled, so it can receive the list left by an
        // earlier pass.
        notifyNewObserver(wiFiObserver);
    }

    /**
     * 移除wifi监听
     */
    public void removeObserver(WifiEventListener wifiEventListener) {
        // remove drops only the first equal entry, but addObserver never stores duplicates.
        if (observers.contains(wifiEventListener)) {
            observers.remove(wifiEventListener);
        }
    }

    /**
     *  刷新wifi列表
     */
    public void refresh() {
        // On the first call lastScanTime is 0, so the logged interval equals the current epoch
        // time in milliseconds.
        long dValue = System.currentTimeMillis() - lastScanTime;
        lastScanTime = System.currentTimeMillis();
        LogUtils.d(TAG, "更新间隔 : " + dValue);
        //检测WiFi是否打开了
        if (WifiUtils.isWifiEnabled()) {
            // Observers always hear that WiFi is on before they hear the outcome of the list or
            // permission checks.
            notifyWifiState(true);
            int sdkVersion = Build.VERSION.SDK_INT;
            //检测权限和Android版本
            if (PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                scanWifiList();
                // On Android 8.0 and later an empty list is read as a sign that location is off.
                // With GPS disabled, observers get a GPS-denied call instead of an empty list;
                // with GPS on, the empty list is delivered. Below 8.0 the list is delivered even
                // when empty. The list can also be empty because scanWifiList skipped its rebuild.
                if (wifiInfoList.isEmpty() && sdkVersion >= Build.VERSION_CODES.O) {
                    if (!LocationUtils.isGpsEnabled()) {
                        notifyGpsDenied();
                    } else {
                        notifyWifiList(wifiInfoList);
                    }
                } else {
                    notifyWifiList(wifiInfoList);
                }
            } else {
                // isGranted is asked for both location permissions together, and the list is only
                // built when it reports them granted.
                notifyLocationDenied();
            }
        } else {
            notifyWifiState(false);
        }
        // Queued even when WiFi is off or permission is missing. Removing first keeps at most one
        // scan message pending. The scan starts once the 10 s limits have passed, so its results
        // are read when they come in.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 10000);
    }

    /**
     * 更新wifi状态
     */
    public final void notifyWifiState(boolean wifiEnabled) {
        for (int i = 0; i < observers.size(); i++) {
            WifiEventListener wiFiObserver = observers.get(i);
            wiFiObserver.onWifiStateChange(wifiEnabled);
        }
    }

    /**
     * 更新新的观察者
     */
    public final void notifyNewObserver(WifiEventListener wifiEventListener) {
        //检测WiFi是否打开了
        if (WifiUtils.isWifiEnabled()) {
            // Mirrors the decision order in refresh for a single listener, so the two should
            // change together.
            wifiEventListener.onWifiStateChange(true);
            int sdkVersion = Build.VERSION.SDK_INT;
            //检测权限和Android版本
            if (PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                scanWifiList();
                if (wifiInfoList.isEmpty() && sdkVersion >= Build.VERSION_CODES.O) {
                    if (!LocationUtils.isGpsEnabled()) {
                        wifiEventListener.onGpsPermissionDeny();
                    } else {
                        wifiEventListener.onWiFiListChange(wifiInfoList);
                    }
                } else {
                    wifiEventListener.onWiFiListChange(wifiInfoList);
                }
            } else {
                wifiEventListener.onLocationPermissionDeny();
            }
        } else {
            wifiEventListener.onWifiStateChange(false);
        }
    }

    /**
     * 通知位置权限被关闭了
     */
    public final void notifyLocationDenied() {
        for (int i = 0; i < observers.size(); i++) {
            WifiEventListener wiFiObserver = observers.get(i);
            wiFiObserver.onLocationPermissionDeny();
        }
    }

    /**
     * 通知gps被关闭了
     */
    public final void notifyGpsDenied() {
        for (int i = 0; i < observers.size(); i++) {
            WifiEventListener wiFiObserver = observers.get(i);
            wiFiObserver.onGpsPermissionDeny();
        }
    }

    /**
     * 更新Wi-Fi列表
     */
    public final void notifyWifiList(List<WifiInfo> wifiInfos) {
        for (int i = 0; i < observers.size(); i++) {
            WifiEventListener wiFiObserver = observers.get(i);
            wiFiObserver.onWiFiListChange(wifiInfos);
        }
    }

    /**
     * 扫描Wi-Fi列表
     */
    public final void scanWifiList() {
//        10秒扫描一次
        if (System.currentTimeMillis() - MmkvUtil.getLong("wifiInfoList", 0) > 10000) {
            // The stamp is stored in MMKV under "wifiInfoList" and written before any results are
            // read, so it outlives the process. Example: stored 1000, now 9000, the difference of
            // 8000 is not above 10000, so the rebuild is skipped and wifiInfoList stays as it was,
            // which is still empty right after a restart.
            MmkvUtil.setLong("wifiInfoList", System.currentTimeMillis());
            // This reads the platform's latest stored results; it does not start a scan.
            List<ScanResult> scanResults = WifiUtils.getScanResults();
            List<WifiInfo> wifiInfos = new ArrayList<>();
            for (int i = 0; i < scanResults.size(); i++) {
                ScanResult scanResult = scanResults.get(i);
                com.my.wifi.onekey.wificore.info.WifiInfo wifiInfo = new com.my.wifi.onekey.wificore.info.WifiInfo();
                wifiInfo.setSsid(scanResult.SSID);
                wifiInfo.setRemark("无效字段");
                String capabilities = scanResult.capabilities;
                wifiInfo.setCapabilities(capabilities);
                // Buckets the RSSI into levels 0 to 4; the next line uses 0 to 99 as a percentage.
                wifiInfo.setLevel(WifiManager.calculateSignalLevel(scanResult.level, 5));
                wifiInfo.setLevelPercent(WifiManager.calculateSignalLevel(scanResult.level, 100));
                // With empty capabilities the cipher type is left unset, so none of the branches
                // below match and the encryption text stays "".
                if (!TextUtils.isEmpty(capabilities)) {
                    // WPA is tested before WEP, so a capability string naming both counts as WPA.
                    // "WPA2" strings also land here.
                    if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
                        wifiInfo.setCipherType(WifiUtils.WifiCipherType.WIFICIPHER_WPA);
                    } else if (capabilities.contains("WEP") || capabilities.contains("wep")) {
                        wifiInfo.setCipherType(WifiUtils.WifiCipherType.WIFICIPHER_WEP);
                    } else {
                        wifiInfo.setCipherType(WifiUtils.WifiCipherType.WIFICIPHER_NOPASS);
                    }
                }
                wifiInfo.setFrequency(scanResult.frequency);
                wifiInfo.setScanResult(scanResult);
                wifiInfo.setBand(WifiUtils.getBand(scanResult.frequency));
//            获取扫描到的wifi已保存的配置
                WifiConfiguration wifiConfig = WifiUtils.getSavedWifiConfig(wifiInfo.getSsid());
                StringBuilder encryptionSb = new StringBuilder();
                if (wifiInfo.getCipherType() == WifiUtils.WifiCipherType.WIFICIPHER_NOPASS) {
                    wifiInfo.setDescription("无需密码的WIFI");
                    encryptionSb.append("开放WIFI");
                } else if (wifiInfo.getCipherType() == WifiUtils.WifiCipherType.WIFICIPHER_WPA) {
                    wifiInfo.setDescription("需要密码的WIFI");
                    encryptionSb.append("WPA/WPA2");
                } else if (wifiInfo.getCipherType() == WifiUtils.WifiCipherType.WIFICIPHER_WEP) {
                    wifiInfo.setDescription("需要密码的WIFI");
                    encryptionSb.append("WEP");
                }
                // A saved configuration replaces the description set above, whatever the cipher
                // type.
                if (wifiConfig != null && wifiConfig.networkId >= 0) {
                    wifiInfo.setDescription("密码已保存");
                    wifiInfo.setWifiConfiguration(wifiConfig);
                    wifiInfo.setSaved(true);
                } else {
                    wifiInfo.setSaved(false);
                }
                wifiInfo.setInRange(true);
                wifiInfo.setEncryption( encryptionSb.toString());
                wifiInfos.add(wifiInfo);
                //检测是否连接
                android.net.wifi.WifiInfo connectInfo = wifiManager.getConnectionInfo();
                // Matching is by SSID after removing quotes, and only in the COMPLETED supplicant
                // state. Two access points sharing one SSID are therefore both marked connected.
                if (connectInfo != null
                        && scanResult.SSID.equals(WifiUtils.removeQuotes(connectInfo.getSSID()))
                        && connectInfo.getSupplicantState() == SupplicantState.COMPLETED) {
                    wifiInfo.setConnected(true);
                } else {
                    wifiInfo.setConnected(false);
                }
                wifiInfo.setBssid(scanResult.BSSID);
                // Sorts by WifiInfo's natural order. Being inside the loop, it re-sorts after each
                // addition; the final order is the same as one sort after the loop.
                Collections.sort(wifiInfos);
            }
            // The shared list is only replaced when a full pass has run, so throttled calls leave
            // the previous contents untouched.
            wifiInfoList.clear();
            wifiInfoList.addAll(wifiInfos);
        }
    }

    /**
     * 十秒内不重复刷新页面
     */
    public final void refreshIfStale() {
        // lastRefreshTime lives only in memory and starts at 0, so the first call always
        // refreshes. Example: a refresh at T makes results arriving at T+4 s do nothing.
        if (System.currentTimeMillis() - lastRefreshTime > 10000) {
            lastRefreshTime = System.currentTimeMillis();
            refresh();
        }
    }

    /**
     * 注册扫描wifi、wifi状态改变和Gps状态的广播接收器
     */
    private void registerReceiver() {
        IntentFilter scanResultIntentFilter = new IntentFilter();
        scanResultIntentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // registerReceiver runs once, from the constructor, so these fields are null here and each
        // receiver is created fresh.
        if (scanResultReceiver == null) {
            scanResultReceiver = new ScanResultReceiver();
        }
        // Registered on the context from Utils.getApp(), the same one getInstance() builds with.
        Utils.getApp().registerReceiver(scanResultReceiver, scanResultIntentFilter);

        IntentFilter wifiIntentFilter = new IntentFilter();
        wifiIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        if (wifiStateChangeReceiver == null) {
            wifiStateChangeReceiver = new WifiStateChangeReceiver();
        }
        Utils.getApp().registerReceiver(wifiStateChangeReceiver, wifiIntentFilter);

        IntentFilter gpsIntentFilter = new IntentFilter();
        gpsIntentFilter.addAction(LocationManager.MODE_CHANGED_ACTION);
        if (gpsStateReceiver == null) {
            gpsStateReceiver = new GPSStateReceiver();
        }
        Utils.getApp().registerReceiver(gpsStateReceiver, gpsIntentFilter);
    }


    /**
     * Non-static inner receivers hold a reference to this instance and call its methods directly.
     */
    public class ScanResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                boolean resultsUpdated = true;
                // If the extra is missing, the results are treated as new. If it is present and
                // false, the broadcast carries old results and is ignored.
                if (intent.hasExtra(WifiManager.EXTRA_RESULTS_UPDATED)) {
                    resultsUpdated = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                }
                if (resultsUpdated) {
                    LogUtils.i(TAG, "WiFi结果可用广播！");
                    // Example: a refreshIfStale at T queues a scan for T+10 s. Its results arrive
                    // a little later, pass the 10-second test, refresh again, and queue the next
                    // scan.
                    refreshIfStale();
                }
            }
        }
    }

    public class WifiStateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // Calls refresh directly with no 10-second check, though scanWifiList still
                // throttles the rebuild of the list.
                refresh();
            }
        }
    }

    public class GPSStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (LocationManager.MODE_CHANGED_ACTION.equals(action)) {
                // Location-mode changes matter because an empty list on Android 8.0 and later is
                // reported as GPS off.
                refresh();
            }
        }
    }


}
