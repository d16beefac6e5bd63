package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAds;

import java.util.Map;

/**
 * Stand-in for TopOn's splash ad (com.anythink.splashad.api.ATSplashAd): a load fills at once
 * (after ATSDK.init); show puts the placeholder into the container, a tap is a click, and it closes
 * after StandInAds.SHOW_MS.
 */
public class ATSplashAd {
    private final String placementId;
    private ATSplashAdListener listener;
    private ATAdSourceStatusListener sourceListener;
    private Map<String, Object> localExtra;

    /**
     * fetchAdTimeout and defaultAdSourceConfig are ignored, so onAdLoadTimeout never fires; the
     * SDK calls it when a load outlasts fetchAdTimeout.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this(context, placementId, listener, 5000, "");
    }

    /**
     * Empty here; the SDK records the entry into the scenario.
     */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public boolean isAdReady() {
        return StandInAds.isReady(placementId);
    }

    public void loadAd() {
        if (listener == null) return;
        StandInAds.load(placementId, "Splash", localExtra, sourceListener, () -> listener.onAdLoaded(false),
                listener::onNoAdError);
    }

    public void show(Activity activity, ViewGroup container) {
        if (!StandInAds.take(placementId)) return;
        ATAdInfo info = new ATAdInfo(placementId, "Splash", localExtra);
        StandInAds.show(container, placementId, () -> {
            if (listener != null) listener.onAdClick(info);
        }, () -> {
            if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
        if (listener != null) listener.onAdShow(info);
    }

    public void onDestory() {
        listener = null;
    }
}
