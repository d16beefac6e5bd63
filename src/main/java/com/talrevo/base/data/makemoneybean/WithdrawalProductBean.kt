package com.talrevo.base.data.makemoneybean

/** One entry of WithdrawalProductNumbers.withdrawTimesList; nothing reads its fields. */
class WithdrawalProductBean
