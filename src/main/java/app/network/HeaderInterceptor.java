package app.network;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    public final Map<String, Object> headers;

    /**
     * Creates an interceptor that adds the given headers to each request.
     *
     * @param headers A map of header key-value pairs.
     */
    public HeaderInterceptor(Map<String, ? extends Object> headers) {
        // The map is kept by reference, not copied, so later changes to it reach every following
        // request.
        this.headers = (Map<String, Object>) headers;
    }

    /**
     * Called by OkHttp to intercept the request.
     *
     * @param chain The interceptor chain.
     * @return The response for the intercepted request.
     * @throws IOException If an I/O error occurs.
     */

    @RequiresApi(api = 19)
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Each header replaces any value already on the request under the same name rather than
        // adding a second one.
        Request.Builder builder = RequestHeaderUtils.instance.addHeaders(chain.request(), headers);
        return chain.proceed(builder.build());
    }
}
