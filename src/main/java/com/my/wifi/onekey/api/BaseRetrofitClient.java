/*
 * Builds the Retrofit services for the app. getService builds a new OkHttp client through
 * getClient and a new Retrofit on the host for hostType, then creates the service proxy. Nothing
 * is cached, so each call makes fresh objects.
 */
package com.my.wifi.onekey.api;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the app API clients: OkHttp with the common headers and logging, then Retrofit with Gson
 * on the host that ApiConstantsKt.getHost gives for the host type.
 */
public abstract class BaseRetrofitClient {

    // 子类在这里配置 OkHttpClient.Builder
    public abstract void handleBuilder(OkHttpClient.Builder builder);

    public final OkHttpClient getClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs request and response lines only, never headers or bodies.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new HttpCommonInterceptor(new HashMap<>()))
                .addInterceptor(loggingInterceptor)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS);
        // Runs after the common setup, so a subclass can append interceptors or replace the
        // 15-second timeouts.
        handleBuilder(builder);
        return builder.build();
    }

    public final <S> S getService(Class<S> serviceClass, int hostType) {
        return new Retrofit.Builder()
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .baseUrl(ApiConstantsKt.getHost(hostType))
                .build()
                .create(serviceClass);
    }
}
