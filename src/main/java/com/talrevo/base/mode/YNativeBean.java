/*
 * A holder for a native ad slot: its type, place id and height, all stored as nullable boxed
 * values with no checks.
 */
package com.talrevo.base.mode;

public final class YNativeBean {
    /**
     * Holds the value passed as the height constructor argument.
     */
    private Float h;
    private String placeId;
    private Integer type;

    public YNativeBean(Integer type, String placeId, Float height) {
        this.type = type;
        this.placeId = placeId;
        this.h = height;
    }

    /**
     * The no-argument form gives type 0, no place id (null), and height 0.0.
     */
    public YNativeBean() {
        this(Integer.valueOf(0), null, Float.valueOf(0.0f));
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
