/*
 * OkHttp interceptor that adds the configured headers to each outgoing request, then reads the
 * whole response body into a string and rebuilds the response around a new body made from that
 * string. Reading a body consumes it, so the rebuilt body is what lets later code read the
 * response again. A body that fails JSON parsing only prints a stack trace and is still returned
 * as received.
 */
package com.my.wifi.onekey.api;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpCommonInterceptor implements okhttp3.Interceptor {
    private java.util.Map<java.lang.String, java.lang.Object> headMap;
    private static java.lang.String TAG = "okhttp";
    
    @java.lang.Override
    @androidx.annotation.RequiresApi(value = 19)
    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
        MediaType mediaType = null;
        String content = "";
        // headMap is read on every call, so later changes to the map passed to the constructor
        // affect subsequent requests.
        Request.Builder newBuilder = RequestHeaderHelper.getCommonHeaders(chain.request(), headMap);
        Response response = chain.proceed(newBuilder.build());
        if (response != null) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                mediaType = responseBody.contentType();
                // string() reads the entire body into memory and closes the source, which is why a
                // new body must be created below.
                content = responseBody.string();
                // parsed only to report a body that is not valid JSON
                try {
                    new JSONObject(content);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // When the response has no body, mediaType stays null and content stays empty, so the
        // rebuilt response carries an empty body with no content type.
        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
    }
    
    public HttpCommonInterceptor(java.util.Map<java.lang.String, java.lang.Object> headMap) {
        super();
        this.headMap = headMap;
    }
}
