/*
 * Clicks each entry on the home screen and checks that it starts its activity, and that this
 * activity can then be built from the very intent it was given. The entries sit in a linked map,
 * so they are clicked in a fixed order. After each click the main looper is idled and the started
 * intent is checked and cleared, so the next entry sees only its own start. Deep clean differs:
 * its click shows a confirm dialog, and only the positive button starts the screen.
 */
package com.my.wifi.onekey.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import com.my.wifi.onekey.R
import com.my.wifi.onekey.ui.home.BatteryOptActivity
import com.my.wifi.onekey.ui.home.DeepClearActivity
import com.my.wifi.onekey.ui.home.PhoneSpeedActivity
import com.my.wifi.onekey.ui.home.SafeSpeedActivity
import com.my.wifi.onekey.ui.mine.MineActivity
import com.my.wifi.onekey.ui.netspeed.NetSpeedActivity
import com.my.wifi.onekey.ui.tool.PhoneCoolingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** A10: each home entry opens its screen (deep clean after its confirm dialog), and the screen opens. */
@RunWith(RobolectricTestRunner::class)
class HomeEntriesTest : UiTestSupport() {

    @Test
    fun entriesOpenTheirScreens() {
        // Idling runs whatever MainActivity posts during startup, before any entry is clicked.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val entries = linkedMapOf<Int, Class<out Activity>>(
            R.id.iv_setting to MineActivity::class.java,
            R.id.ll_phone_speed to PhoneSpeedActivity::class.java,
            R.id.ll_net_speed to NetSpeedActivity::class.java,
            R.id.ll_fcw to SafeSpeedActivity::class.java,
            R.id.ll_phone_cooling to PhoneCoolingActivity::class.java,
            R.id.ll_battery_opt to BatteryOptActivity::class.java,
        )
        for ((id, screen) in entries) {
            main.findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity takes the oldest recorded start. Without the clear at the end of
            // each round, a later entry could read an earlier entry's intent.
            val started = app.nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // Building the screen from its started intent proves it opens with its real extras and
            // has a content view; the simple name labels a failure.
            val opened = Robolectric.buildActivity(screen, started).setup().get()
            assertNotNull(screen.simpleName, opened.findViewById<View>(android.R.id.content))
            app.clearNextStartedActivities()
        }

        main.findViewById<View>(R.id.ll_deep_clear).performClick()
        // The deep clean click itself starts nothing, because the dialog comes first.
        assertNull(app.nextStartedActivity)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Once the positive button's posted work has run, DeepClearActivity is the started screen.
        assertEquals(DeepClearActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
