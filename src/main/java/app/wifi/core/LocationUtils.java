/*
 * Reports whether the GPS location provider is enabled, using the application context from
 * Utils.getApp; any exception during the service lookup or the query yields false.
 */
package app.wifi.core;

import android.content.Context;
import android.location.LocationManager;

import com.blankj.utilcode.util.Utils;

public class LocationUtils {

    /**
     * 是否开启GPS定位
     */
    public static final boolean isGpsEnabled() {
        try {
            LocationManager lm = (LocationManager) Utils.getApp().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        return false;
    }
}
