/*
 * Produces a device id from the phone's IMEI and caches it in MMKV under device_azem. The sentinel
 * "default" marks a failed read.
 */
package app.timesync;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talrevo.base.ybase.YBastApp;
import com.blankj.utilcode.util.StringUtils;
import com.talrevo.base.yuts.YMmkvUtils;

public class DeviceIdUtil {

    /**
     * 获取设备id
     */
    public static String getDeviceId() {
        // Only the first call with nothing stored queries the telephony service. An empty IMEI is
        // stored as "default", so later calls never query again.
        String azemStr = YMmkvUtils.getString("device_azem", "");
        if (StringUtils.isEmpty(azemStr)) {
            azemStr = readImei();
            if (StringUtils.isEmpty(azemStr)) {
                azemStr = "default";
            }
            YMmkvUtils.set("device_azem", azemStr);
        }
        // The value is read back from storage, and the sentinel is turned into "", so callers get
        // either the IMEI or an empty string.
        azemStr = YMmkvUtils.getString("device_azem", "default");
        if ("default".equals(azemStr)) {
            azemStr = "";
        }
        return azemStr;
    }

    public static String readImei() {
        try {
            String deviceStr;
            TelephonyManager tm = (TelephonyManager) YBastApp.yApp.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei is called twice. A SecurityException or any other error, such as a missing
            // phone permission, is caught and gives "".
            if (tm != null && tm.getImei() != null) {
                deviceStr = tm.getImei();
            } else {
                deviceStr = "";
            }
            return TextUtils.isEmpty(deviceStr) ? "" : deviceStr;
        } catch (Exception e) {
            return "";
        }
    }
}
