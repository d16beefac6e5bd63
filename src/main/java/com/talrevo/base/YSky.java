/*
 * A static facade, so the host app need not reach the SDK's singletons. Each method forwards to
 * YConfig, DeviceRegistrar, YDetailHelper, XextKt or AppUtils and hands back the answer unchanged;
 * YSky keeps no state of its own. The identity and switch getters read what YConfig holds, so they
 * reflect init, registration and saved strategies only after those have run.
 */
package com.talrevo.base;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.talrevo.base.data.YConfig;
import com.talrevo.base.data.YDetailHelper;
import com.talrevo.base.ext.XCallback;
import com.talrevo.base.ext.XextKt;
import com.talrevo.base.mode.YBean;
import com.talrevo.base.mode.YAdInfos;
import com.talrevo.base.mode.YConfigs;
import com.talrevo.base.yok.YOkCallBack;

import app.device.register.DeviceRegistrar;

/**
 * The SDK's entry point: static calls that forward to where the SDK keeps each job (YConfig for
 * the start and the stored identity, DeviceRegistrar for registration, YDetailHelper for ad
 * positions).
 */
public final class YSky {

    /**
     * Private constructor: the class is used only through its static methods.
     */
    private YSky() {
    }

    /** Starts the SDK: config stored, ids collected, then the device registered. */
    public static void init(YConfigs configs, XCallback callback) {
        YConfig.getInstance().setConfig(configs, callback);
    }

    /** Registers the device (or answers from the stored registration). */
    public static void deviceYActive(XCallback callback) {
        DeviceRegistrar.INSTANCE.registerDevice(callback);
    }

    public static String getAdPlan() {
        // Returns what YConfig holds now without waiting, unlike isAdPlan.
        return YConfig.getInstance().getAdPlay();
    }

    /** Waits for the attribution (ad plan) of this device. */
    public static void isAdPlan(YOkCallBack callBack) {
        YConfig.getInstance().isAdPlan(callBack);
    }

    public static void trackAdShowSuccess(YAdInfos adInfos) {
        DeviceRegistrar.INSTANCE.reportAdShow(adInfos);
    }

    /** The version name of the package the SDK runs in. */
    public static String getSDK_Version(Context context) {
        // Uses the host package name, so the result is the host app's version name.
        return AppUtils.getAppVersionName(context.getPackageName());
    }

    public static String decode(String value) {
        return XextKt.decode(value);
    }

    public static YBean findXBeanByPositionId(String positionId) {
        // Position data reaches YDetailHelper through YRequest.saveSwitchData.
        return YDetailHelper.INSTANCE.findXBeanByPositionId(positionId);
    }

    public static String getOaid() {
        return YConfig.getInstance().getOAID();
    }

    public static String getFingerprint() {
        return YConfig.getInstance().getFigerprint();
    }

    public static String getRegisterId() {
        return YConfig.getInstance().getRegisterId();
    }

    public static String getSMId() {
        return YConfig.getInstance().getSMId();
    }

    public static String getAppSource() {
        return YConfig.getInstance().getAppSource();
    }

    public static String getCnl() {
        return YConfig.getInstance().getChannel();
    }

    public static String getVersion() {
        // YConfig's stored version, unlike getSDK_Version, which reads the installed package.
        return YConfig.getInstance().getVersion();
    }

    public static String getUserId() {
        return YConfig.getInstance().getUserId();
    }

    /** The "show ads" switch from the server's strategy. */
    public static boolean getYIsShow() {
        // YRequest stores this value through setIsShow, from isshow_sum_switch.
        return YConfig.getInstance().getIsShow();
    }

    public static boolean isLogDebug() {
        return YConfig.getInstance().isLogDebug();
    }
}
