package com.talrevo.base.mode;

import g.y.d.k_2;

public final class YDeviceBlackBean {
    private String adxId;
    private String aid;
    private String aidName;
    private boolean black;
    private String bizId;
    private String platform;
    private String result;

    public final boolean getBlack() {
        return this.black;
    }

    public final void setBlack(boolean z) {
        this.black = z;
    }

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
        k_2.f(result, "<set-?>");
        this.result = result;
    }


    public final String getAid() {
        return this.aid;
    }

    public final void setAid( String aid) {
        k_2.f(aid, "<set-?>");
        this.aid = aid;
    }


    public final String getAidName() {
        return this.aidName;
    }

    public final void setAidName( String aidName) {
        k_2.f(aidName, "<set-?>");
        this.aidName = aidName;
    }


    public final String getAdxId() {
        return this.adxId;
    }

    public final void setAdxId( String adxId) {
        k_2.f(adxId, "<set-?>");
        this.adxId = adxId;
    }


    public final String getPlatform() {
        return this.platform;
    }

    public final void setPlatform( String platform) {
        k_2.f(platform, "<set-?>");
        this.platform = platform;
    }


    public final String getBizId() {
        return this.bizId;
    }

    public final void setBizId( String bizId) {
        k_2.f(bizId, "<set-?>");
        this.bizId = bizId;
    }
}
