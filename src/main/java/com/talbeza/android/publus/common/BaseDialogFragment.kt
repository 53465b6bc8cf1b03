package com.talbeza.android.publus.common

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's dialogs: an AlertDialog built from the arguments
 * (`title`, `message`, `positive_text`, `negative_text`, `IS_CANCELABLE`, `is_red_button`,
 * `alert_dialog_view`; [DialogArguments] fills them in). It is not cancellable unless `IS_CANCELABLE`
 * says so. A null or missing button text shows no
 * such button. Its results go to [dialogListener] under the fragment's tag:
 * the positive button to [DialogListener.onDialogButtonClicked] (which = BUTTON_POSITIVE);
 * the negative button, the back key and a touch outside to [DialogListener.onDialogResult].
 *
 * Subclasses shape the dialog through the hooks, called in this order: [createBuilder],
 * [bindViews] (the inflated `alert_dialog_view`), [configureBuilder], [configureDialog].
 */
open class BaseDialogFragment : DialogFragment() {

    /**
     * Receives a dialog's results; the host activity, the parent fragment or the target fragment
     * implements it.
     */
    interface DialogListener {
        /** A button was tapped: `which` is DialogInterface.BUTTON_POSITIVE, or the index of a choice. */
        fun onDialogButtonClicked(tag: String?, args: Bundle?, which: Int) {}

        /** The dialog was closed without a choice: its negative (cancel/close) button, back, or a touch outside. */
        fun onDialogResult(tag: String?, args: Bundle?) {}
    }

    /** Where the results go: the target fragment, else the parent fragment, else the activity, whichever listens. */
    val dialogListener: DialogListener?
        get() {
            @Suppress("DEPRECATION")
            val target = targetFragment
            return (target as? DialogListener)
                ?: (parentFragment as? DialogListener)
                ?: (activity as? DialogListener)
        }

    /** The tag that the results carry: the fragment's tag. */
    protected open val resultTag: String?
        get() = tag

    /** Creates the builder (a subclass may give it its own theme). */
    open fun createBuilder(): AlertDialog.Builder = AlertDialog.Builder(requireActivity())

    /** Adjusts the builder after the base has set the title, message, view and buttons. */
    open fun configureBuilder(builder: AlertDialog.Builder, args: Bundle?): AlertDialog.Builder = builder

    /** Adjusts the created dialog. */
    open fun configureDialog(dialog: Dialog, args: Bundle?): Dialog = dialog

    /** Binds the inflated `alert_dialog_view` (its buttons and texts); returns the view to show. */
    open fun bindViews(view: View): View = view

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        val builder = createBuilder()
        args.getString(KEY_TITLE)?.let { if (it.isNotEmpty()) builder.setTitle(it) }
        args.getString(KEY_MESSAGE)?.let { if (it.isNotEmpty()) builder.setMessage(it) }
        val viewId = args.getInt(KEY_VIEW, 0)
        if (viewId != 0) {
            val view = LayoutInflater.from(builder.context).inflate(viewId, null, false)
            builder.setView(bindViews(view))
        }
        args.getString(KEY_POSITIVE)?.let { text ->
            builder.setPositiveButton(text) { _, which -> dialogListener?.onDialogButtonClicked(resultTag, arguments, which) }
        }
        args.getString(KEY_NEGATIVE)?.let { text ->
            builder.setNegativeButton(text) { _, _ -> dialogListener?.onDialogResult(resultTag, arguments) }
        }
        isCancelable = args.getBoolean(KEY_CANCELABLE, false)

        val dialog = configureBuilder(builder, args).create()
        if (args.getBoolean(KEY_RED_BUTTON, false)) {
            // the positive button's text in red, for a choice that needs care
            dialog.setOnShowListener { dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(Color.RED) }
        }
        dialogShown.set(true)
        return configureDialog(dialog, args)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dialogListener?.onDialogResult(resultTag, arguments)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogShown.set(false)
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_MESSAGE = "message"
        const val KEY_POSITIVE = "positive_text"
        const val KEY_NEGATIVE = "negative_text"
        const val KEY_CANCELABLE = "IS_CANCELABLE"
        const val KEY_RED_BUTTON = "is_red_button"
        const val KEY_VIEW = "alert_dialog_view"

        private val dialogShown = AtomicBoolean(false)

        /** Whether one of the app's dialogs is on screen (set when one is built, cleared when it closes). */
        @JvmStatic
        fun dialogShownFlag(): AtomicBoolean = dialogShown
    }
}
