/*
 * A callback with a single success signal and no failure path.
 */
package com.talrevo.luck.listener

/** Told once the Vivo ad SDK is started (LuckHelper.initVivoSdk). */
interface VivoInitCallback {
    fun onSuccess()
}
