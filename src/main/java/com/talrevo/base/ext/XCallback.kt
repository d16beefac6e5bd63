/*
 * The SDK start reports through it: a JSON registration on success, or an error text.
 */
package com.talrevo.base.ext

import org.json.JSONObject

/** Result of the SDK start: the registration info, or why it failed. */
interface XCallback {
    fun successful(registerId: JSONObject)
    fun error(info: String)
}
