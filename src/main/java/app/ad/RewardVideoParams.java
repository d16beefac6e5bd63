/*
 * Loads and shows a TopOn rewarded video for the placement in luckId, using the activity, post
 * listener and ad info held by the YBaseParams base. onLoad reports the request, builds the ad,
 * attaches the two listeners and either shows at once or starts a load. onShow and onRecycle both
 * act on the same rewardVideoAd field and do nothing while it is null. A failure inside onLoad is
 * reported through yPostListener and then recycles the object.
 */
package app.ad;

import android.util.Log;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.talrevo.base.YSky;
import com.talrevo.base.mode.YAdError;
import com.talrevo.luck.listener.YBaseParams;

import app.ads.info.AdInfoMapper;

import java.util.HashMap;
import java.util.Map;

public final class RewardVideoParams extends YBaseParams {

    public final String tag = "Reward_Ad";

    public ATRewardVideoAd rewardVideoAd;

    public RewardListener rewardListener;

    public ATAdSourceStatusListener sourceStatusListener;

    /**
     * Both listeners get this instance, so they can reach the ad, post listener and ids after
     * callbacks arrive.
     */
    public RewardVideoParams() {
        this.rewardListener = new RewardListener(this);
        this.sourceStatusListener = new RewardSourceStatusListener(this);
    }

    @Override
    public void onLoad() {
        try {
            this.yPostListener.onRequest(this.luckId);
            this.rewardVideoAd = new ATRewardVideoAd(this.activity, this.luckId);
            // Listeners are attached before the ready check, so both the immediate show and a
            // later load report through them.
            this.rewardVideoAd.setAdSourceStatusListener(this.sourceStatusListener);
            this.rewardVideoAd.setAdListener(this.rewardListener);
            // If a cached ad is already available for the placement, it is shown at once;
            // otherwise the show is left to a later onShow call.
            if (this.rewardVideoAd.isAdReady()) {
                Log.i(this.tag, "RewardAd is ready to show.");
                this.rewardVideoAd.show(this.activity);
            } else {
                Log.i(this.tag, "load RewardAd is ready to show.");
                loadAd();
            }
        } catch (Exception e) {
            // Any exception, including from a missing activity or post listener, becomes error
            // code "-1" with the exception message.
            YAdError yAdError = new YAdError(this.luckId, "-1", e.getMessage());
            this.yPostListener.onFail(yAdError, AdInfoMapper.companion.toYatAdInfo(this.luckId, this.yatAdInfo));
            onRecycle();
        }
    }

    /**
     * Sends user_id and user_custom_data to the SDK as local extras before loading; does nothing
     * if onLoad has not created the ad.
     */
    public final void loadAd() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", YSky.getRegisterId());
        // The custom data is YSky.getAppSource(), getCnl() and getVersion() joined by commas.
        map.put("user_custom_data", YSky.getAppSource() + ',' + YSky.getCnl() + ',' + YSky.getVersion());
        ATRewardVideoAd ad = this.rewardVideoAd;
        if (ad != null) {
            ad.setLocalExtra(map);
            ad.load();
        }
    }

    @Override
    public void onShow() {
        ATRewardVideoAd ad = this.rewardVideoAd;
        if (ad != null) {
            ad.show(this.activity);
        }
    }

    @Override
    public void onRecycle() {
        ATRewardVideoAd ad = this.rewardVideoAd;
        if (ad != null) {
            // The listener is detached before the base cleanup, so no further callbacks reach this
            // object.
            ad.setAdListener(null);
        }
        super.onRecycle();
    }
}
