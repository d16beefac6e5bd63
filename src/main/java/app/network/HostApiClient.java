package app.network;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

public final class HostApiClient extends BaseApiClient {

    public final Lazy lazyService;

    public HostApiClient(final int hostType) {
        final class ServiceInitializer extends Lambda<ApiService2> implements Function0<ApiService2> {
            public final int hostType;

            @Override
            public final ApiService2 invoke() {
                return HostApiClient.this.createService(ApiService2.class, hostType);
            }

            ServiceInitializer(int hostType) {
                super(0);
                this.hostType = hostType;
            }
        }

        // The service is built on the first getService call. Kotlin's default lazy is
        // synchronized, so concurrent first calls share one instance.
        this.lazyService = LazyKt.lazy(new ServiceInitializer(hostType));
    }

    /**
     * Gets the Retrofit service instance.
     */
    public final ApiService2 getService() {
        return (ApiService2) lazyService.getValue();
    }

    @Override
    public void configureClient(OkHttpClient.Builder builder) {
        // All HostApiClient instances share the single persistent cookie jar from CookieJarHolder.
        builder.cookieJar(CookieJarHolder.instance.getCookieJar());
    }
}
