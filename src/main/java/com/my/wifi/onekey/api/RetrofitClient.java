package com.my.wifi.onekey.api;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Client whose ApiService is bound to one host type fixed at construction.
 */
public final class RetrofitClient extends com.my.wifi.onekey.api.BaseRetrofitClient {
    private final kotlin.Lazy service$delegate;
    
    public final com.my.wifi.onekey.api.ApiService getService() {
        return (ApiService) service$delegate.getValue();
    }
    
    @java.lang.Override()
    public void handleBuilder(okhttp3.OkHttpClient.Builder builder) {
        // Installs the cookie jar on the OkHttp builder this client uses.
        builder.cookieJar(app.util.CookieConfig.INSTANCE.getCookieJar());
    }
    
    public RetrofitClient(int hostType) {
        super();
        // the service for this host type is created on first use
        service$delegate = LazyKt.lazy(new Function0<ApiService>() {
            @Override
            public ApiService invoke() {
                return RetrofitClient.this.getService(ApiService.class, hostType);
            }
        });
    }
}
