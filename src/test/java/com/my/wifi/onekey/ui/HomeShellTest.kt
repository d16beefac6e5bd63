/*
 * Builds MainActivity and checks the home shell. The container must hold WifiFragment, the first
 * tab must be selected, back must take two presses to exit, and the start helper must pass its
 * index. A second test recreates the activity in two different ways and counts WifiFragment
 * instances, which must stay at one each time.
 */
package com.my.wifi.onekey.ui

import android.os.Looper
import android.view.View
import com.my.wifi.onekey.R
import com.my.wifi.onekey.ui.home.WifiFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A4: WifiFragment in the container, tab one selected; back twice within 2 s exits, the first toasts. */
@RunWith(RobolectricTestRunner::class)
class HomeShellTest : UiTestSupport() {
    @Test
    fun homeShellAndDoubleBack() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is WifiFragment)
        assertTrue(main.findViewById<View>(R.id.ll_one).isSelected)

        // The first back press only toasts and leaves the activity running. The second comes with
        // no time advanced, so it falls inside the 2 s window and finishes it.
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.isFinishing)
        assertEquals("再按一次退出程序", toastText())
        main.onBackPressed()
        assertTrue(main.isFinishing)

        // the start helper opens the home with its index
        MainActivity.start(main, 2)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The default 0 in getIntExtra shows that the 2 really came from the extra.
        assertEquals(2, next.getIntExtra("index", 0))
    }

    @Test
    fun recreatedHomeHoldsOneHomeFragment() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Counts WifiFragment instances on whichever activity the controller holds now, since
        // recreate replaces that instance.
        fun homeFragments() = home.get().supportFragmentManager.fragments.count { it is WifiFragment }
        // a rotation restores the fragment; recreate() removes it first
        home.recreate()
        assertEquals(1, homeFragments())
        // The activity's own recreate works through the main looper, so the looper is idled before
        // counting.
        home.get().recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, homeFragments())
    }
}
