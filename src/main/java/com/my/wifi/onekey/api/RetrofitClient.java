/*
 * Retrofit client for one host type. It adds the cookie jar held by CookieConfig to its OkHttp
 * builder and creates the ApiService proxy lazily.
 */
package com.my.wifi.onekey.api;

import kotlin.LazyKt;

public final class RetrofitClient extends com.my.wifi.onekey.api.BaseRetrofitClient {
    private final kotlin.Lazy<ApiService> service;
    
    public final com.my.wifi.onekey.api.ApiService getService() {
        return service.getValue();
    }
    
    @java.lang.Override()
    public void handleBuilder(okhttp3.OkHttpClient.Builder builder) {
        // All requests through this client store and send cookies via the single
        // CookieConfig.INSTANCE jar.
        builder.cookieJar(app.util.CookieConfig.INSTANCE.getCookieJar());
    }
    
    public RetrofitClient(int hostType) {
        super();
        // the service for this host type is created on first use
        service = LazyKt.lazy(() -> getService(ApiService.class, hostType));
    }
}
