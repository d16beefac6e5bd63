/*
 * Creates stateless result callbacks for preloads, each closing over the activity, the preload
 * start time and the ad type; createSplash adds nothing over create.
 */
package app.sdk.ads.listener;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.talrevo.base.mode.LuckTypeId;
import com.talrevo.base.mode.YAdError;
import com.talrevo.luck.listener.YResultCallBack;
import com.talrevo.luck.utils.CountTime;

import app.ads.analytics.AdAnalytics;

/**
 * The answers of LuckHelper.preloadAd: a filled preload stamps its type's fill time in CountTime
 * and reports the fill (time since the preload pass began, filled_source 1); a failure is logged.
 */
public final class PreloadListeners {
    private PreloadListeners() {
    }

    public static YResultCallBack createSplash(Activity activity, long adFillTime, int adType) {
        return create(activity, adFillTime, adType);
    }

    public static YResultCallBack create(Activity activity, long adFillTime, int adType) {
        return new YResultCallBack() {
            @Override
            public void onAdLoadSuccess(String luckId) {
                // Every LuckTypeId whose ad type matches is stamped, so when several ids share one
                // type, each gets a fill time.
                for (LuckTypeId type : LuckTypeId.values()) {
                    if (type.getAdType() == adType) CountTime.INSTANCE.countAllPreloadTime(type);
                }
                // A null activity or a null luckId becomes an empty string, so the report never
                // gets null for either.
                String page = activity == null ? "" : activity.getClass().getCanonicalName();
                // The elapsed time is now minus adFillTime: a pass that started at 1000 ms and
                // filled at 1450 ms reports 450.
                AdAnalytics.companion.reportAdFilled(page, luckId == null ? "" : luckId, adType, null,
                        System.currentTimeMillis() - adFillTime, 1);
            }

            @Override
            public void onAdLoadFail(String luckId, YAdError adError) {
                LogUtils.e("preload failed", luckId, adError);
            }
        };
    }
}
