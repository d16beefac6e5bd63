/*
 * Unit checks of the app's helpers on Robolectric with a plain Application, so none of the app's
 * own start-up runs. They cover the charge statistics of ClientPowerUtil, the date, number and
 * version helpers, the Wi-Fi and traffic readings of NetSpeedUtils, and the AppSettings, MmkvUtil
 * and ApiResult stores. MMKV and AndroidUtilCode are initialised before each test because the
 * helpers read and write through them.
 */
package com.my.wifi.onekey.util

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Process
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.my.wifi.onekey.BA.AppSettings
import com.my.wifi.onekey.api.ApiException
import com.my.wifi.onekey.api.ApiResult
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.shadows.ShadowWifiInfo
import java.util.TimeZone

/** A24 charge statistics and A25 helpers: results for a couple of inputs and the bad input each checks for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppHelpersTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun stores() {
        MMKV.initialize(app)
        Utils.init(app)
    }

    @Test
    fun chargeStatistics() {
        // nothing saved: health 健康, a random 30-180 min, speed 正常, at least 1%
        assertEquals("健康", ClientPowerUtil.getBatteryHealth())
        // Half an hour to three hours in milliseconds, upper bound excluded: 1 800 000 ms is 30
        // min and 10 800 000 ms is 180 min.
        assertTrue(ClientPowerUtil.getConnectedDuration() in 1_800_000L until 10_800_000L)
        assertEquals("正常", ClientPowerUtil.getBatterySpeed())
        assertEquals("1%", ClientPowerUtil.getDiffBatteryLevel())

        // A charge starts at 1 000 000 ms and 20%, and the save flag marks the connection as open.
        ClientPowerUtil.saveConnectedData(1_000_000L, 20)
        assertTrue(AppSettings.getInstance().save)
        // Disconnected 5 400 000 ms later at 80%: 60 points in 5 400 s is 90 s a point.
        ClientPowerUtil.saveDisConnectedData(1_000_000L + 5_400_000L, 80, BatteryManager.BATTERY_HEALTH_GOOD, "31")
        assertFalse(AppSettings.getInstance().save)
        assertEquals("优秀", ClientPowerUtil.getBatteryHealth())
        assertEquals(5_400_000L, ClientPowerUtil.getConnectedDuration())
        assertEquals("快速", ClientPowerUtil.getBatterySpeed()) // 90 s a point
        // A second disconnect from the same start replaces the saved values: 2 400 s over 60
        // points is 40 s a point, in the faster band.
        ClientPowerUtil.saveDisConnectedData(1_000_000L + 2_400_000L, 80, BatteryManager.BATTERY_HEALTH_OVERHEAT, "45")
        assertEquals("过热", ClientPowerUtil.getBatteryHealth())
        assertEquals("急速", ClientPowerUtil.getBatterySpeed()) // 40 s a point
        // the level difference reads the LOCK store's readings (no writer in the code) and resets them
        MmkvUtil.setInt("connect_battery", 20)
        MmkvUtil.setInt("disconnect_battery", 75)
        assertEquals("55%", ClientPowerUtil.getDiffBatteryLevel())
        // The first read reset both readings, so the second read falls back to the 1% minimum.
        assertEquals("1%", ClientPowerUtil.getDiffBatteryLevel())
    }

    @Test
    fun datesNumbersVersions() {
        // The month is given as written, 3 for March, as the 20240305 below shows.
        val day = DateUtil.mkDate(2024, 3, 5)
        // The pattern passed is a blank, and the result still comes out as yyyyMMdd.
        assertEquals("20240305", DateUtil.toLocaleString(day, " "))
        assertEquals("", DateUtil.toLocaleString(null, "yyyy"))
        assertEquals(20240305, DateUtil.getDayInt(day))
        assertEquals("星期二", DateUtil.getDayOfWeekStr(DateUtil.getDayOfWeek(day)))
        // 1 to 31 January counts as 30 days; the end day is not added.
        assertEquals(30, DateUtil.getIntervalDays("20240101", "20240131"))
        val zone = TimeZone.getDefault()
        // In this zone one of these nights lasts 23 h, so dividing raw milliseconds by a day's
        // length would give 1; the helper must still return 2.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            assertEquals(2, DateUtil.getIntervalDays("20240309", "20240311"))   // over the spring-forward night
        } finally {
            // Restored in finally, so a failing assertion cannot leave later tests in the changed
            // zone.
            TimeZone.setDefault(zone)
        }
        // The next day crosses both a month and a year boundary.
        assertEquals("20250101", DateUtil.getNextDayStr("20241231"))
        // getNextDayZeroTime returns seconds, hence the parsed midnight's milliseconds divided by
        // 1000.
        assertEquals(DateUtil.strToDate("20240306", "yyyyMMdd").time / 1000, DateUtil.getNextDayZeroTime(day))
        // Text that does not match the pattern gives null rather than an exception.
        assertNull(DateUtil.strToDate("5 March", "yyyyMMdd"))

        repeat(20) { assertTrue(NumberUtils.randomNum(5, 10) in 5..10) }
        // With the bounds given in reverse order the draws still stay in 10..19; twenty draws per
        // range give some spread.
        repeat(20) { assertTrue(NumberUtils.randomNum(10, 3) in 10..19) }
        assertEquals("3.1", NumberUtils.getDoubleNum(3.14159))
        assertNull(NumberUtils.getDoubleNum(0.0))

        // Parts compare as numbers, not as text: 2 is below 10, so 1.10 is newer, and a longer
        // version with an equal prefix is newer too.
        assertTrue(VersionUtils.isUpdate("1.2", "1.10"))
        assertTrue(VersionUtils.isUpdate("1.2", "1.2.1"))
        assertFalse(VersionUtils.isUpdate("2.0.0", "1.9"))
        // A null current version reports no update.
        assertFalse(VersionUtils.isUpdate(null, "1.0"))
    }

    @Test
    fun wifiAndTrafficReadings() {
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setRssi(-60)
        shadowOf(info).setSSID("Home")
        shadowOf(wifi).setConnectionInfo(info)
        wifi.isWifiEnabled = true
        assertEquals("较强", NetSpeedUtils.getWifiStrength(app))
        assertEquals("Home", NetSpeedUtils.getWifiSSID(app))
        shadowOf(info).setRssi(-101)
        assertEquals("弱", NetSpeedUtils.getWifiStrength(app))
        wifi.isWifiEnabled = false
        assertEquals("", NetSpeedUtils.getWifiSSID(app))

        // the host gives no per-uid statistics: 0 KB, so 0 kb/s since a reading 2 s ago, which becomes the new baseline
        ShadowTrafficStats.setTotalRxBytes(512 * 1024)
        assertEquals(0L, NetSpeedUtils.getTotalRxBytes(Process.myUid()))
        // A baseline of 0 bytes taken 2 s ago: with the per-uid reading at 0, the difference over
        // 2 s is 0 kb/s.
        NetSpeedUtils.lastTotalRxBytes = 0
        NetSpeedUtils.lastTimeStamp = System.currentTimeMillis() - 2000
        assertEquals("0 kb/s", NetSpeedUtils.getNetSpeed(Process.myUid()))
        // The call stored the current time as the new baseline, so the stamp is now less than a
        // second old.
        assertTrue(System.currentTimeMillis() - NetSpeedUtils.lastTimeStamp < 1000)
        NetSpeedUtils.lastTimeStamp = System.currentTimeMillis()
        // With a time difference of zero the result is still 0 kb/s.
        assertEquals("0 kb/s", NetSpeedUtils.getNetSpeed(Process.myUid()))   // in the same millisecond
    }

    @Test
    fun storesAndResults() {
        // AppSettings: flags in SPUtils with their defaults, aFrom read once, intervals in the LOCK store
        assertTrue(AppSettings.getInstance().isShowC)
        // isShowC is backed by the SPUtils key show_c, which is read back directly from the store.
        AppSettings.getInstance().setShowC(false)
        assertFalse(SPUtils.getInstance().getBoolean("show_c", true))
        AppSettings.getInstance().setAFrom(3)
        assertEquals(3, AppSettings.getInstance().getAFrom())
        // After its one read, aFrom gives -1.
        assertEquals(-1, AppSettings.getInstance().getAFrom())
        AppSettings.getInstance().setFloatPopIntervalTime(60)
        // The interval setters write to MMKV under the same key name.
        assertEquals(60L, MmkvUtil.getLong("floatPopIntervalTime", 0))
        // MmkvUtil: two stores apart; set keeps only the types it knows; getBooleanNew defaults to true
        MmkvUtil.setLong("k", 5)
        // setLong writes to the other store from the one getLong reads, so 5 is not seen, while
        // set writes where getLong reads and 7 is.
        assertEquals(0L, MmkvUtil.getLong("k"))
        MmkvUtil.set("k", 7L)
        assertEquals(7L, MmkvUtil.getLong("k"))
        MmkvUtil.set("list", listOf(1))
        // A list is not one of the types set handles, so nothing is stored and getString gives
        // null.
        assertNull(MmkvUtil.getString("list"))
        assertTrue(MmkvUtil.getBooleanNew("unset"))
        // For the same missing key, getBoolean defaults to false.
        assertFalse(MmkvUtil.getBoolean("unset"))

        assertEquals("x", ApiResult(200, "success", "x").apiData())
        assertNull(ApiResult<String>(200, "success", null).apiData())
        // A code other than 200 makes apiData throw an ApiException that carries the code and the
        // message.
        val e = runCatching { ApiResult(401, "bad token", "x").apiData() }.exceptionOrNull() as ApiException
        assertEquals(401, e.code)
        assertEquals("bad token", e.message)
    }
}
