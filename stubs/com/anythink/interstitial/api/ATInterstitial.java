/*
 * show never calls the video, deeplink or download-confirm callbacks, which the SDK calls for
 * fills with video, deep links or downloads.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAds;

/**
 * Stand-in for TopOn's interstitial (com.anythink.interstitial.api.ATInterstitial): a load fills at
 * once (after ATSDK.init); show puts the placeholder over the activity, a tap is a click, and it
 * closes after StandInAds.SHOW_MS.
 */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialExListener listener;
    private ATAdSourceStatusListener sourceListener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public boolean isAdReady() {
        return StandInAds.isReady(placementId);
    }

    public void load() {
        StandInAds.load(placementId, "Interstitial", null, sourceListener, () -> {
            if (listener != null) listener.onInterstitialAdLoaded();
        }, error -> {
            if (listener != null) listener.onInterstitialAdLoadFail(error);
        });
    }

    public void show(Activity activity) {
        if (!StandInAds.take(placementId)) return;
        ATAdInfo info = new ATAdInfo(placementId, "Interstitial", null);
        StandInAds.showFullScreen(activity, placementId, () -> {
            if (listener != null) listener.onInterstitialAdClicked(info);
        }, () -> {
            if (listener != null) listener.onInterstitialAdClose(info);
        });
        if (listener != null) listener.onInterstitialAdShow(info);
    }
}
