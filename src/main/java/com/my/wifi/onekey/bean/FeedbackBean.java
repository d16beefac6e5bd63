/*
 * Gson serialises the single content field, so the JSON body has exactly one key.
 */
package com.my.wifi.onekey.bean;

/**
 * Body of feedback/add.json: the text the user wrote.
 */
public final class FeedbackBean {
    private final String content;

    public FeedbackBean(String content) {
        this.content = content;
    }
}
