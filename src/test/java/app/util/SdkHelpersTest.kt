/*
 * Runs the SDK's static helpers under Robolectric and checks each result, and also the bad input
 * each one turns away. MMKV must be initialised before YBastApp, and both must be ready before
 * LogUtil or DeviceIdUtil read stored flags. Likewise, Utils.init must run before the wifi and
 * location helpers reach the application. Device state comes from shadows of the telephony, wifi
 * and location services. Tests change that state between calls by setting shadow values and
 * granting permissions.
 */
package app.util

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.location.LocationManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import app.timesync.AesCrypto
import app.timesync.DeviceIdUtil
import app.timesync.LogUtil
import app.ui.DensityUtil
import app.wifi.core.LocationUtils
import app.wifi.core.WifiUtils
import com.blankj.utilcode.util.Utils
import com.my.wifi.onekey.R
import com.my.wifi.onekey.view.roundview.RoundConstraintLayout
import com.talrevo.base.ybase.YBastApp
import com.talrevo.base.yuts.YMmkvUtils
import com.talrevo.luck.utils.TimeUtils
import com.tencent.mmkv.MMKV
import java.util.Calendar
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.annotation.Config

/** S14: the SDK's helpers give their results and handle the bad input they check for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SdkHelpersTest {
    @Test
    fun aesRoundTripsAndRejectsWrongKeyOrBadInput() {
        // The ciphertext must differ from the plain text, and decrypting with the default key must
        // give that text back; a different key or input that is not Base64 yields null instead of
        // throwing.
        val secret = AesCrypto.encrypt("fid=42")
        assertNotEquals("fid=42", secret)
        assertEquals("fid=42", AesCrypto.decrypt(secret))
        assertNull(AesCrypto.decrypt(secret, "another key"))
        assertNull(AesCrypto.decrypt("not base64 at all!"))
        // padRight fills up to the target width, so "ab" with width 5 gains three "0" characters.
        assertEquals("ab000", AesCrypto.padRight("ab", 5, "0"))
    }

    @Test
    fun mobileNumbersNeedElevenDigitsStartingOneThreeToNine() {
        // Accepted numbers are eleven digits with a second digit of 3. A second digit of 2, ten
        // digits or null are all rejected.
        assertTrue(AppExtensionsKt.isValidMobile("13000000000"))
        assertFalse(AppExtensionsKt.isValidMobile("12000000000"))
        assertFalse(AppExtensionsKt.isValidMobile("1300000000"))
        assertFalse(AppExtensionsKt.isValidMobile(null))
    }

    @Test
    fun logDensityThemeDeviceIdTime() {
        val app = RuntimeEnvironment.getApplication()
        // Initialisation order matters here: MMKV first, then YBastApp, before any helper reads
        // its stored keys.
        MMKV.initialize(app)
        YBastApp.initApp(app)
        // LogUtil: only with the SDK's debug flag; a long text in parts of 3072 characters
        LogUtil.log("quiet")
        // With the debug flag unset, nothing reaches the YLogUtils tag.
        assertTrue(ShadowLog.getLogsForTag("YLogUtils").isEmpty())
        YMmkvUtils.set("app_is_log_debug", true)
        // Joining 0..1999 with commas gives 6,890 digits plus 1,999 commas, 8,889 characters in
        // all. At 3,072 per part that is three parts, tagged YLogUtils-0: to YLogUtils-2:, and
        // their messages joined in order must rebuild the text.
        val long = (0 until 2000).joinToString(",")
        LogUtil.log(long)
        assertEquals(long, (0..2).joinToString("") { ShadowLog.getLogsForTag("YLogUtils-$it:").single().msg })

        // At the default density of 1, 2.6 dp becomes 3 px. At xhdpi, 2.6 × 2 = 5.2 becomes 5, so
        // the result is rounded, not truncated.
        assertEquals(3, DensityUtil.dpToPx(2.6f))
        RuntimeEnvironment.setQualifiers("xhdpi")
        assertEquals(5, DensityUtil.dpToPx(2.6f))
        // ThemeStore's default is the app theme
        assertEquals(R.style.AppTheme, ThemeStore.currentTheme())
        // The default theme is checked both by resource id and by its entry name.
        assertEquals("AppTheme", app.resources.getResourceEntryName(ThemeStore.currentTheme()))

        // DeviceIdUtil: no IMEI readable gives "" and keeps it; a readable IMEI is kept once read
        assertEquals("", DeviceIdUtil.getDeviceId())
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setImei("860000000000001")
        // The stored empty id still wins after the permission is granted and an IMEI exists.
        assertEquals("", DeviceIdUtil.getDeviceId())
        // Clearing device_azem makes the next call read the IMEI afresh.
        YMmkvUtils.set("device_azem", "")
        assertEquals("860000000000001", DeviceIdUtil.getDeviceId())
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setImei("860000000000002")
        // Once an IMEI is stored, a changed device IMEI is ignored.
        assertEquals("860000000000001", DeviceIdUtil.getDeviceId())

        // Noon keeps the instant away from midnight, where a time zone difference could move the
        // day.
        val noon = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 12, 0) }.timeInMillis
        assertEquals("2024-03-05", TimeUtils.INSTANCE.convertMsToDate(noon))
        // A null time is not defaulted; the call throws NullPointerException.
        assertTrue(runCatching { TimeUtils.INSTANCE.convertMsToDate(null) }.exceptionOrNull() is NullPointerException)
    }

    @Test
    fun roundGradientPressedStateKeepsTheUnsetColors() {
        // Only the start, end and pressed stroke colors are set, yet the pressed drawable must
        // still carry the red-to-blue gradient.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.rv_backgroundStartColor, "#FF0000")
            .addAttribute(R.attr.rv_backgroundEndColor, "#0000FF")
            .addAttribute(R.attr.rv_strokePressColor, "#00FF00").build()
        val view = RoundConstraintLayout(RuntimeEnvironment.getApplication(), attrs)
        // The view is laid out at 40 by 20 before its pressed drawable is read.
        view.layout(0, 0, 40, 20)
        assertArrayEquals(intArrayOf(Color.RED, Color.BLUE), view.delegate.pressedDrawable.colors)
    }

    @Test
    fun wifiAndGpsHelpers() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        // Only a surrounding pair of quotes is stripped. A lone trailing quote stays, and null
        // gives an empty string.
        assertEquals("Home", WifiUtils.removeQuotes("\"Home\""))
        assertEquals("Home\"", WifiUtils.removeQuotes("Home\""))
        assertEquals("", WifiUtils.removeQuotes(null))
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID("Cafe")
        shadowOf(wifi).setConnectionInfo(info)
        // The current SSID is read from the wifi manager's connection info.
        assertEquals("Cafe", WifiUtils.getCurrentSsid())
        // a saved network is found without its quotes, and only with fine location
        wifi.addNetwork(WifiConfiguration().apply { SSID = "\"Home\"" })
        // Without ACCESS_FINE_LOCATION the lookup returns null even though the network was added.
        assertNull(WifiUtils.getSavedWifiConfig("Home"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With the permission granted, the bare name "Home" matches the stored quoted SSID; an
        // unknown name still gives null.
        assertEquals("\"Home\"", WifiUtils.getSavedWifiConfig("Home")!!.SSID)
        assertNull(WifiUtils.getSavedWifiConfig("Office"))

        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        // isGpsEnabled follows the GPS provider's enabled state both ways.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        assertTrue(LocationUtils.isGpsEnabled())
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        assertFalse(LocationUtils.isGpsEnabled())
    }
}
