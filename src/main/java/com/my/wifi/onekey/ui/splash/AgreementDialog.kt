/*
 * Shows the consent dialog and reports the user's choice through AgreementCallBack.
 */
package com.my.wifi.onekey.ui.splash

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.my.wifi.onekey.R

/**
 * The first-start consent dialog. It cannot be cancelled: agree calls onAgree, decline onDelay.
 */
object AgreementDialog {

    interface AgreementCallBack {
        fun onAgree()

        fun onDelay()
    }

    @JvmStatic
    fun showAgreementDialog(activity: Activity, callBack: AgreementCallBack) {
        // Not cancelable, so back presses and outside taps do nothing. The only ways out are the
        // two buttons, each calling exactly one callback.
        AlertDialog.Builder(activity)
            .setTitle(R.string.agreement_title)
            .setMessage(R.string.agreement_message)
            .setCancelable(false)
            .setPositiveButton(R.string.agreement_agree) { _, _ -> callBack.onAgree() }
            .setNegativeButton(R.string.agreement_decline) { _, _ -> callBack.onDelay() }
            .show()
    }
}
