package app.ad;

import android.util.Log;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.talrevo.base.YSky;
import com.talrevo.base.mode.YAdError;
import com.talrevo.luck.listener.YBaseParams;
import com.talrevo.luck.listener.YPostListener;

import app.ads.info.AdInfoMapper;

import java.util.HashMap;
import java.util.Map;

public final class RewardVideoParams extends YBaseParams {

    public final String tag = "Reward_Ad";

    public ATRewardVideoAd rewardVideoAd;

    public RewardListener rewardListener;

    public ATAdSourceStatusListener sourceStatusListener;

    public RewardVideoParams() {
        this.rewardListener = new RewardListener(this);
        this.sourceStatusListener = new RewardSourceStatusListener(this);
    }

    @Override
    public void onLoad() {
        try {
            this.yPostListener.onRequest(this.luckId);
            this.rewardVideoAd = new ATRewardVideoAd(this.activity, this.luckId);
            this.rewardVideoAd.setAdSourceStatusListener(this.sourceStatusListener);
            this.rewardVideoAd.setAdListener(this.rewardListener);
            if (this.rewardVideoAd.isAdReady()) {
                Log.i(this.tag, "RewardAd is ready to show.");
                this.rewardVideoAd.show(this.activity);
            } else {
                Log.i(this.tag, "load RewardAd is ready to show.");
                loadAd();
            }
        } catch (Exception e) {
            YPostListener yPostListener = this.yPostListener;
            YAdError yAdError = new YAdError(this.luckId, "-1", e.getMessage());
            AdInfoMapper.AdInfoConverter companion = AdInfoMapper.companion;
            yPostListener.onFail(yAdError, companion.toYatAdInfo(this.luckId, this.yatAdInfo));
            onRecycle();
        }
    }

    public final void loadAd() {
        Map<String, Object> map = new HashMap<>();
        String registerId = YSky.getRegisterId();
        map.put("user_id", registerId);
        map.put("user_custom_data", YSky.getAppSource() + ',' + YSky.getCnl() + ',' + YSky.getVersion());
        ATRewardVideoAd ad = this.rewardVideoAd;
        if (ad != null) {
            ad.setLocalExtra(map);
        }
        ATRewardVideoAd ad2 = this.rewardVideoAd;
        if (ad2 != null) {
            ad2.load();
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
        if (ad != null && ad != null) {
            ad.setAdListener(null);
        }
        super.onRecycle();
    }
}
