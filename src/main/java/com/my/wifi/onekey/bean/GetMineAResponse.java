package com.my.wifi.onekey.bean;

/**
 * Answer type of an ApiService call that nothing in the app makes yet.
 */
public final class GetMineAResponse {
}
