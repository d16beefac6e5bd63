/*
 * A listener for a format's lifecycle events: request, load success or failure, show, click and
 * dismiss, plus per-source bidding and loading events.
 */
package com.talrevo.luck.listener;

import com.talrevo.base.mode.YATAdInfo;
import com.talrevo.base.mode.YAdError;

/** The events an ad format (YBaseParams) reports while it loads and shows; LuckSource passes them on. */
public interface YPostListener {
    /**
     * Some events carry only the placement id; others carry the SDK's ad info.
     */
    void onRequest(String luckId);

    void onAdLoadSuccess(String luckId);

    void onFail(YAdError adError, YATAdInfo atAdInfo);

    void onExpose(String luckId);

    void onClick(String luckId, int x, int y);

    void onAdShow(YATAdInfo atAdInfo);

    void onAdClick(YATAdInfo atAdInfo);

    void onAdDismiss(YATAdInfo atAdInfo);

    /**
     * These six events report single ad sources, separately for bidding and for plain loading.
     */
    void onAdSourceBiddingAttempt(YATAdInfo atAdInfo);

    void onAdSourceBiddingFilled(YATAdInfo atAdInfo);

    void onAdSourceBiddingFail(YATAdInfo atAdInfo, YAdError adError);

    void onAdSourceAttempt(YATAdInfo atAdInfo);

    void onAdSourceLoadFilled(YATAdInfo atAdInfo);

    void onAdSourceLoadFail(YATAdInfo atAdInfo, YAdError adError);
}
