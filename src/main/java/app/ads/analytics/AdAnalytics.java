/*
 * Builds an ad-fill event as JSON from the luck id, type id, page and the SDK's ATAdInfo, and
 * hands it to the ad_filled_success reporter. Callers go through the shared companion instance.
 * reportAdFilledWithDefaults fills omitted arguments from bit flags, then delegates to
 * reportAdFilled. No state is kept between calls, and an exception while building or sending the
 * event is printed, not thrown.
 */
package app.ads.analytics;

import com.anythink.core.api.ATAdInfo;
import com.talrevo.base.ybase.JuliangAnalytics;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * 广告数据上报
 */
public class AdAnalytics {

    /**
     * Single shared reporter.
     */
    public static final AdFillReporter companion = new AdFillReporter();

    /**
     * 广告填充数据上报
     */
    public static final class AdFillReporter {

        public AdFillReporter() {
        }

        /**
         * Always returns 0; the getStatusCode call made first does not change that.
         */
        public final int getDefaultValue() {
            getStatusCode();
            return 0;
        }

        /**
         * 按 mask 的标志位为未传入的参数填入默认值后上报
         */
        public static void reportAdFilledWithDefaults(AdFillReporter reporter, String activity, String luckId, int luckTypeId, ATAdInfo adInfo, Long fillTime, Integer filledSource, int mask) {
            // Each mask bit replaces one argument: 8 drops adInfo to null, 0x10 sets fillTime to 0
            // and 0x20 sets filledSource to 2. Example: mask 0x28 reports with no ad info and
            // source 2 but keeps the given fillTime. Other bits are ignored here.
            reporter.reportAdFilled(activity, luckId, luckTypeId, (mask & 8) != 0 ? null : adInfo,
                    (mask & 0x10) != 0 ? Long.valueOf(0L) : fillTime,
                    (mask & 0x20) != 0 ? Integer.valueOf(2) : filledSource);
        }

        /**
         * 广告填充数据上报
         * @param activity        页面
         * @param luckId          广告 luckId
         * @param luckTypeId      广告 typeId
         * @param adInfo          广告原始数据
         * @param fillTime       广告填充耗时
         * @param filledSource    填充来源
         */
        public final void reportAdFilled(String activity, String luckId, int luckTypeId, ATAdInfo adInfo, Long fillTime, Integer filledSource) {
            // luckId must be non-null and is sent as ad_physical_id; a null activity just leaves
            // ad_page out of the event.
            Intrinsics.checkNotNullParameter(luckId, "luckId");
            String wf_id = "";
            // wf_id is read from the JSON text of adInfo.toString(); any failure to parse or read
            // it is swallowed and leaves wf_id as the empty string.
            try {
                if (new JSONObject(adInfo != null ? adInfo.toString() : null).has("wf_id")) {
                    wf_id = new JSONObject(adInfo != null ? adInfo.toString() : null).getString("wf_id");
                }
            } catch (Exception e) {
            }
            try {
                JSONObject json = new JSONObject();
                getDefaultValue();
                // putOpt skips null values, so with a null adInfo every field taken from it is
                // left out of the event rather than sent as null.
                json.putOpt("ad_sdk", Integer.valueOf(0));
                json.putOpt("ad_type", Integer.valueOf(luckTypeId));
                json.putOpt("ad_page", activity);
                json.putOpt("ad_placement_name", "");
                json.putOpt("ad_platform", adInfo != null ? Integer.valueOf(adInfo.getNetworkFirmId()) : null);
                json.putOpt("ad_id", adInfo != null ? adInfo.getNetworkPlacementId() : null);
                json.putOpt("ad_source_id", adInfo != null ? adInfo.getAdsourceId() : null);
                json.putOpt("ad_placement_id", adInfo != null ? adInfo.getTopOnPlacementId() : null);
                json.putOpt("ad_physical_id", luckId);
                json.putOpt("ad_ecpm", adInfo != null ? Double.valueOf(adInfo.getEcpm()) : null);
                json.putOpt("segment_id", adInfo != null ? Integer.valueOf(adInfo.getSegmentId()) : null);
                json.putOpt("scenario_id", adInfo != null ? adInfo.getScenarioId() : null);
                json.putOpt("sub_channel", adInfo != null ? adInfo.getSubChannel() : null);
                json.putOpt("ad_channel", adInfo != null ? adInfo.getChannel() : null);
                json.putOpt("ab_test_id", adInfo != null ? Integer.valueOf(adInfo.getABTestId()) : null);
                json.putOpt("scenario_reward_name", adInfo != null ? adInfo.getScenarioRewardName() : null);
                json.putOpt("scenario_reward_number", adInfo != null ? Integer.valueOf(adInfo.getScenarioRewardNumber()) : null);
                json.putOpt("filled_source", filledSource);
                json.putOpt("wf_id", wf_id);
                json.putOpt("fill_time", fillTime);
                JuliangAnalytics.INSTANCE.ad_filled_success(json);
            } catch (Exception e) {
                // Failures are only printed, so the caller never learns that the event was not
                // sent.
                e.printStackTrace();
            }
        }
    }

    public static final int getStatusCode() {
        return 0;
    }
}
