/*
 * Retry prompt for opening content, built from a custom layout with its own Retry and Cancel
 * buttons. The positive and negative texts are null, and configureBuilder adds nothing, so no
 * builder buttons are shown. Each button reports to dialogListener before dismissing, so the host
 * tells the two apart by callback, not by a button code alone. show commits with state loss, so it
 * does not throw once the host's state has been saved.
 */
package com.talbeza.android.publus.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.talbeza.android.publus.R

class OpenContentRetryDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): OpenContentRetryDialog {
            return OpenContentRetryDialog().apply {
                arguments = Bundle().apply {
                    putInt("alert_dialog_view", R.layout.dialog_retry_open_content_layout)
                    putBoolean("IS_CANCELABLE", true)
                    putString("negative_text", null)
                    putString("positive_text", null)
                }
            }
        }
    }

    /**
     * showNowを呼び出さず、beginTransactionしてadd->commitAllowingStateLossで表示する
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // A plain commit after onSaveInstanceState throws IllegalStateException;
        // commitAllowingStateLoss avoids that, but the dialog can be lost if state is restored.
        manager.beginTransaction().apply {
            add(this@OpenContentRetryDialog, tag)
            commitAllowingStateLoss()
        }
    }

    override fun configureBuilder(builder: AlertDialog.Builder, savedInstanceState: Bundle?): AlertDialog.Builder {
        return builder
    }

    override fun configureDialog(dialog: Dialog, savedInstanceState: Bundle?): Dialog {
        // Touching outside never closes it, so the user must pick a button.
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun bindViews(rootView: View): View {
        val retryButton = rootView.findViewById<Button>(R.id.dialogRetryButton)
        val cancelButton = rootView.findViewById<Button>(R.id.dialogCancelButton)

        retryButton.setOnClickListener {
            // When there is no tag, an empty string is sent; arguments!! relies on newInstance
            // having set them.
            dialogListener?.onDialogButtonClicked(tag ?: "", arguments!!, DialogInterface.BUTTON_POSITIVE)
            dismiss()
        }

        cancelButton.setOnClickListener {
            // Cancel reports through onDialogResult with no button code, unlike Retry.
            dialogListener?.onDialogResult(tag ?: "", arguments!!)
            dismiss()
        }

        // The buttons are wired first, then the base class's result is returned.
        return super.bindViews(rootView)
    }

}
