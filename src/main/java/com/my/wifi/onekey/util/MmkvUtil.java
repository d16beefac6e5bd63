/*
 * Thin static wrappers over MMKV key-value storage, split between two stores. The fixed-key
 * methods and the two-argument getLong, getInt and setInt use the store with ID "LOCK" in
 * multi-process mode. set and the one-argument getters use the default store. The same key written
 * through one group is not seen by the other, so reads and writes of a key must go through the
 * same group.
 */
package com.my.wifi.onekey.util;

import com.tencent.mmkv.MMKV;

public class MmkvUtil {

    public static void setFaviter(boolean isBoolean) {
        // mmkvWithID opens the named store on each call; MULTI_PROCESS_MODE lets several app
        // processes read and write the same data.
        MMKV kv = MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE);
        kv.encode("lock_is_init_faviter", isBoolean);
    }

    public static boolean getFaviter() {
        MMKV kv = MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE);
        // Without a default, decodeBool returns false for a missing key.
        return kv.decodeBool("lock_is_init_faviter");
    }

    public static void setDb(boolean isBoolean) {
        MMKV kv = MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE);
        kv.encode("lock_is_init_db", isBoolean);
    }

    public static boolean getDb() {
        MMKV kv = MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE);
        return kv.decodeBool("lock_is_init_db");
    }


    public static void setLong(String key, long value) {
        MMKV kv = MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE);
        kv.encode(key, value);
    }

    /**
     * This overload reads the LOCK store, while the one-argument getLong reads the default store.
     */
    public static long getLong(String key, long defaultValue) {
        MMKV kv = MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE);
        return kv.decodeLong(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        MMKV kv = MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE);
        kv.encode(key, value);
    }

    /**
     * This overload reads the LOCK store, while getInt(String) reads the default store.
     */
    public static int getInt(String key, int defaultValue) {
        MMKV kv = MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE);
        return kv.decodeInt(key, defaultValue);
    }

    public static void setTime(long timeMillis) {
        MMKV kv = MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE);
        kv.encode("atime", timeMillis);
    }

    public static long getTime() {
        MMKV kv = MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE);
        // A missing key returns 0.
        return kv.decodeLong("atime");
    }


    public static void setVideoTime(long timeMillis) {
        MMKV kv = MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE);
        kv.encode("showTime", timeMillis);
    }

    public static long getVideoTime() {
        MMKV kv = MMKV.mmkvWithID("LOCK", MMKV.MULTI_PROCESS_MODE);
        return kv.decodeLong("showTime");
    }

    /**
     * The value is written according to its runtime type. Null and types not listed, such as Short
     * or Character, are skipped without error, so nothing is stored for them.
     */
    public static void set(String key, Object value) {
        MMKV mmkv = MMKV.defaultMMKV();
        if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);
        } else if (value instanceof Double) {
            mmkv.encode(key, (Double) value);
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof String) {
            mmkv.encode(key, (String) value);
        } else if (value instanceof byte[]) {
            mmkv.encode(key, (byte[]) value);
        }
    }

    public static long getLong(String s) {
        return MMKV.defaultMMKV().decodeLong(s);
    }

    public static int getInt(String s) {
        // A missing key returns 0.
        return MMKV.defaultMMKV().decodeInt(s);
    }

    public static String getString(String s) {
        // A missing key returns null.
        return MMKV.defaultMMKV().decodeString(s);
    }

    public static boolean getBoolean(String s) {
        return MMKV.defaultMMKV().decodeBool(s);
    }

    public static boolean getBooleanNew(String s) {
        // A missing key returns true, whereas getBoolean returns false.
        return MMKV.defaultMMKV().decodeBool(s, true);
    }
}
