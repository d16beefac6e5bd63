package com.talrevo.base.yapi

/** The SDK servers' envelope: code (200 = success), message and data. */
class YApiResult<T>(val code: Int, val message: String, val data: T?)
