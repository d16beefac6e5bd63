/*
 * Loads each ad type through LuckSource on the shared activity and container, with two recorders.
 * posted wraps the source's own YPostListener in a proxy and logs its calls. results logs what
 * reaches the caller's YResultCallBack. Shows and closes run on the main looper, with five seconds
 * of looper time allowing an ad's timed close. Splash and native ads land in the container, reward
 * and interstitial in the activity's content view.
 */
package com.talrevo.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrevo.base.mode.LuckTypeId;
import com.talrevo.base.mode.YATAdInfo;
import com.talrevo.base.mode.YAdError;
import com.talrevo.base.mode.YBean;
import com.talrevo.luck.ads.LuckSource;
import com.talrevo.luck.listener.YPostListener;
import com.talrevo.luck.listener.YResultCallBack;
import com.talrevo.luck.mergedep.R;
import com.talrevo.luck.utils.CountTime;
import com.anythink.core.api.ATSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** S6: each LuckTypeId loads through LuckSource on the TopOn stand-in, shows, and reports its events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LuckSourceTest extends AdTestBase {
    /**
     * Names of YPostListener calls in call order, leaving out the onAdSource ones.
     */
    final List<String> posted = new ArrayList<>();
    final List<String> results = new ArrayList<>();
    /**
     * Info from the latest onAdClose, kept to check what was mapped from the network.
     */
    YATAdInfo closedInfo;

    final YResultCallBack callBack = new YResultCallBack() {
        @Override
        public void onAdLoadSuccess(String luckId) {
            results.add("loaded " + luckId);
        }

        @Override
        public void onFail(YAdError adError) {
            results.add("fail " + adError.getCode());
        }

        @Override
        public void onAdClose(String luckId, YATAdInfo atAdInfo) {
            results.add("close " + luckId);
            closedInfo = atAdInfo;
        }
    };

    @Before
    public void startSdk() {
        // JUnit runs AdTestBase's @Before first, so app is already set here.
        LuckHelper.init(app, "app-id", "app-key");
    }

    /** Loads one placement, with the format's YPostListener events recorded on their way through. */
    LuckSource load(LuckTypeId type, String luckId) {
        LuckSource source = new LuckSource.Builder(activity, new YBean(type, luckId)).setViewGroup(container)
                .setYResultCallBack(callBack).builder();
        // The builder's listener is kept so the proxy can forward to it. Swapping it in before
        // load() lets the proxy see the whole sequence.
        YPostListener bridge = source.yBaseParams.yPostListener;
        source.yBaseParams.yPostListener = (YPostListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{YPostListener.class}, (p, m, args) -> {
                    if (!m.getName().startsWith("onAdSource")) posted.add(m.getName());
                    // Forwarding every call means recording does not change what the source's own
                    // listener does.
                    return m.invoke(bridge, args);
                });
        source.load();
        // Runs the queued load and show work, so the ad is in place when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return source;
    }

    void closeAfterShowTime() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    View adView(ViewGroup parent) {
        // The ad is taken to be the last child added.
        return parent.getChildAt(parent.getChildCount() - 1);
    }

    @Test
    public void splashShowsInContainerAndReportsEachEvent() throws Exception {
        load(LuckTypeId.SPLASH, "splash-1");
        assertEquals("AD splash-1", ((TextView) adView(container)).getText().toString());
        adView(container).performClick();
        closeAfterShowTime();

        assertEquals(Arrays.asList("onRequest", "onAdLoadSuccess", "onAdShow", "onAdClick", "onAdDismiss"), posted);
        assertEquals(Arrays.asList("loaded splash-1", "close splash-1"), results);
        assertEquals(0, container.getChildCount());
        // AdInfoMapper carried the network's info, wf_id from its JSON text
        assertEquals("standin-splash-1", closedInfo.getNetworkPlacementId());
        assertEquals("wf-splash-1", closedInfo.getWfId());
        assertEquals(12.5, closedInfo.getEcpm(), 0);
        // the fill reported with the source's info and the request->fill time; the request stamp is spent
        JSONObject filled = props("ad_filled_success").get(0);
        assertEquals("splash-1", filled.getString("ad_placement_id"));
        assertEquals(LuckTypeId.SPLASH.getAdType(), filled.getInt("ad_type"));
        assertEquals("wf-splash-1", filled.getString("wf_id"));
        // 2 marks a fill from this direct load, where the preload fills in LuckHelperTest give 1.
        assertEquals(2, filled.getInt("filled_source"));
        assertTrue(filled.getLong("fill_time") >= 0);
        assertEquals(0, CountTime.INSTANCE.getReqLoadTime());
    }

    @Test
    public void rewardPlaysOverTheActivityAndCloses() {
        load(LuckTypeId.REWARD, "reward-1");
        ViewGroup content = activity.findViewById(android.R.id.content);
        adView(content).performClick();
        closeAfterShowTime();

        assertEquals(Arrays.asList("onRequest", "onAdLoadSuccess", "onAdShow", "onAdClick", "onAdDismiss"), posted);
        assertEquals(Arrays.asList("loaded reward-1", "close reward-1"), results);
        // the user data for the reward's server-side check is set before the load
        assertTrue(closedInfo.getLocalExtra().containsKey("user_id"));
        assertTrue(closedInfo.getLocalExtra().containsKey("user_custom_data"));
        // After close only the container remains inside the content view, so the reward view was
        // removed.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void interstitialShowsAndReportsToAnalytics() throws Exception {
        load(LuckTypeId.INSERT, "insert-1");
        ViewGroup content = activity.findViewById(android.R.id.content);
        adView(content).performClick();
        closeAfterShowTime();

        assertEquals(Arrays.asList("onRequest", "onAdLoadSuccess", "onAdShow", "onAdClick", "onAdDismiss"), posted);
        assertEquals(Arrays.asList("loaded insert-1", "close insert-1"), results);
        assertEquals(66, props("ad_show_success").get(0).getInt("ad_platform"));
        assertEquals("standin-insert-1", props("ad_click").get(0).getString("ad_id"));
    }

    @Test
    public void nativeRendersTheMaterialIntoTheSelfRenderLayout() {
        load(LuckTypeId.NATIVE, "native-1");
        assertEquals(0, container.getChildCount());
        // a fresh native load only logs; the next load finds the filled ad and renders it
        load(LuckTypeId.NATIVE, "native-1");
        TextView title = container.findViewById(R.id.custom_g_title);
        assertEquals("Ad native-1", title.getText().toString());
        assertEquals("Open", ((TextView) container.findViewById(R.id.custom_t_btn)).getText().toString());
        assertEquals(1, ((ViewGroup) container.findViewById(R.id.custom_t_fl_video)).getChildCount());
        title.performClick();

        // Two onRequest entries, one per load, then onExpose and onClick from the render and the
        // title tap. Native posts none of the load or dismiss events the other types do.
        assertEquals(Arrays.asList("onRequest", "onRequest", "onExpose", "onClick"), posted);
    }

    @Test
    public void failuresReachTheCaller() {
        // With no app id, the splash load reaches the caller as fail 2001, the first result below.
        ATSDK.appId = null;
        load(LuckTypeId.SPLASH, "splash-2");
        // no position and a type no format serves fail at once
        new LuckSource.Builder(activity, null).setYResultCallBack(callBack).builder().load();
        new LuckSource.Builder(activity, new YBean(LuckTypeId.VIDEOS, "v")).setYResultCallBack(callBack).builder().load();

        assertEquals(Arrays.asList("onRequest", "onFail"), posted);
        // In order: 2001 from the splash load, then -1 for the null YBean and -1 for VIDEOS.
        assertEquals(Arrays.asList("fail 2001", "fail -1", "fail -1"), results);
        assertEquals(0, container.getChildCount());
    }
}
