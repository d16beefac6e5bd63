/*
 * Boots the sample's MainActivity, clicks the view with id test, waits until the activity's
 * content view gains a child, then checks that exactly one view was added and that an
 * ad_show_success event was recorded.
 */
package com.talrevo.luck.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.talrevo.base.YSkyStartTest;
import com.talrevo.luck.mergedep.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.AnalyticsManager;
import stubserver.StubServer;

/** S15, the ad SDK's sample program (samples/luck): TopOn starts with the activity, test shows an interstitial. */
@RunWith(RobolectricTestRunner.class)
public class LuckSampleTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void testButtonLoadsAndShowsAnInterstitial() throws Exception {
        // Fails at once if Robolectric built some Application other than the manifest's app class.
        assertEquals(app.class, RuntimeEnvironment.getApplication().getClass());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int before = content.getChildCount();

        activity.findViewById(R.id.test).performClick();
        // The ad is not there yet when performClick returns, so the test waits for the child count
        // to grow.
        YSkyStartTest.await(() -> content.getChildCount() > before);

        assertEquals(before + 1, content.getChildCount());
        assertTrue(AnalyticsManager.sdk.events.stream().anyMatch(e -> e.name.equals("ad_show_success")));
    }
}
