package com.talbeza.android.publus.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.talbeza.android.publus.R

/**
 * A progress dialog: a centred spinner (or the `alert_dialog_view` that the arguments name) under
 * an optional title and message. The owner removes it by [dialogTag] when its work ends; it can't be
 * cancelled unless the arguments say `IS_CANCELABLE`, and a touch outside cancels it only with
 * [Args.IS_CANCELABLE_ON_TOUCH_OUTSIDE].
 */
open class ProgressDialogFragment : BaseDialogFragment() {

    enum class Args {
        IS_CANCELABLE_ON_TOUCH_OUTSIDE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle().also { arguments = it }
        if (!args.containsKey(KEY_VIEW)) {
            args.putInt(KEY_VIEW, R.layout.dialog_progress_centering)
        }
        return super.onCreateDialog(savedInstanceState)
    }

    override fun configureDialog(dialog: Dialog, args: Bundle?): Dialog {
        dialog.setCanceledOnTouchOutside(args?.getBoolean(Args.IS_CANCELABLE_ON_TOUCH_OUTSIDE.name, false) ?: false)
        return dialog
    }

    companion object {
        private const val TAG = "tag_progress_dialog"

        /** The one tag under which the app shows and removes its progress dialog. */
        @JvmStatic
        fun dialogTag(): String = TAG

        /** A progress dialog with no title, message or buttons, not cancellable. */
        @JvmStatic
        fun newInstance(): ProgressDialogFragment = ProgressDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_CANCELABLE, false)
                putString(KEY_POSITIVE, null)
                putString(KEY_NEGATIVE, null)
            }
        }

        /**
         * A progress dialog with [title] and [message] over the caller's [args] (filled in place).
         * It has no OK button unless the caller names one; a negative text the caller left out gets
         * the default label, as [DialogArguments] does.
         */
        @JvmStatic
        fun build(context: Context, args: Bundle?, title: String?, message: String?): ProgressDialogFragment {
            val fragment = ProgressDialogFragment()
            val arguments = args ?: Bundle()
            if (!arguments.containsKey(KEY_POSITIVE)) arguments.putString(KEY_POSITIVE, null)
            fragment.arguments = DialogArguments.createArguments(context, arguments, title, message, null)
            return fragment
        }
    }
}
