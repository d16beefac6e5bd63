package com.talrevo.base.mode;

/** Ad formats, in the order the SDK dispatches on; temperature is the code sent as ad_type. */
public enum LuckTypeId {
    SPLASH(1), VIDEOS(2), NATIVE(3), INSERT(4), REWARD(5), OTHER(6);

    private final int temperature;

    LuckTypeId(int temperature) {
        this.temperature = temperature;
    }

    public int getTemperature() {
        return temperature;
    }
}
