/*
 * An abstract callback with empty defaults, so a subclass overrides only the results it needs.
 */
package com.talrevo.luck.listener;

import com.talrevo.base.mode.YATAdInfo;
import com.talrevo.base.mode.YAdError;

/** What a caller of LuckSource or of the preloads hears; each answer is a no-op unless overridden. */
public abstract class YResultCallBack {

    public void onAdLoadSuccess(String luckId) {
    }

    /**
     * LuckSource reports its failures through onFail; it never calls onAdLoadFail.
     */
    public void onAdLoadFail(String luckId, YAdError adError) {
    }

    public void onFail(YAdError adError) {
    }

    public void onAdClose(String luckId, YATAdInfo atAdInfo) {
    }
}
