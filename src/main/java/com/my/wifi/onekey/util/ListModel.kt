package com.my.wifi.onekey.util

import androidx.lifecycle.LiveData

/**
 * ListModel:列表网络请求实体
 * showSuccess 请求后数据
 * showLoading 是否显示加载loading
 * showError 请求错误
 * showEnd 是否显示加载完成
 * isRefresh 是否是下拉刷新
 * isRefreshSuccess 是否刷新成功
 * needLogin 需要登录
 */
data class ListModel<T>(
    val showSuccess: List<T>? = null,
    val showLoading: Boolean = false,
    val showError: String? = null,
    val showEnd: Boolean = false,
    val isRefresh: Boolean = false,
    val isRefreshSuccess: Boolean = true,
    val needLogin: Boolean? = false,
    val loadPageStatus: LiveData<Any>? = null
)
