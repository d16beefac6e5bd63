/*
 * Device facts for reporting: a marker-file check, the stored fingerprint, the MAC and IMEI, and
 * one map gathering the identity fields the track endpoints receive.
 */
package com.talrevo.base.yuts

import android.os.Build
import app.timesync.DeviceIdUtil
import com.blankj.utilcode.util.DeviceUtils
import com.talrevo.base.YSky
import com.talrevo.base.ybase.YBastApp
import java.io.File

/** Device facts the SDK reports. */
object XDeviceUtil {

    /** Whether the device carries the SDK's marker file ("bj") in the app's files. */
    val isBjFileExist: Boolean
        get() = YBastApp.yApp != null && File(YBastApp.yApp.filesDir, "bj").exists()

    /** The fingerprint stored by initDeviceId. */
    fun getDeviceId(): String = YMmkvUtils.getString("DeviceId")

    /** Read without switching Wi-Fi on and off, which the no-argument form would do. */
    fun getMac(): String = DeviceUtils.getMacAddress(*emptyArray())

    /** The IMEI, when the device gives one. */
    fun getAzem(): String = DeviceIdUtil.getDeviceId()

    /** The device's identity as the track endpoints (register, adx meta) receive it. */
    fun getDeviceTrackRegiste(): MutableMap<String, Any> {
        // A LinkedHashMap keeps insertion order, so iteration follows the order in which the
        // fields are put below.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["app_source"] = YSky.getAppSource()
        params["channel"] = YSky.getCnl()
        params["app_version"] = YSky.getVersion()
        params["fid"] = YSky.getRegisterId()
        params["oaid"] = YSky.getOaid()
        params["sm_id"] = YSky.getSMId()
        params["android_id"] = DeviceUtils.getAndroidID()
        // The IMEI and MAC are read fresh on each call, not cached.
        params["imei"] = getAzem()
        params["mac"] = getMac()
        // Build values fall back to empty strings, so these three entries are never null.
        params["brand"] = Build.BRAND ?: ""
        params["model"] = Build.MODEL ?: ""
        params["os_version"] = Build.VERSION.RELEASE ?: ""
        return params
    }
}
