/*
 * An error record carrying the SDK's id, code and text, plus optional platform details set after
 * construction.
 */
package com.talrevo.base.mode

/** An ad load or show error in the SDK's own terms (from the ad network's error by AdInfoMapper). */
class YAdError(val luckId: String?, val code: String?, val msg: String?) {
    var platformCode: String? = null
    var platformMSG: String? = null

    /**
     * Lists all five fields, with nulls printed as "null", for log lines.
     */
    override fun toString(): String = "YAdError(luckId=$luckId, code=$code, msg=$msg, platformCode=$platformCode, platformMSG=$platformMSG)"
}
