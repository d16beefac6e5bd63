/*
 * A mutable result of a device black-list check: one boolean flag and six string fields. The
 * strings start empty and their setters reject null, so through this class's own methods they
 * never become null. The flag starts false until setBlack is called.
 */
package com.talrevo.base.mode;

import kotlin.jvm.internal.Intrinsics;

public final class YDeviceBlackBean {
    private String adxId;
    private String aid;
    private String aidName;
    /**
     * A primitive field, so it defaults to false and cannot be null.
     */
    private boolean black;
    private String bizId;
    private String platform;
    private String result;

    public final boolean getBlack() {
        return this.black;
    }

    public final void setBlack(boolean black) {
        this.black = black;
    }

    /**
     * Every string field starts empty, so getters return "" until a setter runs.
     */
    public YDeviceBlackBean() {
        this.result = "";
        this.aid = "";
        this.aidName = "";
        this.adxId = "";
        this.platform = "";
        this.bizId = "";
    }


    public final String getResult() {
        return this.result;
    }

    public final void setResult( String result) {
        Intrinsics.checkNotNullParameter(result, "<set-?>");
        this.result = result;
    }


    public final String getAid() {
        return this.aid;
    }

    public final void setAid( String aid) {
        Intrinsics.checkNotNullParameter(aid, "<set-?>");
        this.aid = aid;
    }


    public final String getAidName() {
        return this.aidName;
    }

    public final void setAidName( String aidName) {
        Intrinsics.checkNotNullParameter(aidName, "<set-?>");
        this.aidName = aidName;
    }


    public final String getAdxId() {
        return this.adxId;
    }

    public final void setAdxId( String adxId) {
        Intrinsics.checkNotNullParameter(adxId, "<set-?>");
        this.adxId = adxId;
    }


    public final String getPlatform() {
        return this.platform;
    }

    public final void setPlatform( String platform) {
        Intrinsics.checkNotNullParameter(platform, "<set-?>");
        this.platform = platform;
    }


    public final String getBizId() {
        return this.bizId;
    }

    public final void setBizId( String bizId) {
        Intrinsics.checkNotNullParameter(bizId, "<set-?>");
        this.bizId = bizId;
    }
}
