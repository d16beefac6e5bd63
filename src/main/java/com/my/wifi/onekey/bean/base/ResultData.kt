/*
 * Models an outcome as Success with data, Error with an exception or ErrorMessage with text; being
 * sealed lets toString's when cover all three cases with no else branch.
 */
package com.my.wifi.onekey.bean.base

sealed class ResultData<out T : Any> {
    data class Success<out T : Any>(val data: T) : ResultData<T>()
    data class Error(val exception: Exception) : ResultData<Nothing>()

    data class ErrorMessage(val message: String) : ResultData<Nothing>()                // 自定义错误类型用这个

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is ErrorMessage -> message
        }
    }
}
