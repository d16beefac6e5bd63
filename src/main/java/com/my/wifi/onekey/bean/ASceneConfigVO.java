/*
 * Holds one entry of five strings: data type, on-off text, tab, value and a value string. Each is
 * null until set, and both value and valueStr are kept as text, so any parsing into numbers or
 * flags is left to callers.
 */
package com.my.wifi.onekey.bean;

public final class ASceneConfigVO {
    private String dataType;
    private String onoff;
    private String tab;
    private String value;
    private String valueStr;

    public final String getTab() {
        return this.tab;
    }

    public final void setTab(String tab) {
        this.tab = tab;
    }

    public final String getOnoff() {
        return this.onoff;
    }

    public final void setOnoff(String onoff) {
        this.onoff = onoff;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getValueStr() {
        return this.valueStr;
    }

    public final void setValueStr(String valueStr) {
        this.valueStr = valueStr;
    }

    public final String getDataType() {
        return this.dataType;
    }

    public final void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
