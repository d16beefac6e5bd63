/*
 * Bridges Vivo's init callback to the app's callback. On success it sets LuckHelper.vInit so that
 * later initVivoSdk calls skip initialization, and a failure reports nothing to the caller.
 */
package com.talrevo.luck

import com.talrevo.luck.listener.VivoInitCallback
import com.vivo.mobilead.manager.VInitCallback
import com.vivo.mobilead.unified.base.VivoAdError

class VivoInitCallbackAdapter (val callback: VivoInitCallback?): VInitCallback {

    override fun suceess() {
        LuckHelper.vInit = true
        callback?.onSuccess()
    }

    override fun failed(error: VivoAdError) {
    }
}
