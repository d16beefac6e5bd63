/*
 * Every placement reports a 1280 by 720 main image, whereas the SDK reports the filled image's own
 * size.
 */
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATShakeViewListener;

/**
 * Stand-in for TopOn's self-render material (com.anythink.nativead.api.ATNativeMaterial): plain
 * texts and image addresses for one placement; no SDK views (icon, media, shake).
 */
public class ATNativeMaterial {
    private final String placementId;

    public ATNativeMaterial(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() { return "Ad " + placementId; }
    public String getDescriptionText() { return "Stand-in native ad"; }
    public View getAdIconView() { return null; }
    public String getIconImageUrl() { return "standin://icon/" + placementId; }
    public String getCallToActionText() { return "Open"; }
    public View getAdMediaView(ViewGroup parent) { return null; }
    public String getMainImageUrl() { return "standin://image/" + placementId; }
    public int getMainImageWidth() { return 1280; }
    public int getMainImageHeight() { return 720; }
    public View getShakeView(int width, int height, ATShakeViewListener listener) { return null; }
}
