package com.my.wifi.onekey.ui.splash;

public interface SplashCallBack {
    default void onLoadSuccess() {
    }

    default void onLoadFail() {
    }

    void goMain();

    final class DefaultImpls {

        public static void onLoadSuccess(SplashCallBack callback) {
        }

        public static void onLoadFail(SplashCallBack callback) {
        }
    }
}
