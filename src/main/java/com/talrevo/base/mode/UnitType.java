/*
 * Units of eCPM values, each carrying the power of ten that analytics scales by.
 */
package com.talrevo.base.mode;

/** The unit the host's eCPM values come in; analytics scales them by 10^unit (YAdInfos). */
public enum UnitType {
    /**
     * FEN has unit 2, so its scale factor is 10^2 = 100.
     */
    YUAN(0), JIAO(1), FEN(2);

    private final int unit;

    UnitType(int unit) {
        this.unit = unit;
    }

    public int getUnit() {
        return unit;
    }
}
