package com.talrevo.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;
import com.my.wifi.onekey.app.RegisterCallback;
import com.talrevo.base.data.YConfig;
import com.talrevo.base.ext.XCallback;
import com.talrevo.base.mode.YConfigs;
import com.talrevo.base.yuts.YMmkvUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.analytics.AnalyticsManager;
import stubserver.StubServer;

/** S1: the SDK start registers the device at the stub server once; a later start answers from the cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YSkyStartTest {

    static YConfigs configs(Application app) {
        // as MyApplication.initYSky builds them (channel: ChannelUtil is not in the build yet)
        YConfigs configs = new YConfigs(app, "sqlswf");
        configs.setAppPackage(app.getPackageName());
        configs.setAppVersion(AppUtils.getAppVersionName());
        configs.setAppChannel("test");
        configs.setSmKey("YOUR_SM_KEY");
        configs.setTDappKey("");
        configs.setTDappName("");
        configs.setTDPartnerCode("YOUR_TD_PARTNER_CODE");
        configs.setEnv(1);
        configs.setLogDebug(true);
        configs.setClazzName("com.yixun.flash.wifi.rece.SJWFLReceiver");
        configs.setBuglyAppId("YOUR_BUGLY_APP_ID");
        return configs;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    static int registerCount(StubServer server) {
        return (Integer) server.store.getOrDefault("register_count", 0);
    }

    @Test
    public void startRegistersOnceThenAnswersFromCache() throws Exception {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        int before = registerCount(server);

        YSky.init(configs(app), new RegisterCallback());
        await(() -> YMmkvUtils.getLong("bt_rigst_pop_first_time") > 0);

        String fid = YSky.getRegisterId();
        assertFalse(fid.isEmpty());
        assertTrue(server.store.containsKey("device:" + fid));
        assertEquals(fid, new JSONObject(YMmkvUtils.getString("reg_info")).getString("fid"));
        long firstTime = YMmkvUtils.getLong("bt_rigst_pop_first_time");
        assertTrue(firstTime > 0);
        assertEquals(before + 1, registerCount(server));
        // analytics started, app_start tracked
        assertTrue(AnalyticsManager.sdk.events.stream().anyMatch(e -> e.name.equals("app_start")));

        // a second start (a new process: the start flags are fresh) answers from the stored fid
        YConfig.getInstance().setDevice(false);
        YConfig.getInstance().setSM(false);
        YConfig.getInstance().setOAid(false);
        AtomicInteger answers = new AtomicInteger();
        RegisterCallback register = new RegisterCallback();
        YSky.init(configs(app), new XCallback() {
            @Override
            public void successful(JSONObject registerId) {
                answers.incrementAndGet();
                assertEquals(fid, registerId.optString("fid"));
                register.successful(registerId);
            }

            @Override
            public void error(String info) {
                register.error(info);
            }
        });
        await(() -> false);
        assertEquals(1, answers.get());
        assertEquals(before + 1, registerCount(server));
        assertEquals(firstTime, YMmkvUtils.getLong("bt_rigst_pop_first_time"));
    }
}
