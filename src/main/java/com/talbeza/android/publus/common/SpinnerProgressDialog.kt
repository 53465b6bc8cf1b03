/*
 * Shows a blocking spinner whose title and message come from the arguments. onCreateDialog returns
 * a platform ProgressDialog directly, and the builder and dialog hooks below pass their inputs
 * through unchanged. The dialog can't be canceled or closed by an outside tap, and BackKeyBlocker
 * consumes the search, menu and back keys, so code must dismiss it.
 */
package com.talbeza.android.publus.common

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/**
 * スピナ表示
 */
class SpinnerProgressDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments!!
        val builder = ProgressDialog(context)
        // A title or message is applied only when its key is present and the text isn't blank, and
        // otherwise the field stays unset.
        if (args.containsKey("title") && !args.getString("title")!!.isBlank()) {
            builder.setTitle(args.getString("title"))
        }
        if (args.containsKey("message") && !args.getString("message")!!.isBlank()) {
            builder.setMessage(args.getString("message"))
        }

        builder.setCancelable(false)
        builder.setCanceledOnTouchOutside(false)

        builder.setOnKeyListener(BackKeyBlocker)
        return builder
    }

    override fun configureBuilder(builder: AlertDialog.Builder, savedInstanceState: Bundle?): AlertDialog.Builder {
        return builder
    }

    override fun configureDialog(dialog: Dialog, savedInstanceState: Bundle?): Dialog {
        return dialog
    }

    companion object {

        /**
         * ダイアログタグ
         */
        private const val TAG = "tag_spinner_progress_dialog"

        /**
         * スピナーを初期化
         * @param context コンテキスト
         * @param args 引数
         * @param message メッセージ
         * @return インスタンス
         */
        fun newInstance(context: Context, args: Bundle,
                        message: String): SpinnerProgressDialog {
            val fragment = SpinnerProgressDialog()
            // The caller's args bundle itself goes to createArguments and is then set as the
            // fragment's arguments.
            DialogArguments.createArguments(context, args,
                null, message, null)
            fragment.arguments = args
            return fragment
        }
    }

}
