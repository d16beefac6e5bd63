/*
 * Relays an ad format's per-source events to params.yPostListener: bidding attempt, fill and
 * failure, and plain load attempt, fill and failure. Each handler first stores the event's
 * ATAdInfo in params.yatAdInfo, so any later reader of that field on these params sees the most
 * recent source. It then passes the info, plus the converted AdError for failures, through
 * AdInfoMapper.companion under params.luckId. The class is typed on YBaseParams, so params of any
 * format fit.
 */
package app.ad;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.talrevo.luck.listener.YBaseParams;

import app.ads.info.AdInfoMapper;

/** Ad-source (bidding) events of a format: each keeps its ad info and reaches the params' yPostListener. */
public class SplashSourceStatusListener implements ATAdSourceStatusListener {
    /**
     * Held as the base params type, so subclasses can pass their own format's params, as
     * RewardSourceStatusListener does.
     */
    private final YBaseParams params;

    public SplashSourceStatusListener(YBaseParams params) {
        this.params = params;
    }

    @Override
    public void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
        params.yatAdInfo = adInfo;
        params.yPostListener.onAdSourceBiddingAttempt(AdInfoMapper.companion.toYatAdInfo(params.luckId, adInfo));
    }

    @Override
    public void onAdSourceBiddingFilled(ATAdInfo adInfo) {
        params.yatAdInfo = adInfo;
        params.yPostListener.onAdSourceBiddingFilled(AdInfoMapper.companion.toYatAdInfo(params.luckId, adInfo));
    }

    @Override
    public void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
        params.yatAdInfo = adInfo;
        // Here the ad info comes before the error, the reverse of the order in the format-level
        // onFail calls.
        params.yPostListener.onAdSourceBiddingFail(AdInfoMapper.companion.toYatAdInfo(params.luckId, adInfo),
                AdInfoMapper.companion.toYAdError(params.luckId, adError));
    }

    @Override
    public void onAdSourceAttempt(ATAdInfo adInfo) {
        params.yatAdInfo = adInfo;
        params.yPostListener.onAdSourceAttempt(AdInfoMapper.companion.toYatAdInfo(params.luckId, adInfo));
    }

    @Override
    public void onAdSourceLoadFilled(ATAdInfo adInfo) {
        params.yatAdInfo = adInfo;
        params.yPostListener.onAdSourceLoadFilled(AdInfoMapper.companion.toYatAdInfo(params.luckId, adInfo));
    }

    @Override
    public void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
        params.yatAdInfo = adInfo;
        params.yPostListener.onAdSourceLoadFail(AdInfoMapper.companion.toYatAdInfo(params.luckId, adInfo),
                AdInfoMapper.companion.toYAdError(params.luckId, adError));
    }
}
