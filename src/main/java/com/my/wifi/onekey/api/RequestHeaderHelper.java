/*
 * Copies a request into a builder that carries extra headers from a map.
 */
package com.my.wifi.onekey.api;

import java.util.Map;
import java.util.Objects;

import okhttp3.Request;

public class RequestHeaderHelper {
    
    public RequestHeaderHelper() {
        super();
    }
    
    /**
     * 设置网络请求头
     */
    @androidx.annotation.RequiresApi(value = 19)
    public static Request.Builder getCommonHeaders(Request request, Map<String, Object> headMap) {
        if (request == null) {
            return null;
        }
        Request.Builder builder = request.newBuilder();
        if (headMap != null && headMap.size() > 0) {
            for (String key : headMap.keySet()) {
                Object value = headMap.get(key);
                Objects.requireNonNull(value);
                builder.header(key, value.toString());
            }
        }
        builder.method(request.method(), request.body());
        return builder;
    }
}
