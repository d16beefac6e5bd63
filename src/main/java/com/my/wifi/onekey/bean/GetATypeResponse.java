/*
 * Mutable record with a mark string, a numeric type, an advertisers string, app source, id, update
 * time, updater name and a weight. The setters store values unchecked, and nothing links the
 * fields to each other.
 */
package com.my.wifi.onekey.bean;

public final class GetATypeResponse {
    private String advMark;
    /**
     * advType, id and weights are primitive ints, so until they are set they read as 0, which
     * cannot be told apart from a real 0.
     */
    private int advType;
    private String advertisers;
    private String appSource;
    private int id;
    /**
     * updateTime is a boxed Long, so it is null until set, and callers must check for null before
     * unboxing it to a long.
     */
    private Long updateTime;
    private String updateUserName;
    private int weights;

    public final String getAdvMark() {
        return this.advMark;
    }

    public final void setAdvMark(String advMark) {
        this.advMark = advMark;
    }

    public final int getAdvType() {
        return this.advType;
    }

    public final void setAdvType(int advType) {
        this.advType = advType;
    }

    public final String getAdvertisers() {
        return this.advertisers;
    }

    public final void setAdvertisers(String advertisers) {
        this.advertisers = advertisers;
    }

    public final String getAppSource() {
        return this.appSource;
    }

    public final void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final Long getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public final String getUpdateUserName() {
        return this.updateUserName;
    }

    public final void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }

    public final int getWeights() {
        return this.weights;
    }

    public final void setWeights(int weights) {
        this.weights = weights;
    }
}
