/*
 * Measures ad lifecycle durations in milliseconds from wall-clock stamps held in static fields,
 * which are shared through the single INSTANCE. Callers set the request and preload start stamps
 * through setters. countFillTime, countShowTime and countClickTime then each stamp the current
 * clock and measure from the previous stage, so they rely on being called in the order request,
 * fill, show, click. Preload timing pairs preloadTime with a per-type fill stamp written by
 * countAllPreloadTime, and countPreloadTime consumes it once. A stamp of 0 means unset, and each
 * measurement is logged.
 */
package com.talrevo.luck.utils;

import android.util.Log;

import com.talrevo.base.mode.LuckTypeId;

import kotlin.NoWhenBranchMatchedException;

public final class CountTime {
    private static final String TAG = "CountTime";

    /**
     * Stage stamps and the last measured durations; each count method overwrites its own stamp,
     * and the next stage reads it.
     */
    private static long reqLoadTime;
    private static long preloadFillTime;
    private static long preloadTime;
    private static long fillDoneTime;
    private static long showDoneTime;
    private static long clickDoneTime;
    private static long adShowTime;
    private static long adFillTime;
    private static long adClickTime;

    /**
     * Per-type preload fill stamps, written by countAllPreloadTime and read by countPreloadTime.
     */
    private static long splashPreloadFillTime;
    private static long rewardPreloadFillTime;
    private static long nativePreloadFillTime;
    private static long insertPreloadFillTime;

    public static final CountTime INSTANCE = new CountTime();

    private CountTime() {}

    public final long getReqLoadTime() {
        return reqLoadTime;
    }

    public final void setReqLoadTime(long reqLoadTime) {
        CountTime.reqLoadTime = reqLoadTime;
    }

    public final long getPreloadTime() {
        return preloadTime;
    }

    public final void setPreloadTime(long preloadTime) {
        CountTime.preloadTime = preloadTime;
    }

    public final long getPreloadFillTime() {
        return preloadFillTime;
    }

    public final void setPreloadFillTime(long preloadFillTime) {
        CountTime.preloadFillTime = preloadFillTime;
    }

    public final long getSplashPreloadFillTime() {
        return splashPreloadFillTime;
    }

    public final void setSplashPreloadFillTime(long splashPreloadFillTime) {
        CountTime.splashPreloadFillTime = splashPreloadFillTime;
    }

    public final long getRewardPreloadFillTime() {
        return rewardPreloadFillTime;
    }

    public final void setRewardPreloadFillTime(long rewardPreloadFillTime) {
        CountTime.rewardPreloadFillTime = rewardPreloadFillTime;
    }

    public final long getNativePreloadFillTime() {
        return nativePreloadFillTime;
    }

    public final void setNativePreloadFillTime(long nativePreloadFillTime) {
        CountTime.nativePreloadFillTime = nativePreloadFillTime;
    }

    public final long getInsertPreloadFillTime() {
        return insertPreloadFillTime;
    }

    public final void setInsertPreloadFillTime(long insertPreloadFillTime) {
        CountTime.insertPreloadFillTime = insertPreloadFillTime;
    }

    public final long countShowTime() {
        showDoneTime = System.currentTimeMillis();
        Log.e("CountTime", "preloadFillTime: " + preloadFillTime);
        // If fill was never stamped, the difference equals showDoneTime, so the result is 0;
        // otherwise fill 1000 and show 1300 give 300.
        adShowTime = Math.abs(fillDoneTime - showDoneTime) == showDoneTime ? 0L : Math.abs(fillDoneTime - showDoneTime);
        Log.e("CountTime", "广告展示时间：" + showDoneTime + ", 广告展示耗时：" + adShowTime);

        return adShowTime;
    }

    public final long countFillTime() {

        fillDoneTime = System.currentTimeMillis();
        long fillTime;
        // reqLoadTime 500 and fill 800 give 300; an unset request stamp, or a clock earlier than
        // it, gives 0.
        if (fillDoneTime >= reqLoadTime && reqLoadTime != 0L) {
            fillTime = fillDoneTime - reqLoadTime;
        } else {
            fillTime = 0L;
        }

        adFillTime = fillTime;
        // Clearing the request stamp makes a second fill without a new request measure 0 instead
        // of reusing the old start.
        reqLoadTime = 0L;
        Log.e("CountTime", "填充完成时间: " + fillDoneTime + ", 填充耗时：" + adFillTime);
        return adFillTime;
    }

    public final long countClickTime() {

        clickDoneTime = System.currentTimeMillis();
        long clickTime;
        // Measured from the last countShowTime stamp; a clock earlier than that stamp yields 0.
        if (clickDoneTime >= showDoneTime) {
            clickTime = clickDoneTime - showDoneTime;
        } else {
            clickTime = 0L;
        }

        adClickTime = clickTime;
        Log.e("CountTime", "点击广告时间： " + clickDoneTime + ", 广告点击耗时：" + adClickTime);
        return adClickTime;
    }

    public final long countPreloadTime(LuckTypeId luckTypeId) {
        long typeFillTime;
        // VIDEOS and OTHER have no stored fill stamp, so they always read 0; a null type throws
        // from the switch.
        switch (luckTypeId) {
            case SPLASH:
                typeFillTime = splashPreloadFillTime;
                break;
            case VIDEOS:
                typeFillTime = 0L;
                break;
            case NATIVE:
                typeFillTime = nativePreloadFillTime;
                break;
            case INSERT:
                typeFillTime = insertPreloadFillTime;
                break;
            case REWARD:
                typeFillTime = rewardPreloadFillTime;
                break;
            case OTHER:
                typeFillTime = 0L;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        long preloadDuration;
        // With preloadTime 1000 and a SPLASH fill stamp of 1450 this yields 450. A preloadTime of
        // 0 means nothing is pending and gives 0, as does a fill stamp unset or older than it.
        if (preloadTime != 0L && typeFillTime >= preloadTime) {
            preloadDuration = typeFillTime - preloadTime;
        } else {
            preloadDuration = 0L;
        }

        Log.e(
                "CountTime",
                "luckTypeId: " + luckTypeId + ", preloadFillTime: " + typeFillTime + ", this.preloadTime: " + preloadTime + ", preloadTime: " + preloadDuration
        );
        // Consumes the pending preload start, so a repeat call without a new setPreloadTime
        // returns 0.
        preloadTime = 0L;
        return preloadDuration;
    }

    public final void countAllPreloadTime(LuckTypeId luckTypeId) {
        Log.e("CountTime", "countAllPreloadTime");
        // Only the four types read back in countPreloadTime are stamped; the others are ignored.
        switch (luckTypeId) {
            case NATIVE:
                nativePreloadFillTime = System.currentTimeMillis();
                break;
            case REWARD:
                rewardPreloadFillTime = System.currentTimeMillis();
                break;
            case SPLASH:
                splashPreloadFillTime = System.currentTimeMillis();
                break;
            case INSERT:
                insertPreloadFillTime = System.currentTimeMillis();
                break;
            default:
                break;
        }

        Log.e("CountTime", "splashPreloadFillTime: " + splashPreloadFillTime);
    }
}
