/*
 * Shows a dialog listing string choices and reports which one the user tapped. newInstance fills
 * defaults into the caller's Bundle (no positive label, a Close negative label, cancelable),
 * passes it to DialogArguments.createArguments, stores the choices under CHOICES and attaches the
 * Bundle as the fragment's arguments. configureBuilder reads those choices back and turns each tap
 * into a dismiss followed by onDialogButtonClicked with the tapped item's index.
 */
package com.talbeza.android.publus.common

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog

/**
 * ボタンの種類などを簡易に設定できる、選択肢が複数あるダイアログのfragment。
 */
class ChoiceDialogFragment : BaseDialogFragment() {
    /**
     * 各 [ChoiceDialogFragment] のインスタンスを生成する。
     */
    companion object Factory {
        /**
         * [ChoiceDialogFragment] のインスタンスを生成する。
         *
         * @param context ボタンのラベルの取得に使う。
         * @param args    ダイアログの引数。
         * @param choices 選択肢。
         */
        fun newInstance(
            context: Context,
            args: Bundle,
            choices: List<String>
        ): ChoiceDialogFragment {
            val dialog = ChoiceDialogFragment()
            // Only missing keys get defaults, so a value the caller already put in the Bundle,
            // even an explicit null, is kept.
            if (!args.containsKey("positive_text")) {
                args.putString("positive_text", null)
            }
            if (!args.containsKey("negative_text")) {
                args.putString(
                    "negative_text",
                    context.getString(com.talbeza.android.publus.R.string.Dialog_Button_Label_Close)
                )
            }
            if (!args.containsKey("IS_CANCELABLE")) {
                args.putBoolean("IS_CANCELABLE", true)
            }
            DialogArguments.createArguments(context, args, null, null, null)

            // The caller's own Bundle is modified and becomes the arguments, while the choices are
            // copied into a new ArrayList.
            args.putStringArrayList(Args.CHOICES.name, ArrayList(choices)) // 選択肢

            dialog.arguments = args
            return dialog
        }
    }

    override fun configureDialog(dialog: Dialog, args: Bundle?): Dialog {
        return dialog
    }

    override fun configureBuilder(builder: AlertDialog.Builder, args: Bundle?): AlertDialog.Builder {
        // Both !! throw when the arguments or the CHOICES list are missing, so the fragment must
        // be built through newInstance.
        val choices =
            args!!.getStringArrayList(Args.CHOICES.name)!!.toTypedArray<CharSequence?>()
        builder.setItems(choices) { dialog, which ->
            dialog.dismiss()
            val listener = dialogListener
            // which is the zero-based index of the tapped choice; with no listener the tap only
            // dismisses, and a null tag is sent as an empty string.
            listener?.onDialogButtonClicked(getTag() ?: "", getArguments()!!, which)
        }

        return builder
    }

    /**
     * [Bundle]に指定可能な[BaseDialogFragment.Args]に追加する内容。
     */
    protected enum class Args {
        CHOICES // String取値: 選択肢。
    }
}
