package app.wifi.core;

import android.content.Context;
import android.location.LocationManager;

import d.b.a.a.w;

public class LocationUtils {

    /**
     * 是否开启GPS定位
     */
    public static final boolean isGpsEnabled() {
        // Any exception, such as a missing location service, reports GPS as off instead of
        // propagating.
        try {
            LocationManager lm = (LocationManager) w.a().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        return false;
    }
}
