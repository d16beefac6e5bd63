package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ResponseLoggingInterceptor implements Interceptor {
    // 读取响应体，并用其内容重新构建响应
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        // The content type is taken before the body is read, so the rebuilt body keeps the same
        // media type.
        MediaType contentType = null;
        byte[] bodyBytes = null;

        ResponseBody body = response.body();
        if (body != null) {
            contentType = body.contentType();
            // bytes() loads the whole body into memory and closes it, so the original body cannot
            // be returned; the response is rebuilt from these bytes. A missing body stays null.
            bodyBytes = body.bytes();
        }


        return response.newBuilder()
                .body(bodyBytes != null ? ResponseBody.Companion.create(bodyBytes, contentType) : null)
                .build();
    }
}
