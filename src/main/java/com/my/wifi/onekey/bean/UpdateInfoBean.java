/*
 * Holds a download URL, a must-update flag, a version body and a version id, all as strings that
 * are null until set. mustUpdate is text rather than a boolean, so callers decide which strings
 * mean a forced update, and versionId is neither parsed nor compared here.
 */
package com.my.wifi.onekey.bean;

/**
 * 更新信息
 */
public final class UpdateInfoBean {
    private String downloadUrl;
    private String mustUpdate;
    private String versionBody;
    private String versionId;

    public final String getVersionId() {
        return this.versionId;
    }

    public final void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public final String getVersionBody() {
        return this.versionBody;
    }

    public final void setVersionBody(String versionBody) {
        this.versionBody = versionBody;
    }

    public final String getMustUpdate() {
        return this.mustUpdate;
    }

    public final void setMustUpdate(String mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
