package com.my.wifi.onekey.bean;

/**
 * Body of feedback/add.json.
 */
public final class FeedbackBean {
}
