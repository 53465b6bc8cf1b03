/*
 * Builds a confirmation dialog fragment whose texts travel in its argument Bundle, and reports
 * dismissal to an optional listener. create fills the Bundle that becomes the fragment's
 * arguments. The overridden hooks leave the builder unchanged and stop outside touches from
 * closing the dialog. onDismiss notifies the listener only after the base class has handled the
 * dismissal.
 */
package com.talbeza.android.publus.common

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog

class ConfirmDialogFragment : BaseDialogFragment() {

    /**
     * Not kept in the arguments, so it must be set again if the fragment is recreated.
     */
    @JvmField
    var listener: DismissListener? = null

    fun interface DismissListener {
        fun onDismissed()
    }

    companion object {

        @JvmOverloads
        @JvmStatic
        fun create(
                context: Context,
                bundle: Bundle?,
                title: String?,
                message: String?,
                positiveText: String? = null,
                negativeText: String? = null)
                : ConfirmDialogFragment {

            val fragment = ConfirmDialogFragment()
            val b = bundle ?: Bundle()

            // Button texts from the caller never overwrite ones already in the passed Bundle, and
            // empty or null texts are skipped.
            if(!TextUtils.isEmpty(positiveText) && !b.containsKey("positive_text")) {
                b.putString("positive_text", positiveText)
            }

            if(!TextUtils.isEmpty(negativeText) && !b.containsKey("negative_text")) {
                b.putString("negative_text", negativeText)
            }

            DialogArguments.createArguments(context, b, null, null, null)

            // Unlike the button texts, a non-empty title or message replaces any value already in
            // the Bundle.
            if(!TextUtils.isEmpty(title)) {
                b.putString("title", title)
            }

            if (!TextUtils.isEmpty(message)) {
                b.putString("message", message)
            }

            fragment.arguments = b

            return fragment
        }
    }

    override fun configureBuilder(builder: AlertDialog.Builder, arguments: Bundle?): AlertDialog.Builder {
        return builder
    }

    override fun configureDialog(dialog: Dialog, arguments: Bundle?): Dialog {
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        listener?.onDismissed()
    }
}
