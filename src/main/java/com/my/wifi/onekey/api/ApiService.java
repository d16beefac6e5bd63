/*
 * Declares the backend endpoints as a Retrofit interface in the Java form of Kotlin suspend
 * functions. Each method takes a trailing Continuation and returns Object, and the result arrives
 * as an ApiResult that wraps the typed payload. Paths are relative, so they resolve against the
 * base URL of whichever Retrofit instance creates the proxy. The parameter annotations decide how
 * data travels: as a header map, as a body object serialized by the configured converter, as form
 * fields, or as query parameters.
 */
package com.my.wifi.onekey.api;

/**
 * Some paths are shared. getUpdate and getFloat both post to configInfo/list.json with different
 * request and response types. getToken and getYhDays post the same UseDayRequest to
 * user/getUserById.json and expect the same UseDayBean. A server change to either of these paths
 * therefore affects two methods. addDuration, postDeviceInfo and appStart are POSTs that take only
 * a header map, so they send no body and every input must travel in headers. getCallback's path
 * has no gj_app prefix, unlike the other endpoints.
 */
public interface ApiService  {
    /**
     * 上传亮屏时长
     */
    @retrofit2.http.POST("gj_app/v1/bright/screen/duration/add.json")
    java.lang.Object addDuration(@retrofit2.http.HeaderMap()
    java.util.Map<java.lang.String, java.lang.Object> headers,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<java.lang.Object>> continuation);

    /**
     * 云控获取广告位
     */
    @retrofit2.http.POST("gj_app/v1/adv/config/list.json")
    java.lang.Object getAType(@retrofit2.http.Body()
    com.my.wifi.onekey.bean.GetATypeRequest getATypeRequest,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<com.my.wifi.onekey.bean.GetATypeResponse>> continuation);

    /**
     * 云控获取广告位
     * v2
     */
    @retrofit2.http.POST("gj_app/v1/adv/configv2/list.json")
    java.lang.Object getAConfig(@retrofit2.http.Body()
    com.my.wifi.onekey.bean.GetATypeRequest getAConfigRequest,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<java.util.List<com.my.wifi.onekey.bean.ABean>>> continuation);

    /**
     * 广告位上报
     */
    @retrofit2.http.POST("gj_app/v1/adv/log/add.json")
    @retrofit2.http.FormUrlEncoded()
    java.lang.Object postAStatus(@retrofit2.http.HeaderMap()
    java.util.Map<java.lang.String, java.lang.Object> headers, @retrofit2.http.FieldMap()
    java.util.Map<java.lang.String, java.lang.Object> fields,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<java.lang.Object>> continuation);

    /**
     * 推荐应用获取
     */
    @retrofit2.http.POST("gj_app/v1/app/recommend/list.json")
    java.lang.Object getApp(@retrofit2.http.Body()
    com.my.wifi.onekey.bean.AppListRequest appListRequest,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<java.util.ArrayList<com.my.wifi.onekey.bean.AppListBean>>> continuation);

    /**
     * 提交反馈
     */
    @retrofit2.http.POST("gj_app/v1/feedback/add.json")
    java.lang.Object getFeedResult(@retrofit2.http.Body()
    com.my.wifi.onekey.bean.FeedbackBean feedbackBean,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<java.lang.String>> continuation);

    /**
     * 更新
     */
    @retrofit2.http.POST("gj_app/v1/configInfo/list.json")
    java.lang.Object getUpdate(@retrofit2.http.Body()
    com.my.wifi.onekey.bean.UpdateRequest updateRequest,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<com.my.wifi.onekey.bean.UpdateBean>> continuation);

    /**
     * 获取回调
     */
    @retrofit2.http.GET("eventTracking/list")
    java.lang.Object getCallback(@retrofit2.http.QueryMap()
    java.util.Map<java.lang.String, java.lang.Object> params,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<com.my.wifi.onekey.bean.YhBean>> continuation);

    /**
     * 上传设备信息
     */
    @retrofit2.http.POST("gj_app/v1/user/saveUserDeveice.json")
    java.lang.Object postDeviceInfo(@retrofit2.http.HeaderMap()
    java.util.Map<java.lang.String, java.lang.Object> headers,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<java.lang.Object>> continuation);

    /**
     * 获取浮窗配置
     */
    @retrofit2.http.POST("gj_app/v1/configInfo/list.json")
    java.lang.Object getFloat(@retrofit2.http.Body()
    com.my.wifi.onekey.bean.HDBean hdBean,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<com.my.wifi.onekey.bean.FloatResponse>> continuation);

