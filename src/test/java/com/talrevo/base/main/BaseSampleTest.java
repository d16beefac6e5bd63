/*
 * Runs on the sample's own Application, so its startup does the SDK start with no help from the
 * test. The test waits for the registration id, clicks btn_1, and checks the tracked show event
 * and the logged tag response. All waiting goes through YSkyStartTest.await.
 */
package com.talrevo.base.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talrevo.base.YSky;
import com.talrevo.base.YSkyStartTest;
import com.talrevo.luck.mergedep.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.analytics.AnalyticsManager;
import stubserver.StubServer;

/** S15, the base SDK's sample program (samples/base): its start registers, btn_1 tracks a show and fetches the tags. */
@RunWith(RobolectricTestRunner.class)
public class BaseSampleTest {
    @BeforeClass
    public static void server() throws Exception {
        // before the sample's Application starts the SDK
        StubServer.start();
    }

    @Test
    public void startRegistersAndButtonTracksShowAndFetchesTags() throws Exception {
        Application sample = RuntimeEnvironment.getApplication();
        // Without an application in @Config, Robolectric uses the manifest's, so this confirms the
        // sample's app class ran its startup.
        assertEquals(app.class, sample.getClass());
        YSkyStartTest.await(() -> !YSky.getRegisterId().isEmpty());

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btn_1).performClick();
        // The tag fetch answers later. The first log line under this tag marks its arrival, and
        // its text must begin with the response prefix checked below.
        YSkyStartTest.await(() -> ShadowLog.getLogsForTag("xxxxxx").size() > 0);

        assertTrue(AnalyticsManager.sdk.events.stream().anyMatch(e -> e.name.equals("ad_show_success")));
        assertTrue(ShadowLog.getLogsForTag("xxxxxx").get(0).msg.startsWith("suz {"));
    }
}
