/*
 * Checks the SDK's background jobs against the in-process stub server: the switch strategy and its
 * bundled fallback, login, IP-region check, ad-plan attribution, track tags, analytics events, the
 * config store, the server time offset and the HTTP client's token header. Most tests first start
 * and register the SDK through YSkyStartTest. They then call DeviceRegistrar or YConfig with
 * callbacks and wait in YSkyStartTest.await until a callback has fired. The server's store map
 * both seeds the stub's answers and records what was sent, so entries put there are removed in
 * finally blocks.
 */
package com.talrevo.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.koin.core.context.GlobalContextKt.stopKoin;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.talrevo.base.data.TokenBean;
import com.talrevo.base.data.YConfig;
import com.talrevo.base.data.YDetailHelper;
import com.talrevo.base.ext.ExtKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrevo.base.mode.LuckTypeId;
import com.talrevo.base.mode.YBean;
import com.talrevo.base.mode.YAdInfos;
import com.talrevo.base.mode.YPriceBean;
import com.talrevo.base.ybase.YBastApp;
import com.talrevo.base.mode.YLuckRelevantEntry;
import com.talrevo.base.yok.YOkCallBack;
import com.talrevo.base.yok.YSwitchCallBack;
import com.talrevo.base.yok.YTrackTagCallBack;
import com.talrevo.base.yuts.YMmkvUtils;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.analytics.AnalyticsManager;
import app.device.register.DeviceRegistrar;
import app.device.register.TokenCallback;
import app.network.HostApiClient;
import app.network.UrlConfig;
import app.timesync.TimeSync;
import cn.juliangdata.android.ThinkingAnalyticsSDK;
import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/** The SDK's jobs after the start (S2-S5, S12, S13) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // start returns the running server, whose store and route let tests seed answers.
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        stopKoin();
    }

    private void startRegistered() throws InterruptedException {
        YSkyStartTest.start(app);
        // Registration runs in the background; an empty register id means it has not finished yet.
        YSkyStartTest.await(() -> !YSky.getRegisterId().isEmpty());
        assertFalse(YSky.getRegisterId().isEmpty());
    }

    /** Runs the main looper with its clock moving on, a second a step. */
    private static void awaitAdvancing(BooleanSupplier done) throws InterruptedException {
        // At most 300 steps, which is 300 s of looper time and about 3 s of real sleep; the loop
        // stops as soon as done is true.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The real sleep gives background threads time to post their results to the looper.
            Thread.sleep(10);
        }
    }

    @Test
    public void switchStrategyIsLoadedAndStored() throws Exception {
        startRegistered();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        // getAllConfig takes a Kotlin lambda returning Unit, so the Java lambda returns
        // Unit.INSTANCE.
        ExtKt.getAllConfig(() -> {
            done.set(true);
            return Unit.INSTANCE;
        });
        YSkyStartTest.await(done::get);

        assertTrue(done.get());
        YConfig config = YConfig.getInstance();
        // These values come from the stub server's strategy answer, stored into YConfig and MMKV.
        assertEquals(Arrays.asList(1, 3, 5), config.getHRules());
        assertEquals(Arrays.asList(2, 4), config.getIOn());
        assertEquals("a", config.getExt1());
        assertEquals(30, YMmkvUtils.getInt("home_inter_time", 0));
        // getLuckId looks up the luck id for the position insert in the loaded list.
        assertEquals("b1f0000000002", config.getLuckId("insert"));
    }

    @Test
    public void failedStrategyFallsBackToTheBundledOneOnlyWithoutAStoredList() {
        List<String> answers = new ArrayList<>();
        YSwitchCallBack callback = new YSwitchCallBack() {
            @Override
            public void success(YLuckRelevantEntry entry) {
                answers.add("bundled " + entry.getPosition_detail_list().size());
            }

            @Override
            public void error() {
                answers.add("error");
            }
        };
        YBastApp.initApp(app);
        // With no stored list, the bundled strategy goes to success, and the callback records its
        // list size, here 0.
        MMKV.defaultMMKV().removeValueForKey("position_detail_list");
        DeviceRegistrar.INSTANCE.loadLocalStrategy(callback);
        // With a stored list present, loadLocalStrategy calls error instead of loading the bundled
        // strategy.
        YMmkvUtils.set("position_detail_list", "[{}]");
        DeviceRegistrar.INSTANCE.loadLocalStrategy(callback);
        assertEquals(Arrays.asList("bundled 0", "error"), answers);
    }

    @Test
    public void loginRegionAttributionAndTags() throws Exception {
        // An ad plan keyed by the default channel; attribution later reads its aid.
        Map<String, Object> plan = Map.of("aid", "plan-7", "aidName", "spring", "adxId", "x1", "platform", "p2", "bizId", "b9");
        server.store.put("adplan:official", plan);
        try {
            startRegistered();
            String fid = YSky.getRegisterId();

            // login: one token, and no error after it
            List<String> answers = new ArrayList<>();
            // Every callback is recorded in order, so a token followed by an error would show as
            // two entries.
            DeviceRegistrar.INSTANCE.getToken(new TokenCallback() {
                @Override
                public void error() {
                    answers.add("error");
                }

                @Override
                public void onTokenReceived(TokenBean tokenBean) {
                    answers.add(tokenBean.getToken());
                }
            });
            YSkyStartTest.await(() -> !answers.isEmpty());
            assertEquals(1, answers.size());
            // The server maps token:<token> to the device's register id, which ties the login to
            // this device.
            assertEquals(fid, server.store.get("token:" + answers.get(0)));

            // region: a black-listed channel is refused, and the answer is kept
            YSkyStartTest.await(() -> !YMmkvUtils.getString("base_ip_region").isEmpty());
            server.store.put("black:official", true);
            // Removing the stored answer makes the value read below the one written by this call.
            MMKV.defaultMMKV().removeValueForKey("base_ip_region");
            AtomicReference<Boolean> enabled = new AtomicReference<>();
            DeviceRegistrar.INSTANCE.checkIpRegion(enabled::set);
            YSkyStartTest.await(() -> enabled.get() != null);
            assertEquals(false, enabled.get());
            // A refused region is stored as "0".
            assertEquals("0", YMmkvUtils.getString("base_ip_region"));

            // attribution: reported after registration, then the waiting callback finishes
            AtomicReference<Boolean> finished = new AtomicReference<>(false);
            YConfig.getInstance().isAdPlan(new YOkCallBack() {
                @Override
                public void finish() {
                    finished.set(true);
                }

                @Override
                public void error() {
                }
            });
            // Attribution waits on looper delays, so the clock is moved on a second per step
            // instead of only being polled.
            awaitAdvancing(finished::get);
            assertTrue(finished.get());
            // getAdPlay returns the aid of the seeded plan.
            assertEquals("plan-7", YConfig.getInstance().getAdPlay());

            // tags of the registered device
            ((List<String>) ((Map<String, Object>) server.store.get("device:" + fid)).get("tags")).add("vip");
            AtomicReference<JSONObject> tags = new AtomicReference<>();
            DeviceRegistrar.INSTANCE.getTrackTags(new YTrackTagCallBack() {
                @Override
                public void success(JSONObject t) {
                    tags.set(t);
                }

                @Override
                public void error(String msg) {
                }
            });
            YSkyStartTest.await(() -> tags.get() != null);
            assertEquals("vip", tags.get().getJSONArray("tags").getString(0));
        } finally {
            server.store.remove("adplan:official");
            server.store.remove("black:official");
        }
    }

    @Test
    public void analyticsEventsCarryTheirOwnNames() throws Exception {
        startRegistered();
        ThinkingAnalyticsSDK sdk = AnalyticsManager.sdk;
        // The SDK keeps the events it is sent in its events list; clearing it drops those sent
        // during start-up.
        sdk.events.clear();
        YAdInfos ad = new YAdInfos(1.5, LuckTypeId.REWARD, "luck-1");
        DeviceRegistrar.INSTANCE.reportAdShow(ad);
        DeviceRegistrar.INSTANCE.reportAdClick(ad);
        DeviceRegistrar.INSTANCE.reportAdLoad(ad);
        DeviceRegistrar.INSTANCE.reportAdError(ad);
        DeviceRegistrar.INSTANCE.reportPage("home");
        YConfig.getInstance().setUid("user-42");
        // keepHeart carries the uid set just above, and the register id as fid.
        DeviceRegistrar.INSTANCE.reportLaunch();

        List<String> names = new ArrayList<>();
        sdk.events.forEach(e -> names.add(e.name + "/" + e.properties.optString("event_cd")));
        // Each event name must pair with its own event_cd, in the order of the calls.
        assertEquals(Arrays.asList("ad_show_success/400102", "ad_click/400104", "ad_filled_success/400107",
                "ad_show_failed/400103", "page_show/900201", "keepHeart/100109"), names);
        JSONObject heart = sdk.events.get(5).properties;
        assertEquals("user-42", heart.getString("user_id"));
        assertEquals(YSky.getRegisterId(), heart.getString("fid"));
    }

    @Test
    public void configStoreKeepsPositionsListsAndBeans() {
        YBastApp.initApp(app);
        YConfig config = YConfig.getInstance();
        List<YBean> list = new Gson().fromJson("[{\"positionId\":\"p1\",\"luckId\":\"L1\"}]",
                new TypeToken<List<YBean>>() { }.getType());
        YDetailHelper.INSTANCE.setXList(list);
        assertEquals("L1", config.getLuckId("p1"));
        assertEquals("", config.getLuckId("p2"));
        // Spaces are trimmed and the non-number x is dropped, leaving 7 and 8.
        config.setCOff("7, 8,x");
        assertEquals(Arrays.asList(7, 8), config.getCOff());
        config.setKeyBehaviors(new YPriceBean());
        assertNotNull(config.getKeyBehaviors());
    }

    @Test
    public void timeSyncAddsTheServerOffset() throws Exception {
        YBastApp.initApp(app);
        // offset is private, so reflection sets it to -1 before and after the test; the test then
        // starts from the local clock and leaves no offset behind.
        Field offset = TimeSync.class.getDeclaredField("offset");
        offset.setAccessible(true);
        offset.setLong(TimeSync.INSTANCE, -1L);
        // The stub will answer with an offset of one hour, 3 600 000 ms.
        server.store.put("time_offset", 3_600_000L);
        try {
            long local = System.currentTimeMillis();
            // Before the sync answer arrives, now() is within a minute of the local clock.
            assertTrue(TimeSync.INSTANCE.now() - local < 60_000);
            YSkyStartTest.await(() -> TimeSync.INSTANCE.now() - System.currentTimeMillis() > 3_000_000);
            long lead = TimeSync.INSTANCE.now() - System.currentTimeMillis();
            // The lead must lie within 100 s of the hour, allowing for time passing between the
            // two clock reads.
            assertTrue(lead > 3_500_000 && lead < 3_700_000);
        } finally {
            server.store.remove("time_offset");
            offset.setLong(TimeSync.INSTANCE, -1L);
        }
    }
    @Test
    public void clientsSendTheUserTokenOnlyWhenSet() throws Exception {
        YBastApp.initApp(app);
        List<String> seen = new ArrayList<>();
        String body = null;
        // First with a user id set, then with an empty one.
        for (String userId : new String[]{"u-9", ""}) {
            YMmkvUtils.set("app_user_id", userId);
            // OkHttp runs network interceptors after the client's own interceptors, so this
            // records the header as actually sent.
            OkHttpClient client = new HostApiClient(7).createOkHttpClient().newBuilder()
                    .addNetworkInterceptor(chain -> {
                        // String.valueOf turns a missing header into the text null.
                        seen.add(String.valueOf(chain.request().header("token")));
                        return chain.proceed(chain.request());
                    }).build();
            Request request = new Request.Builder().url(UrlConfig.companion.getHostUrl(7) + "track/tags")
                    .post(RequestBody.create("{\"fid\":\"none\"}", MediaType.get("application/json"))).build();
            try (Response response = client.newCall(request).execute()) {
                body = response.body().string();
            }
        }
        assertEquals(Arrays.asList("u-9", "null"), seen);
        // Only the last body is kept: without a token the server answers with code 401.
        assertEquals(401, new JSONObject(body).getInt("code"));

        // a binary body comes through as it was sent
        byte[] blob = {(byte) 0xFF, (byte) 0xD8, 0x00, (byte) 0x80};
        // The route returns the array as the response body.
        server.route("/blob.bin", req -> blob);
        try (Response response = new HostApiClient(7).createOkHttpClient()
                .newCall(new Request.Builder().url(server.url() + "blob.bin").build()).execute()) {
            assertArrayEquals(blob, response.body().bytes());
        }
    }
}
