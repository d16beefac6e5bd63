/*
 * Builds both overlay activities in one loop. After create has thrown, it takes each activity from
 * its controller to see how far setup got. MMKV is set up by hand because the runner uses a plain
 * Application.
 */
package com.talrevo.base.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talrevo.base.yuts.YMmkvUtils;
import com.talrevo.luck.mergedep.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * S9: the permission-guide overlays open with their hint layout, then stop on the blank hidden
 * default of the deveNum count (decode("").toInt()): onCreate throws before the count is stored
 * and before the tap that closes the overlay is wired.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionOverlayTest {

    @Test
    public void overlaysShowTheirHintThenStopOnTheBlankCountDefault() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        for (Class<? extends Activity> overlay : new Class[]{AQActivity.class, AQVivoActivity.class}) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(overlay);
            // create is expected to throw NumberFormatException. controller.get() still returns
            // the partly built activity for the checks that follow.
            assertThrows(NumberFormatException.class, controller::create);
            Activity activity = controller.get();
            FrameLayout root = activity.findViewById(R.id.root);
            LottieAnimationView hint = activity.findViewById(R.id.lav_click);
            // The hint view already hangs directly under root, so the layout was inflated before
            // the throw.
            assertTrue(hint.getParent() == root);
            assertTrue(!root.hasOnClickListeners());
        }
        // -1 is the default passed in. Getting it back shows neither overlay wrote deveNum.
        assertEquals(-1, YMmkvUtils.getInt("deveNum", -1));
    }
}
