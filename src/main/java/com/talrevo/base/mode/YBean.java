/*
 * One ad position: its format and placement id, set at construction and read by LuckSource.
 */
package com.talrevo.base.mode;

/** One ad position from the server's list: its position id and the ad network's placement id. */
public final class YBean {
    /**
     * No constructor or setter here assigns it, so getPositionId returns null for beans built
     * through this class.
     */
    private String positionId;
    private String luckId;
    /**
     * May be null; LuckSource's paramsFor then yields no loader.
     */
    private LuckTypeId luckTypeId;

    public YBean(LuckTypeId luckTypeId, String luckId) {
        this.luckTypeId = luckTypeId;
        this.luckId = luckId;
    }

    public LuckTypeId getLuckTypeId() {
        return luckTypeId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getLuckId() {
        return luckId;
    }
}
