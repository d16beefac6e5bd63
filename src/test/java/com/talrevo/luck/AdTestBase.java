/*
 * Before every test method, gives each ad test a fresh Activity whose content is a single
 * FrameLayout, plus an analytics tracker whose recorded events props reads back.
 */
package com.talrevo.luck;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.mmkv.MMKV;
import com.talrevo.base.ybase.JuliangAnalytics;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.juliangdata.android.TDConfig;
import cn.juliangdata.android.ThinkingAnalyticsSDK;

/** An activity with an ad container, the SDK's stores and an analytics instance for the ad tests. */
abstract class AdTestBase {
    Application app;
    Activity activity;
    FrameLayout container;
    ThinkingAnalyticsSDK tracker;

    @Before
    public void setUpActivity() {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // Clearing the event list keeps counts such as props(...).size() specific to the current
        // test.
        tracker = JuliangAnalytics.INSTANCE.sharedInstance(TDConfig.getInstance(app, "ads-test", "http://127.0.0.1/"));
        tracker.events.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // A fixed 600 px height instead of wrap_content gives the container a size even while it
        // is empty.
        activity.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
    }

    /** The "prop" payloads of the tracked events with this name. */
    List<JSONObject> props(String event) {
        List<JSONObject> out = new ArrayList<>();
        for (ThinkingAnalyticsSDK.Event e : tracker.events) {
            // optJSONObject gives null when an event has no prop object. Such events still add an
            // entry, so list sizes count every matching event.
            if (e.name.equals(event)) out.add(e.properties.optJSONObject("prop"));
        }
        return out;
    }
}
