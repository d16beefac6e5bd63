package app.network;

import androidx.annotation.RequiresApi;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import okhttp3.Request;

public final class RequestHeaderUtils {
    public static final RequestHeaderUtils instance = new RequestHeaderUtils();

    /**
     * Returns a builder of the request with every entry of headMap set as a header.
     *
     * @param request request to add headers to
     * @param headMap header names and values; each value must not be null and is written with String.valueOf
     * @return builder of the request with the headers set
     */
    @RequiresApi(api = 19)
    public Request.Builder addHeaders(Request request, Map<String, ? extends Object> headMap) {
        // Returns a builder rather than a request, so callers can change it further before build.
        Request.Builder builder = request.newBuilder();
        if (headMap.size() > 0) {
            String key;
            for (Iterator<String> iter = headMap.keySet().iterator(); iter.hasNext(); ) {
                key = iter.next();
                Object value = headMap.get(key);
                // A null value throws NullPointerException, which fails the whole request.
                Objects.requireNonNull(value);
                // Non-string values are written as their String.valueOf text; for example the
                // number 5 is sent as "5".
                builder.header(key, String.valueOf(value));
            }
        }

        builder.method(request.method(), request.body());
        return builder;
    }
}
