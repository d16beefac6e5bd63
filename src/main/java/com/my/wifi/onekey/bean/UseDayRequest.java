/*
 * Carries an app source and a WxUnionid string, both null until set. The field starts with a
 * capital W, while its accessors are getWxUnionid and setWxUnionid.
 */
package com.my.wifi.onekey.bean;

public final class UseDayRequest {
    private String WxUnionid;
    private String appSource;

    public final String getWxUnionid() {
        return this.WxUnionid;
    }

    public final void setWxUnionid(String wxUnionid) {
        this.WxUnionid = wxUnionid;
    }

    public final String getAppSource() {
        return this.appSource;
    }

    public final void setAppSource(String appSource) {
        this.appSource = appSource;
    }
}
