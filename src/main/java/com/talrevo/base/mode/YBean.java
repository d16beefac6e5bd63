package com.talrevo.base.mode;

/** One ad position from the server's list: its position id and the ad network's placement id. */
public final class YBean {
    private String positionId;
    private String luckId;

    public String getPositionId() {
        return positionId;
    }

    public String getLuckId() {
        return luckId;
    }
}
