/*
 * Splash callback in which only goMain is required; load success and failure default to no-ops.
 */
package com.my.wifi.onekey.ui.splash;

public interface SplashCallBack {
    default void onLoadSuccess() {
    }

    default void onLoadFail() {
    }

    void goMain();
}
