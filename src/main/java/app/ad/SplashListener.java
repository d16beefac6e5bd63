/*
 * Relays splash-ad callbacks to params.yPostListener, with ad info and errors converted by
 * AdInfoMapper.companion under params.luckId. A load that arrives in time is shown at once through
 * params.onShow. A timeout, a no-fill error or a dismissal is reported first and then followed by
 * params.onRecycle. Show, click and dismiss store their ad info in params.yatAdInfo, so the
 * failure reports carry the latest one.
 */
package app.ad;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

import app.ads.info.AdInfoMapper;

/** The splash ad's events: a load is shown at once in the container; each event reaches the params' yPostListener. */
public final class SplashListener implements ATSplashAdListener {
    private final SplashAdParams params;

    public SplashListener(SplashAdParams params) {
        this.params = params;
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        // Load success is reported even for a late fill; only the show is skipped.
        params.yPostListener.onAdLoadSuccess(params.luckId);
        // a fill after the timeout has already been reported as a failure
        if (!isTimeout) {
            params.onShow();
        }
    }

    @Override
    public void onAdLoadTimeout() {
        // A timeout has no AdError, so the error is built from a fixed message and code, with null
        // in place of a source error.
        params.yPostListener.onFail(AdInfoMapper.companion.toYAdErrorWithInfo(params.luckId, null, "load timeout", "-1"),
                AdInfoMapper.companion.toYatAdInfo(params.luckId, params.yatAdInfo));
        params.onRecycle();
    }

    @Override
    public void onNoAdError(AdError adError) {
        params.yPostListener.onFail(AdInfoMapper.companion.toYAdError(params.luckId, adError),
                AdInfoMapper.companion.toYatAdInfo(params.luckId, params.yatAdInfo));
        params.onRecycle();
    }

    @Override
    public void onAdShow(ATAdInfo adInfo) {
        params.yatAdInfo = adInfo;
        params.yPostListener.onAdShow(AdInfoMapper.companion.toYatAdInfo(params.luckId, adInfo));
    }

    @Override
    public void onAdClick(ATAdInfo adInfo) {
        params.yatAdInfo = adInfo;
        params.yPostListener.onAdClick(AdInfoMapper.companion.toYatAdInfo(params.luckId, adInfo));
    }

    @Override
    public void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo extraInfo) {
        params.yatAdInfo = adInfo;
        params.yPostListener.onAdDismiss(AdInfoMapper.companion.toYatAdInfo(params.luckId, adInfo));
        params.onRecycle();
    }
}
