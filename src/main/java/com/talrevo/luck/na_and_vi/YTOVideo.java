/*
 * Loads and shows interstitial ads for one placement id through the ad SDK's ATInterstitial,
 * forwarding each lifecycle event to the inherited post listener and reporting fill, show, click
 * and failure events as JSON to JuliangAnalytics. onLoad creates an instance and either shows it
 * at once or loads it; the loaded callback then shows it unless preload mode is on. The main and
 * preloaded instances share both listeners, and the source-status listener keeps the latest ad
 * info in yatAdInfo for failure reports. Load failure, close and most video errors end in
 * onRecycle, which detaches the ad listeners.
 */
package com.talrevo.luck.na_and_vi;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.talrevo.base.ybase.JuliangAnalytics;
import com.talrevo.luck.listener.YBaseParams;

import app.ads.info.AdInfoMapper;

import org.json.JSONObject;

public final class YTOVideo extends YBaseParams {
    /**
     * Set only by proload and never cleared here. Once true, finished loads are no longer shown
     * automatically and every show starts another preload.
     */
    private boolean isPreLoad;
    /**
     * Instance created by onLoad; onShow shows only this one.
     */
    private ATInterstitial mInterstitialAd;
    /**
     * Instance from the latest proload call, kept so onRecycle can detach its listener.
     */
    private ATInterstitial mPreloadAd;
    private final String TAG = "Inter_video";

