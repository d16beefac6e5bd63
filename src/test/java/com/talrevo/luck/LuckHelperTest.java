/*
 * Checks LuckHelper's start and preload paths by reading static state rather than mocks. That
 * state is ATSDK's id and key, the ad manager's config, StandInAds' ready set and CountTime's fill
 * stamps. All five placements go through one preloadAd call, answered once the main looper runs.
 */
package com.talrevo.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.StandInAds;
import com.talrevo.base.mode.LuckTypeId;
import com.talrevo.base.yuts.YMmkvUtils;
import com.talrevo.luck.listener.YResultCallBack;
import com.talrevo.luck.utils.CountTime;
import com.vivo.mobilead.manager.VivoAdManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** S7: TopOn start, the Vivo start answering once a call, and the preload of each type answered through PreloadListeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LuckHelperTest extends AdTestBase {

    @Test
    public void startsTheSdksAndPreloadsEachType() throws Exception {
        LuckHelper.init(app, "topon-app", "topon-key", false);
        assertEquals("topon-app", ATSDK.appId);
        assertEquals("topon-key", ATSDK.appKey);
        // The stored flag is read with a default of true. false therefore shows init wrote it, not
        // merely that it was absent.
        assertTrue(!LuckHelper.INSTANCE.isCustom() && !YMmkvUtils.getBoolean("custom_mode", true));

        AtomicInteger vivo = new AtomicInteger();
        LuckHelper.INSTANCE.initVivoSdk(app, "media-1", vivo::incrementAndGet);
        assertEquals(1, vivo.get());
        // A second call with the same media id still runs the callback, so callers are answered on
        // every init, not just the first.
        LuckHelper.INSTANCE.initVivoSdk(app, "media-1", vivo::incrementAndGet);
        assertEquals(2, vivo.get());
        assertEquals("media-1", VivoAdManager.getInstance().config.mediaId);

        Map<String, LuckTypeId> placements = new LinkedHashMap<>();
        placements.put("pre-splash", LuckTypeId.SPLASH);
        placements.put("pre-native", LuckTypeId.NATIVE);
        placements.put("pre-insert", LuckTypeId.INSERT);
        placements.put("pre-reward", LuckTypeId.REWARD);
        placements.put("pre-videos", LuckTypeId.VIDEOS);
        long before = System.currentTimeMillis();
        // The callback overrides nothing. The outcome is read from the ready set and the tracked
        // events instead.
        LuckHelper.INSTANCE.preloadAd(activity, placements, new YResultCallBack() {
        });
        shadowOf(Looper.getMainLooper()).idle();

        for (String id : new String[]{"pre-splash", "pre-native", "pre-insert", "pre-reward"}) {
            assertTrue(id, StandInAds.isReady(id));
        }
        // VIDEOS is the one type left unfilled, which is why four fill events are expected below.
        assertTrue(!StandInAds.isReady("pre-videos"));
        assertTrue(CountTime.INSTANCE.getSplashPreloadFillTime() >= before);
        assertTrue(CountTime.INSTANCE.getNativePreloadFillTime() >= before);
        assertTrue(CountTime.INSTANCE.getInsertPreloadFillTime() >= before);
        assertTrue(CountTime.INSTANCE.getRewardPreloadFillTime() >= before);
        CountTime.INSTANCE.setPreloadTime(before);
        assertEquals(0, CountTime.INSTANCE.countPreloadTime(LuckTypeId.VIDEOS));   // no fill stamp of its own
        List<JSONObject> filled = props("ad_filled_success");
        assertEquals(4, filled.size());
        for (JSONObject f : filled) {
            // filled_source 1 marks fills from this preload path. LuckSourceTest sees 2 for a fill
            // from a direct load.
            assertEquals(1, f.getInt("filled_source"));
            assertTrue(f.getLong("fill_time") >= 0);
        }
        // The LinkedHashMap keeps splash first, and the first fill event is expected to be the
        // splash one.
        assertEquals(LuckTypeId.SPLASH.getAdType(), filled.get(0).getInt("ad_type"));
    }
}
