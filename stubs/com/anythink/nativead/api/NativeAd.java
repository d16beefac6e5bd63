package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandInAds;

/**
 * Stand-in for TopOn's loaded native ad (com.anythink.nativead.api.NativeAd), self-rendered:
 * prepare registers the click views and the close view, and the impression follows on the main
 * looper.
 */
public class NativeAd {
    private final String placementId;
    private final ATAdInfo info;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId) {
        this.placementId = placementId;
        this.info = new ATAdInfo(placementId, "Native", null);
    }

    /**
     * Fixed false here; the SDK answers per ad source.
     */
    public boolean isNativeExpress() {
        return false;
    }

    public ATNativeMaterial getAdMaterial() {
        return new ATNativeMaterial(placementId);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    /**
     * Empty here, so selfRenderView is never placed in adView; the SDK puts it into the container.
     */
    public void renderAdContainer(ATNativeAdView adView, View selfRenderView) {
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }

    public void prepare(ATNativeAdView adView, ATNativePrepareInfo prepareInfo) {
        if (prepareInfo != null) {
            for (View v : prepareInfo.getClickViewList()) {
                v.setOnClickListener(c -> {
                    if (eventListener != null) eventListener.onAdClicked(adView, info);
                });
            }
            if (prepareInfo.getCloseView() != null) {
                prepareInfo.getCloseView().setOnClickListener(c -> {
                    if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(adView, info);
                });
            }
        }
        StandInAds.MAIN.post(() -> {
            if (eventListener != null) eventListener.onAdImpressed(adView, info);
        });
    }
}
