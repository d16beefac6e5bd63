/*
 * Converts the ad SDK's ATAdInfo and AdError objects into the app's YATAdInfo and YAdError types,
 * keyed by a luck id. All work goes through the shared companion converter, which keeps no state.
 * A missing SDK object never yields null: each method returns a fallback built from the luck id
 * and fixed or supplied defaults.
 */
package app.ads.info;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.talrevo.base.mode.YATAdInfo;
import com.talrevo.base.mode.YAdError;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Top 格式广告信息转换器
 */
public final class AdInfoMapper {
    /**
     * Single shared converter.
     */
    public static final AdInfoConverter companion = new AdInfoConverter();

    /**
     * 广告信息适配器
     */
    public static final class AdInfoConverter {

        public AdInfoConverter() {
        }

        /**
         * 转 YATAdInfo
         */
        public final YATAdInfo toYatAdInfo(String luckId, ATAdInfo adInfo) {
            // Everything, including the null check on luckId, runs inside the try, so any
            // Throwable is rethrown unchanged through sneakyThrow.
            try {
                Intrinsics.checkNotNullParameter(luckId, "luckId");
                if (adInfo != null) {
                    // The constructor is given the network placement id, ad source id, eCPM and
                    // network firm id; the setters then copy the remaining fields one by one, with
                    // the ad source id set a second time.
                    YATAdInfo ytInfo = new YATAdInfo(luckId, adInfo.getNetworkPlacementId(), adInfo.getAdsourceId(), adInfo.getEcpm(), adInfo.getNetworkFirmId());
                    ytInfo.setTpBidId(adInfo.getTpBidId());
                    ytInfo.setTopOnPlacementId(adInfo.getTopOnPlacementId());
                    ytInfo.setLocalExtra(adInfo.getLocalExtra());
                    ytInfo.setScenarioRewardNumber(adInfo.getScenarioRewardNumber());
                    ytInfo.setSubChannel(adInfo.getSubChannel());
                    ytInfo.setRewardUserCustomData(adInfo.getRewardUserCustomData());
                    ytInfo.setAdsourceId(adInfo.getAdsourceId());
                    ytInfo.setAbTestId(adInfo.getABTestId());
                    ytInfo.setShowId(adInfo.getShowId());
                    ytInfo.setAdNetworkType(adInfo.getAdNetworkType());
                    ytInfo.setAdsourceIndex(adInfo.getAdsourceIndex());
                    ytInfo.setChannel(adInfo.getChannel());
                    ytInfo.setCountry(adInfo.getCountry());
                    ytInfo.setCurrency(adInfo.getCurrency());
                    ytInfo.setCustomRule(adInfo.getCustomRule());
                    ytInfo.setDismissType(adInfo.getDismissType());
                    ytInfo.setEcpmLevel(adInfo.getEcpmLevel());
                    ytInfo.setEcpmPrecision(adInfo.getEcpmPrecision());
                    ytInfo.setExtInfoMap(adInfo.getExtInfoMap());
                    ytInfo.setHeaderBiddingAdsource(adInfo.isHeaderBiddingAdsource());
                    ytInfo.setPublisherRevenue(adInfo.getPublisherRevenue());
                    ytInfo.setScenarioId(adInfo.getScenarioId());
                    ytInfo.setScenarioRewardName(adInfo.getScenarioRewardName());
                    ytInfo.setSegmentId(adInfo.getSegmentId());
                    ytInfo.setTopOnAdFormat(adInfo.getTopOnAdFormat());
                    // wf_id is taken from the JSON text of adInfo.toString(); when the key is
                    // absent the field becomes an empty string. Text that isn't a JSON object
                    // makes the JSONException propagate to the caller.
                    if (new JSONObject(adInfo.toString()).has("wf_id")) {
                        ytInfo.setWfId(new JSONObject(adInfo.toString()).getString("wf_id"));
                    } else {
                        ytInfo.setWfId("");
                    }
                    return ytInfo;
                }
                // A null adInfo gives an object with empty ids, eCPM 0.0 and firm id 0, so callers
                // always get a result.
                return new YATAdInfo(luckId, "", "", 0.0, 0);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * 转 YAdError，adError 为空时使用 code 与 errorInfo
         */
        public final YAdError toYAdErrorWithInfo(String luckId, AdError adError, String errorInfo, String code) {
            Intrinsics.checkNotNullParameter(luckId, "luckId");
            Intrinsics.checkNotNullParameter(code, "code");
            // With an SDK error, its own code and full message are used and the code and errorInfo
            // arguments are ignored; errorInfo is not null-checked and may pass through as null.
            if (adError != null) {
                YAdError yAdError = new YAdError(luckId, adError.getCode(), adError.getFullErrorInfo());
                yAdError.setPlatformCode(adError.getPlatformCode());
                yAdError.setPlatformMSG(adError.getPlatformMSG());
                return yAdError;
            }
            return new YAdError(luckId, code, errorInfo);
        }

        public final YAdError toYAdError(String luckId, AdError adError) {
            Intrinsics.checkNotNullParameter(luckId, "luckId");
            if (adError != null) {
                YAdError yAdError = new YAdError(luckId, adError.getCode(), adError.getFullErrorInfo());
                yAdError.setPlatformCode(adError.getPlatformCode());
                yAdError.setPlatformMSG(adError.getPlatformMSG());
                return yAdError;
            }
            // Without an SDK error the result carries code "-1" and an empty message; platform
            // code and message are left unset.
            return new YAdError(luckId, "-1", "");
        }

        // 不声明受检异常，原样抛出捕获到的异常
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // Because T is erased, the cast does nothing at run time and the original Throwable,
            // checked or not, is thrown as is. The RuntimeException return type only lets callers
            // write throw sneakyThrow(t); no value is ever returned.
            throw (T) thrown;
        }
    }
}
