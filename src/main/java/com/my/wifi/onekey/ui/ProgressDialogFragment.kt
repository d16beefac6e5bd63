/*
 * Shows a progress dialog whose message is picked just before it appears. A caller gets an
 * instance from newInstance and calls the three-argument show. That call stores the string id and
 * the cancel flag, then commits the dialog. onViewCreated later reads the stored id to fill the
 * message.
 */
package com.my.wifi.onekey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.my.wifi.onekey.R

class ProgressDialogFragment : DialogFragment() {

    /**
     * Stays null if the plain DialogFragment show is used, in which case the default tip text is
     * displayed.
     */
    @StringRes
    private var messageResId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_progress_diaog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvMessage = requireView().findViewById<TextView>(R.id.tvMessage)
        tvMessage.text = getString(messageResId ?: R.string.progress_dialog_message_tips)
    }

    fun show(
        fragmentManager: FragmentManager,
        @StringRes messageResId: Int,
        isCancelable: Boolean = false
    ) {
        // Stored first because the view and its message are built only later, after the fragment
        // transaction runs.
        this.messageResId = messageResId
        this.isCancelable = isCancelable
        try {
            show(fragmentManager, "progressDialogFragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        fun newInstance(): ProgressDialogFragment {
            return ProgressDialogFragment()
        }
    }
}
