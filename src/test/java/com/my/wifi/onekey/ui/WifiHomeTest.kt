/*
 * Exercises the Wi-Fi home screen of MainActivity on a phone prepared by the Phone helper. It
 * covers the scan list and header, rescans by button, by queued scan and by pull-to-refresh,
 * connection changes, and the Wi-Fi-off and location-permission states. Both Wi-Fi singletons are
 * cleared before each test, so no list or listener from an earlier test carries over. Time runs on
 * the paused main looper, but the scan limit reads wall-clock time from MMKV, so each rescan first
 * moves that stamp back.
 */
package com.my.wifi.onekey.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.wifi.core.WifiConnectionManager
import com.my.wifi.onekey.R
import com.my.wifi.onekey.adapter.WifiAdapter
import com.my.wifi.onekey.util.MmkvUtil
import com.my.wifi.onekey.wificore.WifiListUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult
import start.Phone
import java.time.Duration

/** A7-A9: the Wi-Fi home on a phone whose Wi-Fi, connection and permissions come from Robolectric's shadows. */
@RunWith(RobolectricTestRunner::class)
class WifiHomeTest : UiTestSupport() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val wm get() = app.getSystemService(WifiManager::class.java)
    private lateinit var home: MainActivity

    @Before
    fun singletons() {
        // Clearing the singletons makes the screen create fresh instances bound to this test's
        // application and shadows.
        WifiListUtils.instance = null
        WifiConnectionManager.instance = null
    }

    private fun open() {
        home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // idle(0) runs what is already posted without moving the clock.
        idle(0)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun shown(id: Int) = home.findViewById<View>(id).isShown
    private fun text(id: Int) = home.findViewById<android.widget.TextView>(id).text.toString()
    private fun rows() = (home.findViewById<RecyclerView>(R.id.rv_wifi_list).adapter as WifiAdapter).data

    /** The phone's permission dialog answers through the platform (a grant covers the location group). */
    private fun answer(granted: Boolean) {
        // Read back so that the answer names exactly the permissions the screen asked for.
        val asked = shadowOf(home).lastRequestedPermission
        // Under Robolectric the permission request starts the platform's dialog as an activity for
        // result; its intent is needed to deliver the answer.
        val dialog = shadowOf(home).nextStartedActivityForResult
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The extras are those the platform's permission dialog returns: one result per requested
        // permission, so two names get an array of two equal codes, which the activity passes on
        // to onRequestPermissionsResult.
        shadowOf(home).receiveResult(dialog.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.requestedPermissions.size) { result }))
        idle(0)
    }

    /** Scans are at most every 10 s of wall-clock time (kept in MMKV), which Robolectric's clock doesn't move. */
    private fun tenSecondsLater() {
        // 10 001 ms back puts the last scan just over the 10 s limit.
        MmkvUtil.setLong("wifiInfoList", System.currentTimeMillis() - 10_001)
    }

    @Test
    fun listHeaderAndRescans() {
        Phone.wifi(app)
        open()
        // HomeNet is both the first row and the connected network shown in the header.
        assertEquals(listOf("HomeNet", "CafeFree", "Office", "OldRouter"), rows().map { it.name })
        // The first row is dropped, so icon types are checked only for the other three rows, such
        // as 2 for CafeFree.
        assertEquals(listOf(2, 1, 3), rows().drop(1).map { it.type })   // open, saved, WEP icons
        assertEquals("HomeNet", text(R.id.tv_wifi_name))
        assertEquals("99%", text(R.id.tv_wifi_strength))
        assertTrue(shown(R.id.rl_wifi_connected))

        // the refresh icon turns, then rescans
        shadowOf(wm).setScanResults(listOf(ShadowScanResult.newInstance("Late", "02:00:00:00:00:09", "[ESS]", -50, 5180)))
        tenSecondsLater()
        home.findViewById<View>(R.id.iv_wifi_refresh).performClick()
        assertEquals(4, rows().size)
        // A second of looper time lets the refresh icon's turn end and the rescan run.
        idle(1_000)
        assertEquals(listOf("Late"), rows().map { it.name })
        // the scan that the refresh queued is read when its results come in
        shadowOf(wm).setScanResults(listOf(ShadowScanResult.newInstance("Fresh", "02:00:00:00:00:07", "[ESS]", -50, 5180)))
        tenSecondsLater()
        // 10 s of looper time lets the scan queued by the refresh deliver its results.
        idle(10_000)
        assertEquals(listOf("Fresh"), rows().map { it.name })

        // pull-to-refresh rescans and finishes
        shadowOf(wm).setScanResults(listOf(ShadowScanResult.newInstance("Pulled", "02:00:00:00:00:08", "[WEP]", -50, 2412)))
        tenSecondsLater()
        val refresh = home.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // autoRefresh plays the pull-to-refresh and calls its listener; 3 s covers the rescan and
        // the finish, after which the state is back to None.
        refresh.autoRefresh()
        idle(3_000)
        assertEquals(listOf("Pulled"), rows().map { it.name })
        assertEquals(RefreshState.None, refresh.state)
    }

    @Test
    fun connectionChangesFollowWithoutRescan() {
        Phone.wifi(app)
        open()
        // With no scan results left, the four rows counted later can only come from the kept list,
        // so a connection change must not rescan.
        shadowOf(wm).setScanResults(emptyList())
        // Passing null drops the connection.
        Phone.connect(app, null)
        idle(0)
        assertTrue(shown(R.id.rl_wifi_disconnect))
        assertFalse(shown(R.id.rl_wifi_connected))
        Phone.connect(app, "CafeFree")
        idle(0)
        assertTrue(shown(R.id.rl_wifi_connected))
        assertEquals("CafeFree", text(R.id.tv_wifi_name))
        assertEquals(4, rows().size)
    }

    @Test
    fun wifiOnAndLocationPermission() {
        // location = false leaves the location permission ungranted, so once Wi-Fi is on the
        // screen moves to the location prompt.
        Phone.wifi(app, location = false)
        wm.isWifiEnabled = false
        open()
        assertTrue(shown(R.id.ll_wifi_no_open))
        home.findViewById<View>(R.id.tv_wifi_open).performClick()
        assertTrue(wm.isWifiEnabled)
        // The state-change broadcast is sent here so that the screen's receiver re-reads the
        // enabled state.
        app.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION))
        idle(0)
        assertFalse(shown(R.id.ll_wifi_no_open))
        assertTrue(shown(R.id.ll_wifi_no_loca))
        assertFalse(shown(R.id.ll_wifi_list))

        // the prompt asks the platform; refused -> the toast
        home.findViewById<View>(R.id.tv_wifi_loca).performClick()
        // Fine location is asked for first; the grant in answer covers coarse location as well.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).lastRequestedPermission.requestedPermissions[0])
        answer(false)
        assertEquals("App需要授予定位权限扫描附近WiFi", toastText())
        assertTrue(shown(R.id.ll_wifi_no_loca))

        // granted -> the list
        home.findViewById<View>(R.id.tv_wifi_loca).performClick()
        answer(true)
        assertTrue(shown(R.id.ll_wifi_list))
        assertFalse(shown(R.id.ll_wifi_no_loca))
        // After the grant, the list loads the four networks set up by Phone.wifi.
        assertEquals(4, rows().size)
    }
}
