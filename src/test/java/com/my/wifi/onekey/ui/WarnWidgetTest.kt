/*
 * Checks the home warning icon and the widget prompt through the real MainActivity. The first test
 * calls WifiFragment.onActivityResult directly under a forced manufacturer and reads the icon's
 * visibility and the stored pre flag. It does so first with nothing granted, then with
 * notifications, overlay, battery exemption and usage access granted through shadows. The second
 * test starts MainActivity under different floatTime and widgetTime stamps in SPUtils and checks
 * whether onStart writes a new widgetTime. It then checks how the widget broadcast receiver stops
 * further stamps.
 */
package com.my.wifi.onekey.ui

import android.app.Activity
import android.app.AppOpsManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.my.wifi.onekey.R
import com.my.wifi.onekey.ui.home.WifiFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowSettings

/** A22: the home warning icon per maker; A23: the widget prompt timing in MainActivity.onStart. */
@RunWith(RobolectricTestRunner::class)
class WarnWidgetTest : UiTestSupport() {
    /**
     * A getter that re-reads the default store, which UiTestSupport clears before each test.
     */
    private val sp get() = SPUtils.getInstance()

    @Test
    fun warnIconPerMakerFromResultCodeTwo() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the posted work so the fragment transaction has committed before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.container) as WifiFragment
        val warn = home.requireView().findViewById<View>(R.id.iv_main_warn)
        // nothing granted: every maker's branch shows the icon and stores pre=false
        for (maker in listOf("Xiaomi", "vivo", "OPPO", "HUAWEI")) {
            ShadowBuild.setManufacturer(maker)
            // Set to true first, so a false afterwards proves this call wrote it.
            sp.put("pre", true)
            // Request code 2 is the branch under test, and the null data intent must be tolerated.
            home.onActivityResult(2, Activity.RESULT_OK, null)
            assertEquals(maker, View.VISIBLE, warn.visibility)
            assertFalse(maker, sp.getBoolean("pre"))
        }
        // notifications (channel Notifa), overlay, battery exemption and usage access granted: OPPO and others hide it;
        // vivo still lacks its permission-manager answers (no such provider here), so it keeps the icon
        val app = RuntimeEnvironment.getApplication()
        app.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel("Notifa", "Notifa", NotificationManager.IMPORTANCE_DEFAULT))
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // Each pair is a maker and its expected visibility. The grants above are made once, before
        // the loop, so every maker sees the same grants, and pre must be true exactly when the
        // icon is hidden.
        for ((maker, shown) in listOf("vivo" to View.VISIBLE, "OPPO" to View.GONE, "HUAWEI" to View.GONE)) {
            ShadowBuild.setManufacturer(maker)
            home.onActivityResult(2, Activity.RESULT_OK, null)
            assertEquals(maker, shown, warn.visibility)
            assertEquals(maker, shown == View.GONE, sp.getBoolean("pre"))
        }
        // another request code leaves it
        ShadowBuild.setManufacturer("Xiaomi")
        // Request code 1 must leave pre alone: it is still true from the last maker of the loop
        // above, whose icon was hidden.
        home.onActivityResult(1, Activity.RESULT_OK, null)
        assertTrue(sp.getBoolean("pre"))
    }

    @Test
    fun widgetPromptTiming() {
        sp.put("isFirst", true)
        // no float permission and no recent float prompt: no widget prompt
        ShadowBuild.setManufacturer("OPPO")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // widgetTime staying 0 shows that this start stamped no prompt.
        assertEquals(0L, sp.getLong("widgetTime", 0L))
        // a float prompt within floatPopIntervalTime: the widget prompt is due, its time stamped
        sp.put("floatTime", System.currentTimeMillis())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val stamped = sp.getLong("widgetTime", 0L)
        assertTrue(stamped > 0)
        // vivo counts as having the float window; within desktopIocPopIntervalTime nothing is stamped again
        sp.put("floatTime", 0L)
        ShadowBuild.setManufacturer("vivo")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The stamp from the previous start is still recent, so this start leaves widgetTime equal
        // to stamped.
        assertEquals(stamped, sp.getLong("widgetTime", 0L))
        sp.put("widgetTime", 0L)
        // Stop and start run onStart again on the same activity; with widgetTime reset to 0 the
        // interval has passed, and a new stamp is written.
        controller.stop().start()
        assertTrue(sp.getLong("widgetTime", 0L) > 0)
        // the receiver: only CreateAppWidget counts, and then no more prompts are stamped
        val receiver = controller.get().AppWidgetBroadcastReceiver()
        receiver.onReceive(controller.get(), Intent("SomethingElse"))
        assertFalse(sp.getBoolean("isCreateWidget"))
        receiver.onReceive(controller.get(), Intent("CreateAppWidget"))
        assertTrue(sp.getBoolean("isCreateWidget"))
        sp.put("widgetTime", 0L)
        controller.stop().start()
        // Once isCreateWidget is set, onStart writes no stamp even though widgetTime was reset to
        // 0.
        assertEquals(0L, sp.getLong("widgetTime", 0L))
    }
}
