/*
 * Binds ApiService2 to one host type; the service and its OkHttpClient are built on the first
 * getService call, then reused, with the shared persistent cookie jar.
 */
package app.network;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;

public final class HostApiClient extends BaseApiClient {

    public final Lazy<ApiService2> lazyService;

    public HostApiClient(final int hostType) {
        this.lazyService = LazyKt.lazy(() -> createService(ApiService2.class, hostType));
    }

    /**
     * Gets the Retrofit service instance.
     */
    public final ApiService2 getService() {
        return lazyService.getValue();
    }

    @Override
    public void configureClient(OkHttpClient.Builder builder) {
        builder.cookieJar(CookieJarHolder.instance.getCookieJar());
    }
}
