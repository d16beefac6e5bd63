/*
 * A plain holder of one ad's details in the SDK's own types. Five values are fixed at
 * construction. Many optional fields may be set afterwards and stay null or 0 when the source had
 * none.
 */
package com.talrevo.base.mode

/** The SDK's own copy of an ad network's ad info (filled by AdInfoMapper from TopOn's ATAdInfo). */
class YATAdInfo(
    val luckId: String,
    val networkPlacementId: String?,
    var adsourceId: String?,
    val ecpm: Double,
    val networkFirmId: Int
) {
    /**
     * The remaining fields are mutable and unset until assigned, so readers must allow null for
     * each nullable one.
     */
    var tpBidId: String? = null
    var topOnPlacementId: String? = null
    var localExtra: Map<String, Any>? = null
    var scenarioRewardNumber = 0
    var subChannel: String? = null
    var rewardUserCustomData: String? = null
    var abTestId = 0
    var showId: String? = null
    var adNetworkType: String? = null
    var adsourceIndex = 0
    var channel: String? = null
    var country: String? = null
    var currency: String? = null
    var customRule: Map<String, Any>? = null
    var dismissType = 0
    var ecpmLevel = 0
    var ecpmPrecision: String? = null
    var extInfoMap: Map<String, Any>? = null
    var headerBiddingAdsource = 0
    /**
     * Nullable, unlike ecpm, so a missing revenue can be told apart from a revenue of zero.
     */
    var publisherRevenue: Double? = null
    var scenarioId: String? = null
    var scenarioRewardName: String? = null
    var segmentId = 0
    var topOnAdFormat: String? = null
    var wfId: String? = null
}
