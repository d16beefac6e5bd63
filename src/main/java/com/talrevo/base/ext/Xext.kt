/*
 * Top-level helpers over the MMKV store. They pass strings through, read comma-separated int
 * lists, and fix a device fingerprint on first use so that later reads return the same one.
 */
package com.talrevo.base.ext

import com.blankj.utilcode.util.DeviceUtils
import com.talrevo.base.yuts.YMmkvUtils

/**
 * Stand-in for the SDK's hidden-string decoder: returns what it is given, unchanged. Nothing is
 * decoded here; a blank hidden value stays blank.
 */
fun decode(value: String?): String {
    // A null value becomes the empty string, so callers never get null back.
    return value ?: ""
}

/** The comma-separated ints stored under [key], or those in [def] when no key is given. */
fun getList(key: String?, def: String?): List<Int> {
    // A non-null key wins even if its stored text is empty; the list is then empty, and def is not
    // consulted.
    val text = if (key != null) YMmkvUtils.getString(key) else def ?: ""
    // Blank or non-numeric pieces are dropped: " 3, x,5" splits into " 3", " x" and "5", giving
    // [3, 5].
    return text.split(",").mapNotNull { it.trim().toIntOrNull() }
}

/**
 * The device fingerprint: the one stored under "DeviceId", else the device's unique id, which is
 * then stored. [result] gets it after [transform].
 */
fun initDeviceId(result: XResult, transform: (String) -> String = { it }) {
    var id = YMmkvUtils.getString("DeviceId")
    // Only a call that finds the store empty creates and saves an id; later calls reuse it, so the
    // fingerprint stays the same across launches.
    if (id.isEmpty()) {
        id = DeviceUtils.getUniqueDeviceId()
        YMmkvUtils.set("DeviceId", id)
    }
    // transform applies only to what result receives; the stored id stays untransformed.
    result.result(transform(id))
}
