/*
 * Builds one ad load from an activity and a position bean. The constructor picks a loader for the
 * bean's format, fills in its shared fields and attaches an inner listener. load() then starts
 * that loader, or reports failure at once when there is none. Everything the loader reports comes
 * back through the listener. The listener records timing in CountTime, reports a successful fill
 * to AdAnalytics, and forwards load success, failure and close to the caller's optional callback.
 * Builder collects the activity, bean, container and callback before builder() creates the
 * instance.
 */
package com.talrevo.luck.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.talrevo.base.mode.LuckTypeId;
import com.talrevo.base.mode.YATAdInfo;
import com.talrevo.base.mode.YAdError;
import com.talrevo.base.mode.YBean;
import com.talrevo.luck.listener.YBaseParams;
import com.talrevo.luck.listener.YPostListener;
import com.talrevo.luck.listener.YResultCallBack;
import com.talrevo.luck.na_and_vi.YTOVideo;
import com.talrevo.luck.utils.CountTime;

import app.ad.NativeAdLoader;
import app.ad.RewardVideoParams;
import app.ad.SplashAdParams;
import app.ads.analytics.AdAnalytics;

/**
 * One ad placement to load: the format for the bean's LuckTypeId (splash, reward, interstitial,
 * native) with its fields filled. Its events stamp CountTime, report the fill to analytics and
 * reach the caller's YResultCallBack.
 */
public final class LuckSource {
    /** The format that loads this placement; null when the bean is missing or of a type no format serves. */
    public final YBaseParams yBaseParams;
    /**
     * May be null; every use is guarded, so an absent callback silently drops results.
     */
    private final YResultCallBack yResultCallBack;

    private LuckSource(Builder builder) {
        this.yResultCallBack = builder.yResultCallBack;
        // A null bean, or a format with no loader, leaves yBaseParams null, which load() turns
        // into an immediate onFail.
        this.yBaseParams = builder.yBean == null ? null : paramsFor(builder.yBean.getLuckTypeId());
        // Fields are set only when a loader exists; the bean is non-null here, because a loader
        // can only come from a bean.
        if (yBaseParams != null) {
            yBaseParams.activity = builder.activity;
            yBaseParams.luckId = builder.yBean.getLuckId();
            yBaseParams.luckTypeId = builder.yBean.getLuckTypeId().getAdType();
            yBaseParams.viewGroup = builder.viewGroup;
            // Each instance gets its own bridge, which reads this instance's yBaseParams when
            // events arrive.
            yBaseParams.yPostListener = new PostBridge();
        }
    }

    private static YBaseParams paramsFor(LuckTypeId type) {
        // A null type returns null here, because a switch on a null enum would throw
        // NullPointerException.
        if (type == null) return null;
        switch (type) {
            case SPLASH:
                return new SplashAdParams();
            case REWARD:
                return new RewardVideoParams();
            case INSERT:
                return new YTOVideo();
            case NATIVE:
                return new NativeAdLoader();
            // VIDEOS and OTHER land here: a VIDEOS bean gets no loader, so load() fails with code
            // "-1".
            default:
                return null;
        }
    }

    public void load() {
        // This failure goes to onFail, not onAdLoadFail, and carries an empty id instead of the
        // bean's.
        if (yBaseParams == null) {
            if (yResultCallBack != null) yResultCallBack.onFail(new YAdError("", "-1", "no ad for this position"));
            return;
        }
        yBaseParams.onLoad();
    }

    /** Passes the format's events on: timings to CountTime, the fill to analytics, results to the caller. */
    private final class PostBridge implements YPostListener {
        @Override
        public void onRequest(String luckId) {
            // Only the request time is recorded; luckId is not used.
            CountTime.INSTANCE.setReqLoadTime(System.currentTimeMillis());
        }

