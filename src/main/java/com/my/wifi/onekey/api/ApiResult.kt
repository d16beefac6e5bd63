/*
 * Wraps an API response: apiData returns data only when code is 200 and otherwise throws
 * ApiException carrying the code and message.
 */
package com.my.wifi.onekey.api

data class ApiResult<T>(val code: Int, val message: String, var data: T?) {
    fun apiData(): T? {
        val data: T? = if (code != 200) {
            throw ApiException(code, message)
        } else {
            data
        }
        data?.run {
            return this
        } ?: run {
            return null
        }
    }
}
