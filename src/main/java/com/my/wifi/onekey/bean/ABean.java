/*
 * Mutable holder for one record's id, app source, position, size, type, channel, app id, extra
 * text, remark and deleted flag, read and written only through getter and setter pairs. Most
 * accessors use an "Av" prefix while the fields use "adv", so getAvTypeId reads advTypeId and
 * setAvPositionId writes advPositionId. The class keeps no rules across fields, and each setter
 * stores its argument as given without checking it.
 */
package com.my.wifi.onekey.bean;

public class ABean {
    private int id;
    private String appSource;
    private String advSource;
    private int advPositionId;
    /**
     * advPosition and advId start as empty strings, so a fresh object returns "" from
     * getAvPosition and getAvId. The other String fields return null until they are set.
     */
    private String advPosition = "";
    private String advId = "";
    private String advSize;
    /**
     * Both type ids start at -1 rather than 0, so a fresh object returns -1 from getAvTypeId and
     * getExtAvTypeId until a setter runs.
     */
    private int advTypeId = -1;
    private String advType;
    private String advChannel;
    private String advAppId;
    private String ext;
    private int extAdvTypeId = -1;
    private String advRemark;
    /**
     * deleted is a plain int with no fixed range, and the class gives its values no meaning.
     */
    private int deleted;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppSource() {
        return appSource;
    }

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public String getAvSource() {
        return advSource;
    }

    public void setAvSource(String advSource) {
        this.advSource = advSource;
    }

    public int getAvPositionId() {
        return advPositionId;
    }

    public void setAvPositionId(int avPositionId) {
        this.advPositionId = avPositionId;
    }

    public String getAvPosition() {
        return advPosition;
    }

    public void setAvPosition(String advPosition) {
        this.advPosition = advPosition;
    }

    public String getAvId() {
        return advId;
    }

    public void setAvId(String advId) {
        this.advId = advId;
    }

    public String getAvSize() {
        return advSize;
    }

    public void setAvSize(String advSize) {
        this.advSize = advSize;
    }

    public int getAvTypeId() {
        return advTypeId;
    }

    public void setAvTypeId(int avTypeId) {
        this.advTypeId = avTypeId;
    }

    public String getAvType() {
        return advType;
    }

    public void setAvType(String advType) {
        this.advType = advType;
    }

    public String getAvChannel() {
        return advChannel;
    }

    public void setAvChannel(String advChannel) {
        this.advChannel = advChannel;
    }

    public String getAvAppId() {
        return advAppId;
    }

    public void setAvAppId(String advAppId) {
        this.advAppId = advAppId;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Reads advRemark, the same field that setAvRemark writes.
     */
    public String getRemark() {
        return advRemark;
    }

    public void setAvRemark(String advRemark) {
        this.advRemark = advRemark;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getExtAvTypeId() {
        return extAdvTypeId;
    }

    public void setExtAvTypeId(int extAdvTypeId) {
        this.extAdvTypeId = extAdvTypeId;
    }
}