    /**
     * 启动日志上报
     */
    @retrofit2.http.POST("gj_app/v1/start/log/add.json")
    java.lang.Object appStart(@retrofit2.http.HeaderMap()
    java.util.Map<java.lang.String, java.lang.Object> headers,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<java.lang.Object>> continuation);

    /**
     * Form-encoded POST that sends headers from the first map and the entries of params as form
     * fields. Retrofit rejects a null key or a null value in either map with
     * IllegalArgumentException before any request is sent. An empty params map produces an empty
     * form body. postAStatus follows the same pattern.
     */
    @retrofit2.http.FormUrlEncoded()
    @retrofit2.http.POST("gj_app/v1/configInfo/getConfigInfo4UserRegTime.json")
    java.lang.Object getConfigInfo4UserRegTime(@retrofit2.http.HeaderMap()
    java.util.Map<java.lang.String, java.lang.Object> headers, @retrofit2.http.FieldMap()
    java.util.Map<java.lang.String, java.lang.Object> params,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<com.my.wifi.onekey.bean.UserRegTime>> continuation);

    /**
     * 获取token
     */
    @retrofit2.http.POST("gj_app/v1/user/getUserById.json")
    java.lang.Object getToken(@retrofit2.http.HeaderMap()
    java.util.Map<java.lang.String, java.lang.Object> headers, @retrofit2.http.Body()
    com.my.wifi.onekey.bean.UseDayRequest useDayRequest,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<com.my.wifi.onekey.bean.UseDayBean>> continuation);

    /**
     * 获取使用天数
     */
    @retrofit2.http.POST("gj_app/v1/user/getUserById.json")
    java.lang.Object getYhDays(@retrofit2.http.HeaderMap()
    java.util.Map<java.lang.String, java.lang.Object> headers, @retrofit2.http.Body()
    com.my.wifi.onekey.bean.UseDayRequest useDayRequest,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<com.my.wifi.onekey.bean.UseDayBean>> continuation);

    /**
     * POST that takes only a header map, so there is no request body and any selection the server
     * needs must come from the headers. The payload is parsed into ASceneConfig.
     */
    @retrofit2.http.POST("gj_app/v1/configInfo/getConfigInfo4AdSceneConfig.json")
    java.lang.Object getConfigInfo4ASceneConfig(@retrofit2.http.HeaderMap()
    java.util.Map<java.lang.String, java.lang.Object> headers,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<com.my.wifi.onekey.bean.ASceneConfig>> continuation);

    /**
     * 我的页面
     * 广告位配置
     */
    @retrofit2.http.POST("gj_app/v1/resource/site/list.json")
    java.lang.Object getMineA(@retrofit2.http.HeaderMap()
    java.util.Map<java.lang.String, java.lang.Object> headers, @retrofit2.http.Body()
    com.my.wifi.onekey.bean.GetMineARequest getMineARequest,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<java.util.ArrayList<com.my.wifi.onekey.bean.GetMineAResponse>>> continuation);

    /**
     * 获取渠道审核状态
     */
    @retrofit2.http.POST("gj_app/v1/user/getAPPAuditStatus.json")
    java.lang.Object getStatuChannel(@retrofit2.http.HeaderMap()
    java.util.Map<java.lang.String, java.lang.Object> headers,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<com.my.wifi.onekey.bean.ChannelResponse>> continuation);

    /**
     * 弹窗间隔
     */
    @retrofit2.http.POST("gj_app/v1/configInfo/getRegistPopIntervalTime.json")
    java.lang.Object getRegistPopIntervalTime(@retrofit2.http.HeaderMap()
    java.util.Map<java.lang.String, java.lang.Object> headers,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<com.my.wifi.onekey.bean.RegistPopTime>> continuation);

    /**
     * GET whose params map is appended to the URL as query parameters, each value converted to a
     * string. As with other map parameters, a null key or value is rejected by Retrofit. The
     * payload type is plain Object, so callers receive it untyped.
     */
    @retrofit2.http.GET("gj_app/v1/event/tracking/ks/list.json")
    java.lang.Object postK(@retrofit2.http.QueryMap()
    java.util.Map<java.lang.String, java.lang.Object> params,
    kotlin.coroutines.Continuation<? super com.my.wifi.onekey.api.ApiResult<java.lang.Object>> continuation);
}
