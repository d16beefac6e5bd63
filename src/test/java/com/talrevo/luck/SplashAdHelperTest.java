/*
 * Runs the splash helper's load entry with two counting Kotlin callbacks, then its show entry, on
 * the activity and container from AdTestBase, and checks which callback fired.
 */
package com.talrevo.luck;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

import app.ads.preload.SplashAdHelper;
import kotlin.Unit;

/**
 * S8: the app's splash ad. The show switch (YConfig.getIsShow) reads a blank hidden default
 * (decode("").toInt()), so the helper stops there: only noReview runs and no ad is requested.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdHelperTest extends AdTestBase {

    @Test
    public void stopsOnTheBlankShowSwitchWithNoReviewOnly() {
        // AtomicInteger gives the lambdas a counter they can change, since captured locals must be
        // effectively final; each lambda returns Unit.INSTANCE, as Kotlin function types require
        // when implemented from Java.
        AtomicInteger finished = new AtomicInteger();
        AtomicInteger noReview = new AtomicInteger();
        SplashAdHelper.loadSplashAd(activity, container, () -> {
            finished.incrementAndGet();
            return Unit.INSTANCE;
        }, () -> {
            noReview.incrementAndGet();
            return Unit.INSTANCE;
        });
        // the mask form fills in the default no-op callbacks
        SplashAdHelper.showSplashAd(activity, container, null, null, 12);

        // The show call passes null callbacks, so these two counts come from the load call alone.
        assertEquals(1, noReview.get());
        assertEquals(0, finished.get());
        assertEquals(0, container.getChildCount());
    }
}
