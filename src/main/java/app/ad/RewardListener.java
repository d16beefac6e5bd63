/*
 * Relays rewarded-video callbacks to params.yPostListener, converting each ATAdInfo and AdError
 * through AdInfoMapper.companion and tagging them with params.luckId. A successful load calls
 * params.onShow at once, so showing needs no separate call. A failed load, a failed play and a
 * close each end with params.onRecycle. Most events first store their ad info in params.yatAdInfo,
 * and the load-failure path reports that stored value because its callback carries none; play end
 * and reward are only logged under params.tag.
 */
package app.ad;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import app.ads.info.AdInfoMapper;

/** The rewarded video's events: a load is shown at once; each event reaches the params' yPostListener. */
public final class RewardListener implements ATRewardVideoListener {
    private final RewardVideoParams params;

    public RewardListener(RewardVideoParams params) {
        this.params = params;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Success is reported before onShow, so the listener hears of the load before anything the
        // show triggers.
        params.yPostListener.onAdLoadSuccess(params.luckId);
        params.onShow();
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        // A failed load has no ATAdInfo of its own, so whatever params.yatAdInfo last held goes
        // out with the error.
        params.yPostListener.onFail(AdInfoMapper.companion.toYAdError(params.luckId, adError),
                AdInfoMapper.companion.toYatAdInfo(params.luckId, params.yatAdInfo));
        params.onRecycle();
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
        params.yatAdInfo = adInfo;
        params.yPostListener.onAdShow(AdInfoMapper.companion.toYatAdInfo(params.luckId, adInfo));
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
        Log.i(params.tag, "onRewardedVideoAdPlayEnd");
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
        params.yPostListener.onFail(AdInfoMapper.companion.toYAdError(params.luckId, adError),
                AdInfoMapper.companion.toYatAdInfo(params.luckId, adInfo));
        params.onRecycle();
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
        params.yatAdInfo = adInfo;
        params.yPostListener.onAdDismiss(AdInfoMapper.companion.toYatAdInfo(params.luckId, adInfo));
        // Recycling comes after the dismiss report, so the listener sees the close before the
        // params are recycled.
        params.onRecycle();
    }

    @Override
    public void onReward(ATAdInfo adInfo) {
        // The reward is not forwarded to the listener; storing the info lets later reports carry
        // it.
        params.yatAdInfo = adInfo;
        Log.i(params.tag, "onReward " + adInfo);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
        params.yatAdInfo = adInfo;
        params.yPostListener.onAdClick(AdInfoMapper.companion.toYatAdInfo(params.luckId, adInfo));
    }
}
