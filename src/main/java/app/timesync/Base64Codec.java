/*
 * Static Base64 wrappers that use NO_WRAP both ways, so encoded text has no line breaks and the
 * pair round-trips.
 */
package app.timesync;

import android.util.Base64;

/**
 * Plain Base64 (no line breaks) for AesCrypto.
 */
public final class Base64Codec {
    private Base64Codec() {
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
