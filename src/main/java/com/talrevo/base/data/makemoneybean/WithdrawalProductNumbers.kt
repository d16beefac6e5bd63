/*
 * Wraps a non-null list of WithdrawalProductBean entries in withdrawTimesList.
 */
package com.talrevo.base.data.makemoneybean

data class WithdrawalProductNumbers(
    val withdrawTimesList: List<WithdrawalProductBean>
)
