/*
 * setLocalExtra ignores its map, so infos from this loader carry empty local extras, whereas the
 * SDK passes them with the request.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAds;

import java.util.Map;

/**
 * Stand-in for TopOn's native loader (com.anythink.nativead.api.ATNative): a request fills at once
 * (after ATSDK.init); getNativeAd hands out the filled ad once.
 */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private ATAdSourceStatusListener sourceListener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        StandInAds.load(placementId, "Native", null, sourceListener, () -> {
            if (listener != null) listener.onNativeAdLoaded();
        }, error -> {
            if (listener != null) listener.onNativeAdLoadFail(error);
        });
    }

    public NativeAd getNativeAd() {
        return StandInAds.take(placementId) ? new NativeAd(placementId) : null;
    }
}
