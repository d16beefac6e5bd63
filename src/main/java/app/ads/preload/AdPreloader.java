/*
 * Starts loading splash, rewarded video, interstitial and native ads before they are shown. Each
 * preload method returns at once if the activity is null or the placement id is empty. Otherwise
 * it builds the SDK ad object, attaches a listener and starts the request. Only load success and
 * load failure reach the optional YResultCallBack: success with a null luck id, failure with the
 * placement id and a YAdError made from the SDK code and full error text. Play, click, show and
 * close events are ignored here.
 */
package app.ads.preload;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.talrevo.base.mode.YAdError;
import com.blankj.utilcode.util.StringUtils;
import com.talrevo.luck.listener.YResultCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告预加载器
 * 负责提前加载各类型广告
 */
public class AdPreloader {

    public static AdPreloader instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AdPreloader getInstance() {
        if (instance == null) {
            instance = new AdPreloader();
        }
        return instance;
    }

    /**
     * 预加载开屏广告
     *
     * @param activity 上下文
     * @param placementId 广告位ID
     * @param splashPreloaderListener 加载结果回调
     */
    public void preloadSplash(Activity activity, String placementId, YResultCallBack splashPreloaderListener) {
        // Invalid input returns silently: no callback fires, so a caller waiting on the callback
        // hears nothing.
        if (activity == null || StringUtils.isEmpty(placementId)) {
            return;
        }

        // The ad object is held only in this local; 5000 and the empty string go straight to the
        // SDK constructor along with the listener.
        ATSplashAd splashAd = new ATSplashAd(activity, placementId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                if (splashPreloaderListener != null) {
                    // Success is reported even when isTimeout is true, and with a null luck id
                    // rather than the placement id.
                    splashPreloaderListener.onAdLoadSuccess(null);
                }
            }

            // A timeout alone produces no callback; the caller hears back only through onAdLoaded
            // or onNoAdError.
            @Override
            public void onAdLoadTimeout() {

            }

            @Override
            public void onNoAdError(@NonNull AdError adError) {
                if (splashPreloaderListener != null) {
                    // The failure carries the placement id both as the luck id and inside the
                    // YAdError, together with the SDK's code and full error text.
                    splashPreloaderListener.onAdLoadFail(placementId, new YAdError(placementId, adError.getCode(), adError.getFullErrorInfo()));
                }
            }

            @Override
            public void onAdShow(@NonNull ATAdInfo entity) {

            }

            @Override
            public void onAdClick(@NonNull ATAdInfo entity) {

            }

            @Override
            public void onAdDismiss(@NonNull ATAdInfo entity, @NonNull ATSplashAdExtraInfo atSplashAdExtraInfo) {

            }
        },5000, "");
        // loadAd() starts the fetch; its result arrives later through the listener.
        splashAd.loadAd();
    }

    /**
     * 预加载激励视频广告
     *
     * @param activity 上下文
     * @param placementId 广告位ID
     * @param preloaderListener 加载结果回调
     */
    public void preloadRewardVideo(Activity activity, String placementId, Map<String, String> userInfo, YResultCallBack preloaderListener) {
        // Returns silently on a null activity or an empty placement id. Past that check, userInfo
        // must be non-null, because copying it into a new HashMap throws on null.
        if (activity == null || StringUtils.isEmpty(placementId)) {
            return;
        }

        // 创建激励视频广告实例
        ATRewardVideoAd mRewardVideoAd = new ATRewardVideoAd(activity, placementId);
        // The user id and custom data go with the load, for the reward's verification.
        mRewardVideoAd.setLocalExtra(new HashMap<>(userInfo));
        // The listener is attached before load() starts the request. Of its eight callbacks, only
        // loaded and failed reach preloaderListener.
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // 广告加载成功
                if (preloaderListener != null) {
                    preloaderListener.onAdLoadSuccess(null);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // 广告加载失败
                if (preloaderListener != null) {
                    preloaderListener.onAdLoadFail(placementId, new YAdError(placementId, adError.getCode(), adError.getFullErrorInfo()));
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                // 广告开始播放
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                // 广告播放完毕
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                // 广告播放失败
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // 广告关闭
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                // 用户获得奖励
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                // 广告被点击
            }
        });
        // Nothing is returned; the outcome arrives only through preloaderListener.
        mRewardVideoAd.load();
    }

    /**
     * 预加载插屏广告
     *
     * @param activity 上下文
     * @param placementId 广告位ID
     * @param preloaderListener 加载结果回调
     */
    public void preloadInterstitial(Activity activity, String placementId, YResultCallBack preloaderListener) {
        if (activity == null || StringUtils.isEmpty(placementId)) {
            return;
        }

        ATInterstitial mInterstitialAd = new ATInterstitial(activity, placementId);
        // Same pattern as the rewarded video: of the ten callbacks, only load success and load
        // failure are forwarded, while show, click, close, video, deeplink and download events do
        // nothing here.
        mInterstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                if (preloaderListener != null) {
                    preloaderListener.onAdLoadSuccess(null);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                if (preloaderListener != null) {
                    preloaderListener.onAdLoadFail(placementId, new YAdError(placementId, adError.getCode(), adError.getFullErrorInfo()));
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {

            }
        });
        // load() starts the request; the ATInterstitial is not kept after this method returns.
        mInterstitialAd.load();
    }

    /**
     * 预加载原生广告
     *
     * @param activity 上下文
     * @param placementId 广告位ID
     * @param preloaderListener 加载结果回调
     */
    public void preloadNative(Activity activity, String placementId, YResultCallBack preloaderListener) {
        if (activity == null || StringUtils.isEmpty(placementId)) {
            return;
        }

        // The native listener has only load success and load failure, and both are forwarded;
        // makeAdRequest then starts the request.
        ATNative atNative = new ATNative(activity, placementId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // 加载成功
                if (preloaderListener != null) {
                    preloaderListener.onAdLoadSuccess(null);
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // 加载失败
                if (preloaderListener != null) {
                    preloaderListener.onAdLoadFail(placementId, new YAdError(placementId, adError.getCode(), adError.getFullErrorInfo()));
                }
            }
        });
        atNative.makeAdRequest();
    }
}
