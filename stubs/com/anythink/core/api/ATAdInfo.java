/*
 * Apart from placement, format, extras and channel, every getter gives a fixed value, where the
 * SDK reports the filled source's own data; getPublisherRevenue is thus always 12.5 / 1000 =
 * 0.0125.
 */
package com.anythink.core.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TopOn's ad info (com.anythink.core.api.ATAdInfo): the info of a stand-in fill of
 * one placement. toString gives JSON, as the SDK's does (with wf_id).
 */
public class ATAdInfo {
    private final String placementId;
    private final String format;
    private final Map<String, Object> localExtra;

    public ATAdInfo(String placementId, String format, Map<String, Object> localExtra) {
        this.placementId = placementId;
        this.format = format;
        this.localExtra = localExtra == null ? new HashMap<>() : localExtra;
    }

    public String getTopOnPlacementId() { return placementId; }
    public String getTopOnAdFormat() { return format; }
    public String getNetworkPlacementId() { return "standin-" + placementId; }
    public String getAdsourceId() { return "standin-source"; }
    public double getEcpm() { return 12.5; }
    public int getNetworkFirmId() { return 66; }
    public String getTpBidId() { return ""; }
    public Map<String, Object> getLocalExtra() { return localExtra; }
    public int getScenarioRewardNumber() { return 0; }
    public String getSubChannel() { return ""; }
    public String getRewardUserCustomData() { Object d = localExtra.get("user_custom_data"); return d == null ? "" : d.toString(); }
    public int getABTestId() { return 0; }
    public String getShowId() { return "show-" + placementId; }
    public String getAdNetworkType() { return "Network"; }
    public int getAdsourceIndex() { return 0; }
    public String getChannel() { return ATSDK.channel == null ? "" : ATSDK.channel; }
    public String getCountry() { return "CN"; }
    public String getCurrency() { return "RMB"; }
    public Map<String, Object> getCustomRule() { return new HashMap<>(); }
    public int getDismissType() { return 0; }
    public int getEcpmLevel() { return 1; }
    public String getEcpmPrecision() { return "publisher_defined"; }
    public Map<String, Object> getExtInfoMap() { return new HashMap<>(); }
    public int isHeaderBiddingAdsource() { return 0; }
    public Double getPublisherRevenue() { return getEcpm() / 1000; }
    public String getScenarioId() { return ""; }
    public String getScenarioRewardName() { return ""; }
    public int getSegmentId() { return 0; }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("adunit_id", placementId).put("adunit_format", format)
                    .put("network_placement_id", getNetworkPlacementId()).put("adsource_id", getAdsourceId())
                    .put("ecpm", getEcpm()).put("network_firm_id", getNetworkFirmId())
                    .put("wf_id", "wf-" + placementId).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
