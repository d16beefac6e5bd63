/*
 * Opens MainActivity with routing extras and checks which screen it starts. open builds and sets
 * up the activity, idles the main looper so routing posted during startup runs, and returns the
 * first recorded start or null. The agreement is saved first so the splash built beforehand skips
 * its consent dialog. The splash's recorded starts are then cleared, so they never count as routed
 * ones.
 */
package com.my.wifi.onekey.ui

import android.content.Intent
import android.os.Looper
import app.agreement.AgreementStore
import com.my.wifi.onekey.ui.home.DeepClearActivity
import com.my.wifi.onekey.ui.splash.SplashActivity
import com.my.wifi.onekey.ui.tool.PhoneCoolingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A5: a shortcut's "intent" extra or a push's JSON opens the tool screen; an open splash is finished. */
@RunWith(RobolectricTestRunner::class)
class RoutingTest : UiTestSupport() {

    private fun open(intent: Intent): Intent? {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    private fun main() = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)

    @Test
    fun shortcutAndPushOpenTheirScreens() {
        AgreementStore.INSTANCE.saveAgreement(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Clears any start the splash recorded, so open reads only the routed one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()

        // The cool value routes to PhoneCoolingActivity, and routing also finishes the splash that
        // is still open.
        assertEquals(PhoneCoolingActivity::class.java.name, open(main().putExtra("intent", "cool"))!!.component!!.className)
        assertTrue(splash.isFinishing)

        // A push payload whose n_extras url is clear routes to DeepClearActivity.
        val push = """{"msg_id":"1","rom_type":1,"n_extras":{"url":"clear"}}"""
        assertEquals(DeepClearActivity::class.java.name, open(main().putExtra("JMessageExtra", push))!!.component!!.className)

        // An unknown value starts nothing, so open returns null.
        assertNull(open(main().putExtra("intent", "unknown")))
    }
}
