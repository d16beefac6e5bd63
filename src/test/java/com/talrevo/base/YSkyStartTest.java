/*
 * Runs the SDK start through MyApplication.initYSky against StubServer, then checks the outcome in
 * three places: the server's store, the values YMmkvUtils keeps, and the recorded analytics
 * events. await pumps the main looper until a condition holds, and BaseSampleTest reuses it. start
 * resets the process flags on every call so each start behaves alike. Koin's global context is
 * stopped after each test so none of it carries into the next.
 */
package com.talrevo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.koin.core.context.GlobalContextKt.stopKoin;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.my.wifi.onekey.app.MyApplication;
import com.talrevo.base.data.YConfig;
import com.talrevo.base.yuts.YMmkvUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.analytics.AnalyticsManager;
import stubserver.StubServer;

/** S1: the SDK start registers the device at the stub server once; a later start answers from the cache. */
@RunWith(RobolectricTestRunner.class)
public class YSkyStartTest {

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms between checks, so it waits
     * at most about 5 s of real time. On timeout it returns without failing, so callers must
     * assert afterwards.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /** A start as in a new process: the SDK's process flags are fresh. */
    static void start(Application app) {
        // Reset before every call, so the second start in the test runs on fresh flags and can
        // only skip registering by way of the stored registration.
        YConfig.getInstance().setDevice(false);
        YConfig.getInstance().setSM(false);
        YConfig.getInstance().setOAid(false);
        JLJZConstant.getInstance().initAppStartOnceTrack = false;
        ((MyApplication) app).initYSky();
    }

    @After
    public void tearDown() {
        stopKoin();
    }

    static int registerCount(StubServer server) {
        return (Integer) server.store.getOrDefault("register_count", 0);
    }

    @Test
    public void startRegistersOnceThenAnswersFromCache() throws Exception {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Counts are compared against this starting value, so the assertions hold whatever the
        // store held before this test.
        int before = registerCount(server);

        start(app);
        await(() -> YMmkvUtils.getLong("bt_rigst_pop_first_time") > 0);

        String fid = YSky.getRegisterId();
        assertFalse(fid.isEmpty());
        assertTrue(server.store.containsKey("device:" + fid));
        assertEquals(fid, new JSONObject(YMmkvUtils.getString("reg_info")).getString("fid"));
        long firstTime = YMmkvUtils.getLong("bt_rigst_pop_first_time");
        assertTrue(firstTime > 0);
        assertEquals(before + 1, registerCount(server));
        assertEquals(0, YConfig.getInstance().getPlatform());   // kept as text, none given
        // side jobs: analytics started with app_start, the region check answered, an hour later a heartbeat
        assertTrue(AnalyticsManager.sdk.events.stream().anyMatch(e -> e.name.equals("app_start")));
        await(() -> !YMmkvUtils.getString("base_ip_region").isEmpty());
        assertEquals("1", YMmkvUtils.getString("base_ip_region"));
        AnalyticsManager.sdk.events.clear();
        // Moving the looper clock forward an hour fires the heartbeat without real waiting. The
        // events were cleared first, so only what that hour produced is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertTrue(AnalyticsManager.sdk.events.stream().anyMatch(e -> e.name.equals("keepHeart")));

        // a second start answers from the stored fid
        start(app);
        // The condition is always false, so this idles the full 500 rounds. That gives a second
        // registration time to reach the server before the count is compared.
        await(() -> false);
        assertEquals(fid, YSky.getRegisterId());
        assertEquals(before + 1, registerCount(server));
        assertEquals(firstTime, YMmkvUtils.getLong("bt_rigst_pop_first_time"));
    }
}
