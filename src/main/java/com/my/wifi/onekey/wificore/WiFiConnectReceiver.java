/*
 * Pushes the current WiFi connection info into WifiConnectionManager's LiveData whenever the
 * system reports a network-state or supplicant-state change. registerWifiReceiver registers a
 * single shared instance, created lazily by getReceiver, on the application context. A static list
 * of ConnectionCallback observers is kept next to it.
 */
package com.my.wifi.onekey.wificore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import app.wifi.core.ConnectionCallback;
import app.wifi.core.WifiConnectionManager;

import java.util.ArrayList;

public class  WiFiConnectReceiver extends BroadcastReceiver {
    private static final String TAG = WiFiConnectReceiver.class.getSimpleName() ;
    public static BroadcastReceiver receiver;

    public WiFiConnectReceiver() {
    }

    public static BroadcastReceiver getReceiver() {
        if (receiver == null) {
            synchronized (WiFiConnectReceiver.class) {
                if (receiver == null) {
                    receiver = new WiFiConnectReceiver();
                }
            }
        }
        return receiver;
    }

//    注册广播监听接收wifi连接状态
public static void registerWifiReceiver(Context mContext) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
          filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        // Registering on the application context ties the receiver to the process rather than to
        // the caller's activity.
        mContext.getApplicationContext().registerReceiver(WiFiConnectReceiver.getReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiConnectionManager manager = WifiConnectionManager.getInstance();
        // setValue may only be called on the main thread. It works here because a receiver
        // registered without a Handler gets onReceive on the main thread.
        manager.connectionInfoLiveData.setValue(manager.getConnectionInfo());
    }

//    添加广播观察者
    public static ArrayList<ConnectionCallback> observers = new ArrayList<>();
    /**
     * Duplicates are not rejected, so adding the same callback twice stores it twice.
     */
    public static void addObserver(ConnectionCallback o) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        observers.add(o);
    }
}
