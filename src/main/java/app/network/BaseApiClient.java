/*
 * Base for Retrofit clients: it builds an OkHttpClient with a token header, HTTP logging, an error
 * interceptor and a body-buffering response interceptor, lets a subclass add its own settings,
 * then creates a Gson-backed service for a host chosen by UrlConfig. createService is the entry
 * point; it calls createOkHttpClient, which reads getCommonHeaders and finally calls
 * configureClient on the builder.
 */
package app.network;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.talrevo.base.YSky;
import com.talrevo.base.yapi.ErrorzInterceptor;
import com.blankj.utilcode.util.ObjectUtils;
import com.talrevo.base.yuts.YMmkvUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class BaseApiClient {

    @SuppressLint("BinaryOperationInTimber")
    public final Interceptor responseInterceptor;

    // 抽象方法，用于在子类中配置 OkHttpClient.Builder
    public abstract void configureClient(OkHttpClient.Builder builder);

    // 其他公共方法
    public Map<String, Object> getCommonHeaders() {
        Map<String, Object> headers = new HashMap<>();
        // The token header is added only when the user id is non-empty, and the map is captured
        // once per client build, so a user id set later is not sent by an existing client.
        if (!ObjectUtils.isEmpty(YSky.getUserId())) {
            headers.put("token", YSky.getUserId());
        }
        return headers;
    }

    public BaseApiClient() {
        this.responseInterceptor = new ResponseLoggingInterceptor();
    }

    public final OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // 日志中不输出 token 请求头
        loggingInterceptor.redactHeader("token");

        // The flag is read once per client build: BODY logs full request and response bodies,
        // BASIC only the request and response lines.
        if (YMmkvUtils.getBoolean("app_is_log_debug", false)) {
            loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.level(HttpLoggingInterceptor.Level.BASIC);
        }

        // Application interceptors run in the order added on the way out and in reverse on the way
        // back. The token header is set before logging sees the request, and responseInterceptor
        // rebuilds the body before the others read the response.
        okHttpClientBuilder.addInterceptor(new HeaderInterceptor(getCommonHeaders()))
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new ErrorzInterceptor())
                .addInterceptor(responseInterceptor)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS);

        // Runs after the defaults are set, so a subclass can add to or override them;
        // HostApiClient uses it to attach the shared cookie jar.
        configureClient(okHttpClientBuilder);

        return okHttpClientBuilder.build();
    }

    public final <S> S createService(Class<S> serviceClass, int hostType) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Every createService call builds a fresh OkHttpClient with its own interceptors.
        retrofitBuilder.client(createOkHttpClient());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        // An unknown hostType yields an empty string from UrlConfig, which Retrofit rejects as a
        // base URL.
        retrofitBuilder.baseUrl(UrlConfig.companion.getHostUrl(hostType));
        return retrofitBuilder.build().create(serviceClass);

    }
}
