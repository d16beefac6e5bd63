/*
 * Gives each callback-style ApiService method a Kotlin suspend form. Every wrapper passes its
 * arguments and the caller's continuation to the ApiService method through call, which runs it
 * inside suspendCoroutineUninterceptedOrReturn. When the method returns COROUTINE_SUSPENDED, the
 * coroutine waits until that continuation is resumed; otherwise the returned value is the result
 * at once. Either way the result is cast unchecked to a nullable ApiResult of the named type, so
 * callers must handle null as well as an error code.
 */
package com.my.wifi.onekey.api

import com.my.wifi.onekey.bean.ABean
import com.my.wifi.onekey.bean.ASceneConfig
import com.my.wifi.onekey.bean.ChannelResponse
import com.my.wifi.onekey.bean.FeedbackBean
import com.my.wifi.onekey.bean.GetATypeRequest
import com.my.wifi.onekey.bean.RegistPopTime
import com.my.wifi.onekey.bean.UpdateBean
import com.my.wifi.onekey.bean.UpdateRequest
import com.my.wifi.onekey.bean.UseDayBean
import com.my.wifi.onekey.bean.UseDayRequest
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// ApiService declares its calls the way suspend functions look from Java (a Continuation last);
// these give the Kotlin callers their suspend form.

@Suppress("UNCHECKED_CAST")
private suspend fun <T> call(block: (kotlin.coroutines.Continuation<in ApiResult<T>>) -> Any?): ApiResult<T>? =
    suspendCoroutineUninterceptedOrReturn<Any?> { block(it as kotlin.coroutines.Continuation<in ApiResult<T>>) } as ApiResult<T>?

suspend fun ApiService.getUpdate(bean: UpdateRequest): ApiResult<UpdateBean>? = call<UpdateBean> { getUpdate(bean, it) }

suspend fun ApiService.getFeedResult(bean: FeedbackBean): ApiResult<String>? = call<String> { getFeedResult(bean, it) }

/**
 * The header map goes to ApiService as given; the wrapper adds nothing to it.
 */
suspend fun ApiService.getStatuChannel(headers: Map<String, Any>): ApiResult<ChannelResponse>? = call<ChannelResponse> { getStatuChannel(headers, it) }

suspend fun ApiService.getToken(headers: Map<String, Any>, request: UseDayRequest): ApiResult<UseDayBean>? = call<UseDayBean> { getToken(headers, request, it) }

suspend fun ApiService.getRegistPopIntervalTime(headers: Map<String, Any>): ApiResult<RegistPopTime>? = call<RegistPopTime> { getRegistPopIntervalTime(headers, it) }

suspend fun ApiService.getAConfig(request: GetATypeRequest): ApiResult<List<ABean>>? = call<List<ABean>> { getAConfig(request, it) }

suspend fun ApiService.getConfigInfo4ASceneConfig(headers: Map<String, Any>): ApiResult<ASceneConfig>? = call<ASceneConfig> { getConfigInfo4ASceneConfig(headers, it) }
