/*
 * A single-method callback that hands an id string to its receiver, as initDeviceId does.
 */
package com.talrevo.base.ext

/** Receives an id once it is known. */
interface XResult {
    fun result(deviceId: String)
}
