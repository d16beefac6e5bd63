/*
 * An OkHttp interceptor that passes each request on unchanged and returns the response as it came
 * back.
 */
package com.talrevo.base.yapi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Lets each call through; a failing call throws its IOException to the caller, whose catch
 * handles it (the SDK's callers all catch).
 */
public final class ErrorzInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
