/*
 * Builds and runs a video reward retry dialog whose retry and cancel buttons live in a custom
 * layout. newInstance packs the layout, the cancelable flag and a dialog type into the arguments.
 * bindViews later reads the type back to pick the cancel label, then wires both buttons to the
 * dialog listener, and each button dismisses the dialog.
 */
package com.talbeza.android.publus.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.talbeza.android.publus.R

/**
 * 動画リワードダイアログ
 */
class RetryPlayVideoDialog : BaseDialogFragment() {

    companion object {
        /**
         * Fragmentの初期化
         * @return 生成したインスタンス
         */
        fun newInstance(type: Int): RetryPlayVideoDialog {
            // Both standard button texts are null; the retry and cancel buttons are instead found
            // in the view inside bindViews.
            val instance = RetryPlayVideoDialog()
            val args = Bundle()
            args.putInt("alert_dialog_view", R.layout.dialog_video_reward_layout)
            args.putBoolean("IS_CANCELABLE", true)
            args.putString("negative_text", null)
            args.putString("positive_text", null)
            // Read back in bindViews, where 2 selects the launch-cancel label and any other value
            // selects the video-reward label.
            args.putInt("dialog_type", type)
            instance.arguments = args
            return instance
        }
    }

    /**
     * Stays 1 when the arguments are missing or lack dialog_type.
     */
    private var dialogType: Int = 1

    override fun configureBuilder(builder: AlertDialog.Builder, savedInstanceState: Bundle?): AlertDialog.Builder {
        return builder
    }

    override fun configureDialog(dialog: Dialog, savedInstanceState: Bundle?): Dialog {
        // Outside taps leave the dialog open, and the buttons below dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun bindViews(viewInAlertDialog: View): View {

        // ダイアログ上のボタンへリスナをセット
        val buttonRetry = viewInAlertDialog.findViewById<Button>(R.id.dialogRetryButton)
        buttonRetry.setOnClickListener {
            if (dialogListener != null) {
                // Retry reports as a positive-button click, with an empty tag when none is set,
                // and the arguments must be non-null here.
                dialogListener!!.onDialogButtonClicked(tag ?: "", arguments!!, DialogInterface.BUTTON_POSITIVE)
            }
            // The dialog is dismissed even when no listener is set.
            dismiss()
        }
        val buttonCancel = viewInAlertDialog.findViewById<Button>(R.id.dialogCancelButton)
        val args: Bundle? = arguments
        if (args != null) {
            dialogType = args.getInt("dialog_type", 1)

        }
        if (dialogType == 2) {
            buttonCancel.text = getString(R.string.dialog_adlime_launch_cancel)
        } else {
            buttonCancel.text = getString(R.string.dialog_videoreward_cancel)
        }
        buttonCancel.setOnClickListener {
            if (dialogListener != null) {
                // Cancel reports through onDialogResult instead of as a button click, so a
                // listener can tell the two apart.
                dialogListener!!.onDialogResult(tag ?: "", arguments!!)
            }
            dismiss()
        }
        return super.bindViews(viewInAlertDialog)
    }
}
