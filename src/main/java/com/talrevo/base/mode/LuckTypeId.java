/*
 * Ad formats with the integer codes the SDK reports; LuckSource picks a loader by this type.
 */
package com.talrevo.base.mode;

/** Ad formats; adType is the code sent as ad_type. */
public enum LuckTypeId {
    /**
     * Codes run 1 to 6 in declaration order; changing one changes what is reported.
     */
    SPLASH(1), VIDEOS(2), NATIVE(3), INSERT(4), REWARD(5), OTHER(6);

    private final int adType;

    LuckTypeId(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }
}
