/*
 * Wraps the JuliangAnalytics singleton and the ThinkingAnalyticsSDK behind one facade that callers
 * reach through the static instance. initSdk must run first: it copies stored identifiers and
 * device values onto JuliangAnalytics, builds a TDConfig, and keeps the resulting SDK in the
 * static sdk field, which enableAppEndTracking later reads. Most methods pass their arguments
 * straight to JuliangAnalytics. The ad methods first flatten a YAdInfos into a JSONObject payload,
 * then send it through an event-specific call, and send nothing if building the payload throws.
 */
package app.analytics;

import android.content.Context;

import app.network.UrlConfig;

import cn.juliangdata.android.TDConfig;
import cn.juliangdata.android.ThinkingAnalyticsSDK;

import com.talrevo.base.mode.GamePass;
import com.talrevo.base.mode.UnitType;
import com.talrevo.base.mode.UserCashOut;
import com.talrevo.base.mode.YAdInfos;
import com.talrevo.base.mode.YConsumption;
import com.talrevo.base.mode.YRejlxkc;
import com.talrevo.base.ybase.JuliangAnalytics;
import com.blankj.utilcode.util.LogUtils;
import com.talrevo.base.yuts.XDeviceUtil;
import com.talrevo.base.yuts.YMmkvUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsManager {
    /**
     * Eagerly created shared instance; initSdkWithUnit also calls initSdk through it rather than
     * through this.
     */
    public static final AnalyticsManager instance = new AnalyticsManager();
    /**
     * Null until initSdk has run, then holds whatever sharedInstance returned;
     * enableAppEndTracking reads it and skips its work while it is still null.
     */
    public static ThinkingAnalyticsSDK sdk;

    /**
     * Every identifier is read fresh from MMKV storage or XDeviceUtil on each call, so calling
     * this again pushes the current values. All of them are set on JuliangAnalytics before
     * sharedInstance receives the config.
     */
    public final void initSdk(@NotNull Context context) {
        LogUtils.d("数据埋点开始初始化");
        JuliangAnalytics analytics = JuliangAnalytics.INSTANCE;
        analytics.setApp_source(YMmkvUtils.getString("app_source"));
        analytics.setUser_id(YMmkvUtils.getString("app_user_id"));
        analytics.setOaid(YMmkvUtils.getString("rT8gVjhtUHNr2pvVPRmDqQ=="));
        analytics.setFingerprint(XDeviceUtil.INSTANCE.getDeviceId());
        analytics.setMac(XDeviceUtil.INSTANCE.getMac());
        analytics.setImei(XDeviceUtil.INSTANCE.getAzem());
        analytics.setChannel(YMmkvUtils.getString("app_channel"));
        UrlConfig.Companion urlConfig = UrlConfig.companion;
        TDConfig config = TDConfig.getInstance(context, "1234", urlConfig.getHostUrl(7));
        // Track logging follows the stored app_is_log_debug flag and stays off when that key is
        // absent, because the default passed is false.
        ThinkingAnalyticsSDK.enableTrackLog(YMmkvUtils.getBoolean("app_is_log_debug", false));
        // Stored statically so enableAppEndTracking can reach the SDK later; until this line runs,
        // that method has no effect.
        AnalyticsManager.sdk = analytics.sharedInstance(config);
        LogUtils.d("数据埋点初始化成功 " + urlConfig.getHostUrl(7));
    }

    /**
     * Persists the unit under "analytice_unit" before initialising. A null unitType stores 0, so
     * initSdkWithUnit(ctx, null) writes 0 and then runs initSdk(ctx) exactly as a direct call
     * would.
     */
    public final void initSdkWithUnit(@NotNull Context context, @Nullable UnitType unitType) {
        if (unitType != null) {
            YMmkvUtils.set("analytice_unit", unitType.getUnit());
        } else {
            YMmkvUtils.set("analytice_unit", 0);
        }

        AnalyticsManager.instance.initSdk(context);
    }

    public final void bindWechat(@NotNull String open_id, @NotNull String unionid) {
        JuliangAnalytics.INSTANCE.bindWechat(open_id, unionid);
    }

    public final void trackPermission(@NotNull String trackPermission) {
        JuliangAnalytics.INSTANCE.trackPermission(trackPermission);
    }

    public final void trackLogin(@NotNull String register_time, @NotNull String phone, @Nullable String email) {
        JuliangAnalytics.INSTANCE.login(register_time, phone, email);
    }

    /**
     * Unlike the other forwarding methods, this one declares JSONException, so callers must handle
     * it.
     */
    public final void updateOaid(@NotNull String oaid) throws JSONException {
        JuliangAnalytics.INSTANCE.updateOaid(oaid);
    }

    public final void updateUserId() {
        JuliangAnalytics.INSTANCE.updateUserId();
    }

    public final void startApp() {
        JuliangAnalytics.INSTANCE.startApp();
    }

    /**
     * Builds the standard ad payload. putOpt skips any entry whose value is null, so a missing
     * field is left out of the JSON rather than sent as null. ad_platform and ad_app_name both
     * carry getNetworkFirmId(). Any exception is caught and the click is not reported, including a
     * NullPointerException when getLuckTypeId() returns null.
     */
    public final void trackAdClick(@NotNull YAdInfos adConfig) {
        try {
            JSONObject load_ad_data = new JSONObject();
            load_ad_data.putOpt("ad_platform", adConfig.getNetworkFirmId());
            load_ad_data.putOpt("ad_id", adConfig.getNetworkPlacementId());
            load_ad_data.putOpt("ad_type", adConfig.getLuckTypeId().getAdType());
            load_ad_data.putOpt("ad_page", adConfig.getJavaClass());
            load_ad_data.putOpt("ad_placement_name", adConfig.getAd_placement_name());
            load_ad_data.putOpt("ad_placement_id", adConfig.getLuckId());
            load_ad_data.putOpt("ad_ecpm", adConfig.getEcpm());
            load_ad_data.putOpt("complete", adConfig.getComplete());
            load_ad_data.putOpt("duration", adConfig.getDuration());
            load_ad_data.putOpt("ad_app_name", adConfig.getNetworkFirmId());
            JuliangAnalytics.INSTANCE.ad_click(load_ad_data);
        } catch (Exception e) {
        }

    }

    /**
     * Same payload as trackAdClick, sent as a play-end event; on any exception nothing is sent.
     */
    public final void trackAdPlayEnd(@NotNull YAdInfos adConfig) {

        try {
            JSONObject load_ad_data = new JSONObject();
            load_ad_data.putOpt("ad_platform", adConfig.getNetworkFirmId());
            load_ad_data.putOpt("ad_id", adConfig.getNetworkPlacementId());
            load_ad_data.putOpt("ad_type", adConfig.getLuckTypeId().getAdType());
            load_ad_data.putOpt("ad_page", adConfig.getJavaClass());
            load_ad_data.putOpt("ad_placement_name", adConfig.getAd_placement_name());
            load_ad_data.putOpt("ad_placement_id", adConfig.getLuckId());
            load_ad_data.putOpt("ad_ecpm", adConfig.getEcpm());
            load_ad_data.putOpt("complete", adConfig.getComplete());
            load_ad_data.putOpt("duration", adConfig.getDuration());
            load_ad_data.putOpt("ad_app_name", adConfig.getNetworkFirmId());
            JuliangAnalytics.INSTANCE.ad_play_end(load_ad_data);
        } catch (Exception e) {
        }

    }

    /**
     * Same payload again, sent as a show-success event with the same catch-all behaviour.
     */
    public final void trackAdShowSuccess(@NotNull YAdInfos adConfig) {

        try {
            JSONObject load_ad_data = new JSONObject();
            load_ad_data.putOpt("ad_platform", adConfig.getNetworkFirmId());
            load_ad_data.putOpt("ad_id", adConfig.getNetworkPlacementId());
            load_ad_data.putOpt("ad_type", adConfig.getLuckTypeId().getAdType());
            load_ad_data.putOpt("ad_page", adConfig.getJavaClass());
            load_ad_data.putOpt("ad_placement_name", adConfig.getAd_placement_name());
            load_ad_data.putOpt("ad_placement_id", adConfig.getLuckId());
            load_ad_data.putOpt("ad_ecpm", adConfig.getEcpm());
            load_ad_data.putOpt("complete", adConfig.getComplete());
            load_ad_data.putOpt("duration", adConfig.getDuration());
            load_ad_data.putOpt("ad_app_name", adConfig.getNetworkFirmId());
            JuliangAnalytics.INSTANCE.ad_show_success(load_ad_data);
        } catch (Exception e) {
        }

    }

    /**
     * Filled events carry a reduced payload. ad_platform is forced to an empty string and ad_ecpm
     * to 0, whatever the ad reports, and complete, duration and ad_app_name are not added.
     */
    public final void trackAdFilledSuccess(@NotNull YAdInfos adConfig) {

        try {
            JSONObject load_ad_data = new JSONObject();
            load_ad_data.putOpt("ad_platform", "");
            load_ad_data.putOpt("ad_id", adConfig.getNetworkPlacementId());
            load_ad_data.putOpt("ad_type", adConfig.getLuckTypeId().getAdType());
            load_ad_data.putOpt("ad_page", adConfig.getJavaClass());
            load_ad_data.putOpt("ad_placement_name", adConfig.getAd_placement_name());
            load_ad_data.putOpt("ad_placement_id", adConfig.getLuckId());
            load_ad_data.putOpt("ad_ecpm", 0);
            JuliangAnalytics.INSTANCE.ad_filled_success(load_ad_data);
        } catch (Exception e) {
        }

    }

    /**
     * Adds getError_info() under the ad_show_failed key on top of the standard payload. When the
     * error info is null, putOpt omits it and the rest of the event is still sent.
     */
    public final void trackAdShowFailed(@NotNull YAdInfos adConfig) {

        try {
            JSONObject load_ad_data = new JSONObject();
            load_ad_data.putOpt("ad_platform", adConfig.getNetworkFirmId());
            load_ad_data.putOpt("ad_id", adConfig.getNetworkPlacementId());
            load_ad_data.putOpt("ad_type", adConfig.getLuckTypeId().getAdType());
            load_ad_data.putOpt("ad_page", adConfig.getJavaClass());
            load_ad_data.putOpt("ad_placement_name", adConfig.getAd_placement_name());
            load_ad_data.putOpt("ad_placement_id", adConfig.getLuckId());
            load_ad_data.putOpt("ad_ecpm", adConfig.getEcpm());
            load_ad_data.putOpt("complete", adConfig.getComplete());
            load_ad_data.putOpt("duration", adConfig.getDuration());
            load_ad_data.putOpt("ad_app_name", adConfig.getNetworkFirmId());
            load_ad_data.putOpt("ad_show_failed", adConfig.getError_info());
            JuliangAnalytics.INSTANCE.ad_show_failed(load_ad_data);
        } catch (Exception e) {
        }

    }

    /**
     * Enables automatic tracking for the single APP_END type. This depends on initSdk having set
     * sdk first; called earlier, it silently does nothing.
     */
    public final void enableAppEndTracking() {
        List<ThinkingAnalyticsSDK.AutoTrackEventType> typeList = new ArrayList<>();
        typeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
        ThinkingAnalyticsSDK analyticsSdk = sdk;
        if (analyticsSdk != null) {
            analyticsSdk.enableAutoTrack(typeList);
        }

    }

    public final void trackGamePass(@NotNull GamePass gamePass) {
        JuliangAnalytics.INSTANCE.gamePass(gamePass);
    }

    public final void trackKeepHeart() {
        JuliangAnalytics.INSTANCE.trackKeepHeart();
    }

    public final void trackUserCashOut(@NotNull UserCashOut userCashOut) {
        JuliangAnalytics.INSTANCE.userCashOut(userCashOut);
    }

    public final void trackRejlxkc(@NotNull YRejlxkc yRejlxkc) {
        JuliangAnalytics.INSTANCE.trackRejlxkc(yRejlxkc);
    }

    /**
     * Forwards to tracConsumption. The trackPage methods below are likewise direct pass-throughs
     * that add no checks or payload building.
     */
    public final void trackConsumption(@NotNull YConsumption yConsumption) {
        JuliangAnalytics.INSTANCE.tracConsumption(yConsumption);
    }

    public final void trackPageShow(@NotNull String page) {
        JuliangAnalytics.INSTANCE.tracPageShow(page);
    }

    public final void trackPageViewShow(@NotNull String page, @NotNull String view) {
        JuliangAnalytics.INSTANCE.tracPageViewShow(page, view);
    }

    public final void trackPageViewClick(@NotNull String page, @NotNull String view, @NotNull String subView) {
        JuliangAnalytics.INSTANCE.tracPageViewClick(page, view, subView);
    }
}
