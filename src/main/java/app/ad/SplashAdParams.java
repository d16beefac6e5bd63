/*
 * Loads and shows a TopOn splash ad for the placement in luckId inside the viewGroup held by the
 * YBaseParams base. onLoad reports the request, builds the ad with a fetch timeout, passes the
 * container's layout size and records scenario entry. It then shows a ready ad or starts a load.
 * onShow and onRecycle act on the same splashAd field and do nothing while it is null.
 */
package app.ad;

import android.util.Log;
import android.view.ViewGroup;

import com.anythink.splashad.api.ATSplashAd;
import com.talrevo.base.mode.YAdError;
import com.talrevo.luck.listener.YBaseParams;

import app.ads.info.AdInfoMapper;

import java.util.HashMap;
import java.util.Map;

public final class SplashAdParams extends YBaseParams {

    public final String tag = "topon_Splash";

    /**
     * Passed as the fetch timeout argument of the ATSplashAd constructor.
     */
    public final int fetchTimeout = 5000;

    public ATSplashAd splashAd;

    public SplashListener splashListener;

    public SplashSourceStatusListener sourceStatusListener;

    public SplashAdParams() {
        this.splashListener = new SplashListener(this);
        this.sourceStatusListener = new SplashSourceStatusListener(this);
    }

    @Override
    public void onLoad() {
        try {
            this.yPostListener.onRequest(this.luckId);
            this.splashAd = new ATSplashAd(this.activity, this.luckId, this.splashListener, this.fetchTimeout, "");
            this.splashAd.setAdSourceStatusListener(this.sourceStatusListener);
            // A null viewGroup or null layout params throws here, which the catch turns into a
            // failure report.
            ViewGroup.LayoutParams layoutParams = this.viewGroup.getLayoutParams();
            Map<String, Object> map = new HashMap<>();
            // Width and height are passed raw, so a MATCH_PARENT or WRAP_CONTENT container sends
            // the negative constants (-1 or -2), not pixels.
            map.put("key_width", Integer.valueOf(layoutParams.width));
            map.put("key_height", Integer.valueOf(layoutParams.height));
            this.splashAd.setLocalExtra(map);
            // The scenario argument is empty, matching the empty scenario passed to the
            // constructor.
            ATSplashAd.entryAdScenario(this.luckId, "");
            if (this.splashAd.isAdReady()) {
                Log.i(this.tag, "SplashAd is ready to show.");
                // A ready ad is shown at once; otherwise only a load is started, and showing is
                // left to a later onShow call.
                this.splashAd.show(this.activity, this.viewGroup);
            } else {
                Log.i(this.tag, "SplashAd isn't ready to show, start to request.");
                this.splashAd.loadAd();
            }
        } catch (Exception e) {
            // Unlike the reward flow, the error is built by the mapper with no exception details,
            // so the cause only reaches the stack unwinding.
            YAdError yAdError = AdInfoMapper.companion.toYAdError(this.luckId, null);
            this.yPostListener.onFail(yAdError, AdInfoMapper.companion.toYatAdInfo(this.luckId, this.yatAdInfo));
            onRecycle();
        }
    }

    @Override
    public void onShow() {
        ATSplashAd ad = this.splashAd;
        if (ad != null) {
            ad.show(this.activity, this.viewGroup);
        }
    }

    @Override
    public void onRecycle() {
        ATSplashAd ad = this.splashAd;
        if (ad != null) {
            // The SDK's destroy method (spelled onDestory) runs before the base cleanup.
            ad.onDestory();
        }
        super.onRecycle();
    }
}