    //广告状态监听器
    private ATInterstitialExListener mATInterstitialExListener = new ATInterstitialExListener() {
        // Fires for both the main and the preloaded instance, because both share this listener.
        @Override
        public void onInterstitialAdLoaded() {
            Log.d(TAG, "onInterstitialAdLoaded");
            if (yPostListener != null) {
                yPostListener.onAdLoadSuccess(luckId);
            }
            // In normal mode a finished load shows the ad at once; in preload mode it only
            // notifies the post listener.
            if (!isPreLoad) {
                onShow();
            }
            try {
                JSONObject json = new JSONObject();
                // Platform, ad id and name are empty and eCPM is 0 because this callback carries
                // no ATAdInfo.
                json.putOpt("ad_platform", "");
                json.putOpt("ad_id", "");
                json.putOpt("ad_type", luckTypeId);
                json.putOpt("ad_page", activity.getClass().getCanonicalName());
                json.putOpt("ad_placement_name", "");
                json.putOpt("ad_placement_id", luckId);
                json.putOpt("ad_ecpm", 0);
                JuliangAnalytics.INSTANCE.ad_filled_success(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            Log.d(TAG, "广告加载失败==" + ((adError != null) ? adError.getFullErrorInfo() : null));
            // This callback carries only the error, so the ad info comes from yatAdInfo, the last
            // source recorded by the status listener.
            yPostListener.onFail(AdInfoMapper.companion.toYAdError(luckId, adError), AdInfoMapper.companion.toYatAdInfo(luckId, yatAdInfo));
            // The analytics event is sent only when the SDK supplies an error, but the recycle
            // below runs either way.
            if (adError != null) {
                try {
                    JSONObject json = new JSONObject();
                    json.putOpt("ad_platform", "");
                    json.putOpt("ad_id", "");
                    json.putOpt("ad_type", luckTypeId);
                    json.putOpt("ad_page", activity.getClass().getCanonicalName());
                    json.putOpt("ad_placement_name", "");
                    json.putOpt("ad_placement_id", luckId);
                    json.putOpt("ad_ecpm", 0);
                    json.putOpt("complete", false);
                    json.putOpt("duration", 0);
                    json.putOpt("ad_app_name", "");
                    json.putOpt("error_info", adError.getFullErrorInfo());
                    JuliangAnalytics.INSTANCE.ad_show_failed(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Detaches the ad listener from both instances so no later callback from them reaches
            // this object.
            onRecycle();
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            Log.d(TAG, "onInterstitialAdClicked");
            yPostListener.onAdClick(AdInfoMapper.companion.toYatAdInfo(luckId, atAdInfo));
            if (atAdInfo != null) {
                try {
                    JSONObject json = new JSONObject();

                    int networkFirmId = atAdInfo.getNetworkFirmId();
                    json.putOpt("ad_platform", networkFirmId);

                    // putOpt skips null values, so a null network placement id leaves ad_id out of
                    // the JSON.
                    String networkPlacementId = atAdInfo.getNetworkPlacementId();
                    json.putOpt("ad_id", networkPlacementId);

                    json.putOpt("ad_type", luckTypeId);

                    json.putOpt("ad_page", activity.getClass().getCanonicalName());

                    json.putOpt("ad_placement_name", "");

                    json.putOpt("ad_placement_id", luckId);

                    // putOpt throws for a NaN or infinite double; the catch then drops the event,
                    // but the click has already been forwarded above.
                    double ecpm = atAdInfo.getEcpm();
                    json.putOpt("ad_ecpm", ecpm);

                    json.putOpt("complete", false);
                    json.putOpt("duration", 0);
                    // ad_app_name holds the same network firm id as ad_platform.
                    json.putOpt("ad_app_name", networkFirmId);
                    JuliangAnalytics.INSTANCE.ad_click(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            Log.d(TAG, "onInterstitialAdShow "+atAdInfo);
            // Forwards the show before the analytics event, so the post listener is notified even
            // if building the JSON fails.
            yPostListener.onAdShow(AdInfoMapper.companion.toYatAdInfo(luckId, atAdInfo));

            if (atAdInfo != null) {
                try {
                    JSONObject json = new JSONObject();

                    int networkFirmId = atAdInfo.getNetworkFirmId();
                    json.putOpt("ad_platform", networkFirmId);

                    String networkPlacementId = atAdInfo.getNetworkPlacementId();
                    json.putOpt("ad_id", networkPlacementId);

                    json.putOpt("ad_type", luckTypeId);

                    json.putOpt("ad_page", activity.getClass().getCanonicalName());

                    json.putOpt("ad_placement_name", "");

                    json.putOpt("ad_placement_id", luckId);

                    double ecpm = atAdInfo.getEcpm();
                    json.putOpt("ad_ecpm", ecpm);

                    json.putOpt("complete", false);
                    json.putOpt("duration", 0);
                    json.putOpt("ad_app_name", networkFirmId);
                    JuliangAnalytics.INSTANCE.ad_show_success(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // In preload mode each show starts loading another instance through proload, which
            // replaces mPreloadAd.
            if (isPreLoad) {
                proload();
            }
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            Log.d(TAG, "onInterstitialAdClose");
            yPostListener.onAdDismiss(AdInfoMapper.companion.toYatAdInfo(luckId, atAdInfo));
            // Closing ends this ad: the dismiss is forwarded first, then the listeners are
            // detached.
            onRecycle();
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            Log.d(TAG, "onVideoError");
            // A null error, or one whose platform code is "5002", is ignored entirely: no fail
            // callback, no report and no recycle, so the listeners stay attached.
            if (adError != null && !"5002".equals(adError.getPlatformCode())) {
                yPostListener.onFail(AdInfoMapper.companion.toYAdError(luckId, adError), AdInfoMapper.companion.toYatAdInfo(luckId, yatAdInfo));

                try {
                    JSONObject json = new JSONObject();
                    json.putOpt("ad_platform", "");
                    json.putOpt("ad_id", "");
                    json.putOpt("ad_type", luckTypeId);
                    json.putOpt("ad_page", activity.getClass().getCanonicalName());
                    json.putOpt("ad_placement_name", "");
                    json.putOpt("ad_placement_id", luckId);
                    json.putOpt("ad_ecpm", 0);
                    json.putOpt("complete", false);
                    json.putOpt("duration", 0);
                    json.putOpt("ad_app_name", "");
                    json.putOpt("error_info", adError.getFullErrorInfo());
                    JuliangAnalytics.INSTANCE.ad_show_failed(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onRecycle();
            }
        }

        @Override
        public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

        }

        @Override
        public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

        }
    };

    /**
     * Each callback stores the incoming info in yatAdInfo before forwarding, so failure paths that
     * receive no ATAdInfo can report the most recent source. Forwarding is skipped when
     * yPostListener is null, but the info is still stored.
     */
    private ATAdSourceStatusListener adSourceStatusListener = new ATAdSourceStatusListener() {

        //开始竞技
        public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {
            yatAdInfo = atAdInfo;
            if (yPostListener != null) {
                yPostListener.onAdSourceBiddingAttempt(AdInfoMapper.companion.toYatAdInfo(luckId, atAdInfo));
            }
        }

        //竞技成功
        public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {
            yatAdInfo = atAdInfo;
            if (yPostListener != null) {
                yPostListener.onAdSourceBiddingFilled(AdInfoMapper.companion.toYatAdInfo(luckId, atAdInfo));
            }
        }

        //竞技失败
        public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {
            yatAdInfo = atAdInfo;
            if (yPostListener != null) {
                yPostListener.onAdSourceBiddingFail(AdInfoMapper.companion.toYatAdInfo(luckId, atAdInfo), AdInfoMapper.companion.toYAdError(luckId, adError));
            }
        }


        public void onAdSourceAttempt(ATAdInfo atAdInfo) {
            yatAdInfo = atAdInfo;
            if (yPostListener != null) {
                yPostListener.onAdSourceAttempt(AdInfoMapper.companion.toYatAdInfo(luckId, atAdInfo));
            }
        }


        public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {
            yatAdInfo = atAdInfo;
            if (yPostListener != null) {
                yPostListener.onAdSourceLoadFilled(AdInfoMapper.companion.toYatAdInfo(luckId, atAdInfo));
            }
        }

        public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {
            yatAdInfo = atAdInfo;
            if (yPostListener != null) {
                yPostListener.onAdSourceLoadFail(AdInfoMapper.companion.toYatAdInfo(luckId, atAdInfo), AdInfoMapper.companion.toYAdError(luckId, adError));
            }
        }
    };

    @Override
    public void onLoad() {
        try {
            yPostListener.onRequest(luckId);
            // Each call creates a fresh instance that replaces mInterstitialAd. Both listeners are
            // attached before show or load, so no callback fires before they are in place.
            mInterstitialAd = new ATInterstitial(activity, luckId);
            mInterstitialAd.setAdListener(mATInterstitialExListener);
            mInterstitialAd.setAdSourceStatusListener(adSourceStatusListener);

            // If an ad for this placement is already ready it is shown directly. Otherwise load
            // runs, and its success callback shows the ad unless preload mode is on.
            if (mInterstitialAd.isAdReady()) {
                Log.i(TAG, "InteractionAd is ready to show.");
                mInterstitialAd.show(activity);
            } else {
                Log.i(TAG, "InteractionAd isn't ready to show, start to request.");
                mInterstitialAd.load();
            }
        } catch (Exception e) {
            // Any exception during setup is reported as a failure with a null SDK error and the
            // latest source info, then the instance is recycled.
            yPostListener.onFail(AdInfoMapper.companion.toYAdError(luckId, null), AdInfoMapper.companion.toYatAdInfo(luckId, yatAdInfo));
            onRecycle();
        }

    }

    /**
     * Does nothing if onLoad has not yet created an instance.
     */
    @Override
    public void onShow() {
        if (mInterstitialAd != null)
            mInterstitialAd.show(activity);
    }

    // Loads another interstitial in advance; it is not shown when it finishes loading
    public final void proload() {
        // The preloaded instance is kept only to be detached on recycle. Its load still fires
        // onInterstitialAdLoaded and onAdLoadSuccess through the shared listener.
        isPreLoad = true;
        ATInterstitial insert = new ATInterstitial(activity, luckId);
        mPreloadAd = insert;
        insert.setAdListener(mATInterstitialExListener);
        insert.setAdSourceStatusListener(adSourceStatusListener);
        insert.load();
    }

    public final ATAdSourceStatusListener getAdSourceStatusListener() {
        return this.adSourceStatusListener;
    }

    /**
     * The new listener is attached only to instances that onLoad or proload create afterwards;
     * existing instances keep the one they were given.
     */
    public final void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.adSourceStatusListener = listener;
    }

    @Override
    public void onRecycle() {
        // Only the ad listeners are cleared; the source-status listeners stay attached to both
        // instances.
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(null);
        }
        if (mPreloadAd != null) {
            mPreloadAd.setAdListener(null);
        }
        // Base cleanup runs after both instances are detached.
        super.onRecycle();
    }
}
