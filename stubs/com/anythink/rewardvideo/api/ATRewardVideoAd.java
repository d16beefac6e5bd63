package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInAds;

import java.util.Map;

/**
 * Stand-in for TopOn's rewarded video (com.anythink.rewardvideo.api.ATRewardVideoAd): a load fills
 * at once (after ATSDK.init); show puts the placeholder over the activity, a tap is a click, and
 * after StandInAds.SHOW_MS the video ends, rewards and closes.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdSourceStatusListener sourceListener;
    private Map<String, Object> localExtra;

    /**
     * The context is ignored here; the SDK uses it to load.
     */
    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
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

    public void load() {
        StandInAds.load(placementId, "RewardedVideo", localExtra, sourceListener, () -> {
            if (listener != null) listener.onRewardedVideoAdLoaded();
        }, error -> {
            if (listener != null) listener.onRewardedVideoAdFailed(error);
        });
    }

    public void show(Activity activity) {
        if (!StandInAds.take(placementId)) return;
        ATAdInfo info = new ATAdInfo(placementId, "RewardedVideo", localExtra);
        StandInAds.showFullScreen(activity, placementId, () -> {
            if (listener != null) listener.onRewardedVideoAdPlayClicked(info);
        }, () -> {
            if (listener == null) return;
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
        // Play start comes after the placeholder is posted, and onRewardedVideoAdPlayFailed never
        // fires; in the SDK a failed playback reports it.
        if (listener != null) listener.onRewardedVideoAdPlayStart(info);
    }
}
