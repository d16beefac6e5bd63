/*
 * Retrofit service whose six endpoints are Kotlin suspend functions seen from Java: each takes a
 * Continuation and returns Object, which is either the result or the coroutine suspension marker.
 * Paths are relative to the base URL given to Retrofit in BaseApiClient, and request maps are
 * turned into JSON bodies or query strings through the Gson converter installed there.
 */
package app.network;

import com.talrevo.base.data.TokenBean;
import com.talrevo.base.data.makemoneybean.IpRegion;
import com.talrevo.base.mode.YDeviceBlackBean;
import com.talrevo.base.yapi.YApiResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

public interface ApiService2 {

    @POST("track/adx/meta")
    Object postAdxMeta(
            @Body Map<String, Object> requestBody,
            Continuation<? super YApiResult<YDeviceBlackBean>> continuation
    );

    @POST("track/tags")
    Object postTrackTags(
            @Body Map<String, Object> body,
            Continuation<? super YApiResult<Object>> continuation
    );

    /**
     * Each query map entry becomes one query parameter, with its value turned into a string.
     */
    @GET("zero/v1/luck/load")
    Object loadLuck(
            @QueryMap Map<String, Object> params,
            Continuation<? super YApiResult<String>> continuation
    );

    @POST("track/v2/register")
    Object registerTrack(
            @Body Map<String, Object> request,
            Continuation<? super YApiResult<Object>> continuation
    );

    /**
     * The TokenBean in the result is the login response body after Gson decoding.
     */
    @POST("user/v1/loginById")
    Object loginById(
            @Body Map<String, Object> body,
            Continuation<? super YApiResult<TokenBean>> continuation
    );

    @GET("app-customer-web/channel/black-match")
    Object fetchBlackMatch(
            @QueryMap Map<String, Object> params,
            Continuation<? super YApiResult<IpRegion>> callback
    );
}
