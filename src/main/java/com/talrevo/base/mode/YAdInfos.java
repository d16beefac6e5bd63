/*
 * Describes one ad event. The ecpm, ad type and unit id are required, while network, placement,
 * class, error, completion and duration details start as empty values. The constructor rescales
 * ecpm by a unit read from YMmkvUtils. Most optional fields have both a plain setter and a chained
 * variant ending in F that returns this, so an instance can be built in one expression.
 */
package com.talrevo.base.mode;

import com.talrevo.base.yuts.YMmkvUtils;

import kotlin.jvm.internal.Intrinsics;

public final class YAdInfos {
    private String ad_placement_name;
    private Boolean complete;
    private Long duration;
    private double ecpm;
    private String error_info;
    private String javaClass;
    private String luckId;
    private LuckTypeId luckTypeId;
    private String networkFirmId;
    private String networkPlacementId;

    /**
     * cpm is stored as given and then scaled once here; no other method rescales it.
     */
    public YAdInfos(double cpm, LuckTypeId luckTypeId, String luckId) {
        Intrinsics.checkNotNullParameter(luckTypeId, "luckTypeId");
        Intrinsics.checkNotNullParameter(luckId, "luckId");
        this.ecpm = cpm;
        this.luckTypeId = luckTypeId;
        this.luckId = luckId;
        // The stored unit picks the multiplier: 1 gives ×10, 2 gives ×100, and any other value,
        // including the default 0, leaves ecpm unchanged. For example, 5.6 with unit 2 becomes
        // 560.0.
        int decimal = YMmkvUtils.getInt("analytice_unit", 0);
        if (decimal == 1) {
            this.ecpm *= 10;
        } else if (decimal == 2) {
            this.ecpm *= 100;
        }
        this.networkFirmId = "";
        this.networkPlacementId = "";
        this.javaClass = "";
        this.error_info = "";
        this.ad_placement_name = "";
        // The boxed fields start at false and 0, so their getters return null only after a setter
        // stores null.
        this.complete = false;
        this.duration = 0L;
    }


    public final double getEcpm() {
        return this.ecpm;
    }

    public final String getLuckId() {
        return this.luckId;
    }

    public final LuckTypeId getLuckTypeId() {
        return this.luckTypeId;
    }

    /**
     * This stores the value as given and skips the unit scaling the constructor applies.
     */
    public final void setEcpm(double d) {
        this.ecpm = d;
    }

    public final void setLuckId( String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.luckId = str;
    }

    public final void setLuckTypeId( LuckTypeId luckTypeId) {
        Intrinsics.checkNotNullParameter(luckTypeId, "<set-?>");
        this.luckTypeId = luckTypeId;
    }


    public final String getNetworkFirmId() {
        return this.networkFirmId;
    }

    /**
     * The plain setters accept null, unlike their F counterparts, which throw on null.
     */
    public final void setNetworkFirmId( String str) {
        this.networkFirmId = str;
    }


    public final String getNetworkPlacementId() {
        return this.networkPlacementId;
    }

    public final void setNetworkPlacementId( String str) {
        this.networkPlacementId = str;
    }


    public final String getJavaClass() {
        return this.javaClass;
    }

    public final void setJavaClass( String str) {
        this.javaClass = str;
    }


    public final String getError_info() {
        return this.error_info;
    }

    public final void setError_info( String str) {
        this.error_info = str;
    }


    public final String getAd_placement_name() {
        return this.ad_placement_name;
    }

    public final void setAd_placement_name( String str) {
        this.ad_placement_name = str;
    }


    public final Boolean getComplete() {
        return this.complete;
    }

    public final void setComplete( Boolean bool) {
        this.complete = bool;
    }


    public final Long getDuration() {
        return this.duration;
    }

    public final void setDuration( Long duration) {
        this.duration = duration;
    }


    public final YAdInfos setNetworkFirmIdF( String networkFirmId) {
        Intrinsics.checkNotNullParameter(networkFirmId, "networkFirmId");
        this.networkFirmId = networkFirmId;
        return this;
    }


    public final YAdInfos setJavaClassF( String javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        this.javaClass = javaClass;
        return this;
    }


    public final YAdInfos setNetworkPlacementIdF( String networkPlacementId) {
        Intrinsics.checkNotNullParameter(networkPlacementId, "networkPlacementId");
        this.networkPlacementId = networkPlacementId;
        return this;
    }


    public final YAdInfos setErrorInfoF( String errorInfo) {
        // A null here is reported under the parameter name "error_info".
        Intrinsics.checkNotNullParameter(errorInfo, "error_info");
        this.error_info = errorInfo;
        return this;
    }


    public final YAdInfos setAdPlacementNameF( String adPlacementName) {
        Intrinsics.checkNotNullParameter(adPlacementName, "ad_placement_name");
        this.ad_placement_name = adPlacementName;
        return this;
    }


    public final YAdInfos setCompleteF(boolean complete) {
        // The parameter is a primitive, so this path can never store null, unlike setComplete.
        this.complete = Boolean.valueOf(complete);
        return this;
    }


    public final YAdInfos setDurationF(long duration) {
        // This takes a primitive long, so it never stores null, unlike setDuration.
        this.duration = Long.valueOf(duration);
        return this;
    }
}
