package com.talrevo.base.mode;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class YNativeBean {
    private Float h;
    private String placeId;
    private Integer type;

    public YNativeBean(Integer type2, String placeId2, Float height2) {
        this.type = type2;
        this.placeId = placeId2;
        this.h = height2;
    }

    public YNativeBean(Integer num, String str, Float f, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? Integer.valueOf(0) : num, (i & 2) != 0 ? null : str, (i & 4) != 0 ? Float.valueOf(0.0f) : f);
    }

    public YNativeBean() {
        this((Integer) null, (String) null, (Float) null, 7, (DefaultConstructorMarker) null);
    }


    public final Float getH() {
        return this.h;
    }

    public final String getPlaceId() {
        return this.placeId;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setH( Float f) {
        this.h = f;
    }

    public final void setPlaceId( String str) {
        this.placeId = str;
    }

    public final void setType( Integer num) {
        this.type = num;
    }
}
