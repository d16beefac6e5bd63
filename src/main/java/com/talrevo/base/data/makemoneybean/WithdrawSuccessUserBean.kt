/*
 * Holds one barrage entry's display fields; all are nullable and mutable, and user defaults to
 * false.
 */
package com.talrevo.base.data.makemoneybean

data class WithdrawSuccessUserBean (

    var pic: String?=null,
    var nick: String?=null,

    var barrageType: Int?=null,

    var barrageValue: String?=null,

    var barrageTime: String?=null,
    var barrageValueType: Int?=null,

    var user: Boolean?=false,
)
