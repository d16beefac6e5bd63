/*
 * getInstance builds a new wrapper on each call, so no instance is shared between messages, and
 * the string cannot change afterwards.
 */
package com.my.wifi.onekey.bean;

/**
 * EventBus message holding one string.
 */
public final class MessageWrap {

    public final String message;

    private MessageWrap(String message) {
        this.message = message;
    }

    public static MessageWrap getInstance(String message) {
        return new MessageWrap(message);
    }
}
