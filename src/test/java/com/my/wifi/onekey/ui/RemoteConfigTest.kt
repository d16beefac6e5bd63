/*
 * Checks that MainActivity fetches the app's config only when it was not opened from the splash,
 * and that every stored value matches the stub server's data file. Requests are counted through
 * the server store's keys prefixed app_calls:, so an unchanged total proves no request was made.
 * The first phase opens from the splash and then offline, and the defaults must survive. The
 * second phase opens normally and uses await until the last value of each chain is stored, because
 * the fetches finish on other threads in no fixed order.
 */
package com.my.wifi.onekey.ui

import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.my.wifi.onekey.BA.AppSettings
import com.my.wifi.onekey.util.MmkvUtil
import com.talrevo.base.YSkyStartTest.await
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.io.File

/**
 * A6: MainActivity pulls the app's config when not opened from the splash; the expected values are
 * the stub server's data file (stubs/stubserver/app_config.json).
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest : UiTestSupport() {
    private fun open(fromTag: Int?) {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        // A null tag leaves the fromTag extra out entirely, as a shortcut or push start would.
        fromTag?.let { intent.putExtra("fromTag", it) }
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /**
     * A path never called has no key and counts as 0.
     */
    private fun calls(server: StubServer, path: String) = server.store["app_calls:$path"] as Int? ?: 0

    /**
     * Sums every path's counter, so any request at all changes the total.
     */
    private fun allCalls(server: StubServer) = server.store.filterKeys { it.startsWith("app_calls:") }.values.sumOf { it as Int }

    @Test
    fun configFromServerNotFromSplashNorOffline() {
        val server = StubServer.start()
        val data = JSONObject(File("stubs/stubserver/app_config.json").readText())
        val before = allCalls(server)

        // from the splash: no request; server unreachable: nothing changes, nothing crashes
        open(1)
        // With the host on a refused port, the following open(null) cannot reach the server, so it
        // adds no count.
        System.setProperty("stub.host", "http://127.0.0.1:1/")
        open(null)
        // One hundred rounds of idling with 10 ms sleeps give the failing background calls about a
        // second to end before the checks.
        repeat(100) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        StubServer.start()
        // The total still equals the earlier one, and the defaults stand: empty token, wallpaper
        // interval 86400, charging interval 7200, showA2 off.
        assertEquals(before, allCalls(server))
        assertEquals("", SPUtils.getInstance().getString("token"))
        assertEquals(86400, AppSettings.getInstance().wallpaperPopIntervalTime)
        assertEquals(7200, AppSettings.getInstance().chargingAIntervalTime)
        assertFalse(AppSettings.getInstance().isShowA2)

        // from a shortcut or push (no fromTag): every value carries the server's data
        val adCalls = calls(server, "adv/configv2/list.json")
        open(null)
        val regist = data.getInt("registPopIntervalTime")
        val audit = data.getJSONObject("auditStatus").getJSONObject("cnwf")
        // common_biz_const is a JSON string inside configInfo, so it is parsed a second time.
        val common = JSONObject(data.getJSONObject("configInfo").getString("common_biz_const"))
        await { // the last value each chain stores
            // installAppPopIntervalTime leaving 3600 signals that the scene chain has stored its
            // values.
            AppSettings.getInstance().registPopIntervalTime == regist && AppSettings.getInstance().switch == audit.getInt("allDesktopAdSwitch") &&
                AppSettings.getInstance().aTimeOut == common.getLong("adTimeout") && AppSettings.getInstance().installAppPopIntervalTime != 3600L
        }
        assertEquals(common.getLong("wallpaperPopIntervalTime"), AppSettings.getInstance().wallpaperPopIntervalTime)
        // The recharge interval is kept through MmkvUtil.getTime, not in AppSettings.
        assertEquals(common.getLong("rechargePopIntervalTime"), MmkvUtil.getTime())
        assertEquals(common.getLong("desktopIocPopIntervalTime"), AppSettings.getInstance().desktopIocPopIntervalTime)
        assertEquals(common.getLong("floatPopIntervalTime"), AppSettings.getInstance().floatPopIntervalTime)
        assertEquals(common.getLong("adTimeout"), AppSettings.getInstance().aTimeOut)
        // audit status: channel switch 1, then callback 1 turns showA off again, showA2 and vip_clear on
        assertFalse(AppSettings.getInstance().isShowA)
        assertTrue(AppSettings.getInstance().isShowA2)
        assertTrue(SPUtils.getInstance().getBoolean("vip_clear"))
        // The audit channel name is stored under the key lock.
        assertEquals(audit.getString("channelName"), MmkvUtil.getString("lock"))
        await { calls(server, "adv/configv2/list.json") > adCalls }
        // The stub server records each token it issued under app_token:, so the stored token must
        // be one of them.
        assertTrue(server.store.containsKey("app_token:" + SPUtils.getInstance().getString("token")))
        // scenes on a maker outside the four: charge "vivo,1|other,0", "30_5"; brightScreen "vivo,0|other,1", "60_1_2";
        // wifi "...|other,0"; install "xiaomi,1|other,0", "600_2"; home "other,0"; lockScreen "oppo,0|other,1"
        assertEquals(0, AppSettings.getInstance().chargingASwitch)
        // Each interval is the first underscore-separated field of its pair, for example 30 from
        // 30_5, 60 from 60_1_2 and 600 from 600_2. Each switch takes the value of the other entry.
        assertEquals(30, AppSettings.getInstance().chargingAIntervalTime)
        assertEquals(1, AppSettings.getInstance().brightScreenSwitch)
        assertEquals(60, AppSettings.getInstance().brightScreenIntervalTime)
        assertEquals(0, AppSettings.getInstance().wifiSwitch)
        assertEquals(0, AppSettings.getInstance().installUninstallSwitch)
        assertEquals(600, AppSettings.getInstance().installAppPopIntervalTime)
        assertEquals(0, AppSettings.getInstance().homeA)
        assertEquals(1, AppSettings.getInstance().lsSwitch)
    }
}