        @Override
        public void onAdLoadSuccess(String luckId) {
            // The fill time goes to analytics along with the loader's latest network ad info.
            // yBaseParams.activity must be non-null here, because its class name is read.
            long fillTime = CountTime.INSTANCE.countFillTime();
            // filled_source keeps its default (2) for a load; preloads report 1
            AdAnalytics.AdFillReporter.reportAdFilledWithDefaults(AdAnalytics.companion, yBaseParams.activity.getClass().getCanonicalName(),
                    luckId, yBaseParams.luckTypeId, yBaseParams.yatAdInfo, fillTime, null, 0x20);
            // The analytics report runs before the caller's callback.
            if (yResultCallBack != null) yResultCallBack.onAdLoadSuccess(luckId);
        }

        @Override
        public void onFail(YAdError adError, YATAdInfo atAdInfo) {
            // The ad info that comes with a failure is dropped; only the error reaches the caller.
            if (yResultCallBack != null) yResultCallBack.onFail(adError);
        }

        @Override
        public void onExpose(String luckId) {
            // The id-based and info-based show events both record the show time in the same way.
            CountTime.INSTANCE.countShowTime();
        }

        @Override
        public void onClick(String luckId, int x, int y) {
            // The click coordinates are not used.
            CountTime.INSTANCE.countClickTime();
        }

        @Override
        public void onAdShow(YATAdInfo atAdInfo) {
            CountTime.INSTANCE.countShowTime();
        }

        @Override
        public void onAdClick(YATAdInfo atAdInfo) {
            CountTime.INSTANCE.countClickTime();
        }

        @Override
        public void onAdDismiss(YATAdInfo atAdInfo) {
            // A close is reported with the loader's luckId, not the id inside atAdInfo.
            if (yResultCallBack != null) yResultCallBack.onAdClose(yBaseParams.luckId, atAdInfo);
        }

        @Override
        public void onAdSourceBiddingAttempt(YATAdInfo atAdInfo) {
            // This and the bidding and per-source events below are only logged; they reach neither
            // analytics nor the caller. atAdInfo must be non-null, because its id is read.
            LogUtils.d("onAdSourceBiddingAttempt", atAdInfo.getLuckId());
        }

        @Override
        public void onAdSourceBiddingFilled(YATAdInfo atAdInfo) {
            LogUtils.d("onAdSourceBiddingFilled", atAdInfo.getLuckId());
        }

        @Override
        public void onAdSourceBiddingFail(YATAdInfo atAdInfo, YAdError adError) {
            LogUtils.d("onAdSourceBiddingFail", atAdInfo.getLuckId(), adError);
        }

        @Override
        public void onAdSourceAttempt(YATAdInfo atAdInfo) {
            LogUtils.d("onAdSourceAttempt", atAdInfo.getLuckId());
        }

        @Override
        public void onAdSourceLoadFilled(YATAdInfo atAdInfo) {
            LogUtils.d("onAdSourceLoadFilled", atAdInfo.getLuckId());
        }

        @Override
        public void onAdSourceLoadFail(YATAdInfo atAdInfo, YAdError adError) {
            LogUtils.d("onAdSourceLoadFail", atAdInfo.getLuckId(), adError);
        }
    }

    /**
     * The activity and bean are required by the constructor; the container and callback are
     * optional and default to null.
     */
    public static final class Builder {
        private final Activity activity;
        private final YBean yBean;
        private ViewGroup viewGroup;
        private YResultCallBack yResultCallBack;

        public Builder(Activity activity, YBean yBean) {
            this.activity = activity;
            this.yBean = yBean;
        }

        /**
         * Returns the builder, so calls can be chained.
         */
        public Builder setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
            return this;
        }

        public Builder setYResultCallBack(YResultCallBack yResultCallBack) {
            this.yResultCallBack = yResultCallBack;
            return this;
        }

        /**
         * Each call builds a new LuckSource with a fresh loader from the current settings.
         */
        public LuckSource builder() {
            return new LuckSource(this);
        }
    }
}
