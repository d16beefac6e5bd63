/*
 * A static wrapper over MMKV's default instance, offering typed setters, typed getters with
 * defaults, and Parcelable storage. Each call looks up the default instance again, so MMKV must be
 * initialized before the first use.
 */
package com.talrevo.base.yuts;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

/** The SDK's key-value store: MMKV's default instance. A missing string reads as "". */
public final class YMmkvUtils {
    private YMmkvUtils() {
    }

    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    public static void set(String key, String value) { kv().encode(key, value); }
    public static void set(String key, int value) { kv().encode(key, value); }
    public static void set(String key, long value) { kv().encode(key, value); }
    public static void set(String key, boolean value) { kv().encode(key, value); }
    public static void set(String key, double value) { kv().encode(key, value); }

    /**
     * A missing key yields "", which initDeviceId reads as "no id stored".
     */
    public static String getString(String key) { return getString(key, ""); }
    public static String getString(String key, String def) {
        String value = kv().decodeString(key, def);
        // decodeString can return null, for example when def is null. This guard turns that into
        // "", so getString never returns null.
        return value == null ? "" : value;
    }
    public static int getInt(String key) { return getInt(key, 0); }
    public static int getInt(String key, int def) { return kv().decodeInt(key, def); }
    public static long getLong(String key) { return getLong(key, 0L); }
    public static long getLong(String key, long def) { return kv().decodeLong(key, def); }
    public static boolean getBoolean(String key) { return getBoolean(key, false); }
    public static boolean getBoolean(String key, boolean def) { return kv().decodeBool(key, def); }
    /**
     * Unlike the other getters, this one has no overload that takes a default; a missing key reads
     * as 0.0.
     */
    public static double getDouble(String key) { return kv().decodeDouble(key, 0.0); }

    public static void setParcelable(String key, Parcelable value) { kv().encode(key, value); }
    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        // Returns null when nothing is stored under key.
        return kv().decodeParcelable(key, tClass);
    }
}
