/*
 * Checks the splash: the consent dialog, the 2 s hand-off to MainActivity with its extras, the
 * decline path, and the one-time shortcuts and notification channel. The agreement is read back
 * through AgreementStore, and SPUtils holds the channel and shortcut flags the splash writes. Each
 * test idles the main looper by set amounts, so the delayed start can be pinned within a window.
 */
package com.my.wifi.onekey.ui

import android.content.pm.ShortcutManager
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import app.agreement.AgreementStore
import com.blankj.utilcode.util.SPUtils
import com.my.wifi.onekey.ui.splash.SplashActivity
import com.my.wifi.onekey.util.ChannelUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A2 consent and splash, A3 shortcuts and notification channel. */
@RunWith(RobolectricTestRunner::class)
class SplashTest : UiTestSupport() {

    /**
     * Null when no dialog has been shown; the cast gives access to the buttons.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun firstStartAgreeThenMainAfterTwoSeconds() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Startup stores the app's channel under the key channel.
        assertEquals(ChannelUtil.getChannel(splash), SPUtils.getInstance().getString("channel"))
        // Back returns true while consent is pending, so the key is consumed and the splash stays.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))

        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AgreementStore.INSTANCE.isAgreed())
        // Nothing has started 1.9 s after agreeing, and MainActivity has started by 2.1 s, so the
        // delay is about 2 s from consent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val main = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("splash", main.getStringExtra("tag"))
        // The default 0 shows that fromTag 1 came from the splash's intent.
        assertEquals(1, main.getIntExtra("fromTag", 0))
        assertTrue(main.hasExtra("index"))
        assertTrue(splash.isFinishing)

        // The start helper relaunches the splash with its index as an extra.
        SplashActivity.start(splash, 3)
        val again = shadowOf(splash).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, again.component!!.className)
        assertEquals(3, again.getIntExtra("index", 0))
    }

    @Test
    fun declineClosesAndLaterStartSkipsDialog() {
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Declining finishes the splash and leaves the agreement unsaved.
        dialog()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(first.isFinishing)
        assertFalse(AgreementStore.INSTANCE.isAgreed())

        AgreementStore.INSTANCE.saveAgreement(true)
        // Reset so that the first splash's declined dialog is not taken for the later one's.
        ShadowDialog.reset()
        val later = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // With consent saved, no dialog shows, and MainActivity starts after 2 s.
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
    }

    @Test
    fun shortcutsOnceAndNotificationChannel() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val shortcuts = splash.getSystemService(ShortcutManager::class.java).dynamicShortcuts
        // Sorted by rank, the dynamic shortcuts carry the intent extras clear, cool and
        // powerSaving, the same extra that MainActivity routes on.
        assertEquals(listOf("clear", "cool", "powerSaving"), shortcuts.sortedBy { it.rank }.map { it.intent!!.getStringExtra("intent") })
        assertTrue(shortcuts.all { it.intent!!.component!!.className == MainActivity::class.java.name })
        // The splash records isShortcutCreated once the shortcuts exist.
        assertTrue(SPUtils.getInstance().getBoolean("isShortcutCreated"))
        val nm = splash.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification channel Notifa exists after the splash has started.
        assertNotNull(nm.getNotificationChannel("Notifa"))
    }
}
