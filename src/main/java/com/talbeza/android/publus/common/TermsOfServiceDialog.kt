/*
 * Shows a dialog with an underlined link that opens the terms of service page in an external
 * browser, and an OK button that notifies callback and closes the dialog. It plugs into
 * BaseDialogFragment by overriding its configureDialog, bindViews and configureBuilder hooks. The
 * host should set callback before the user taps OK.
 */
package com.talbeza.android.publus.common

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.talbeza.android.publus.R

/**
 * 利用規約へのリンクを表示し、OKボタンで確認を通知するダイアログ
 */
class TermsOfServiceDialog : BaseDialogFragment() {

    private val termsPath = "/pages/terms_of_service"
    var callback: OnConfirmListener? = null

    override fun configureDialog(dialog: Dialog,
                                 savedInstanceState: Bundle?): Dialog {
        // A tap outside the dialog does not close it, so OK stays the intended way out.
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun bindViews(rootView: View): View {
        val linkText = rootView.findViewById<TextView>(R.id.dialogLinkText)
        // Throws if the fragment is not attached to an activity when the views are bound.
        val activity = activity!!
        val underLineLabel = SpannableString(activity.resources.getString(R.string.dialog_license_text_link))
        // 下線文字
        underLineLabel.setSpan(UnderlineSpan(), 0, underLineLabel.length, 0)
        linkText.text = underLineLabel

        linkText.setOnClickListener {

            val sb = StringBuilder()
            // The URL is the protocol string resource, then "://", a fixed host and termsPath.
            sb.append(getString(R.string.protocol)).append("://").append("service.example").append(termsPath)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@TermsOfServiceDialog.activity,
                    getString(R.string.browser_not_support),
                    Toast.LENGTH_SHORT)
                    .show()

            }
        }

        rootView.findViewById<Button>(R.id.dialogOkButton).setOnClickListener {
            // With no callback set, OK only dismisses the dialog.
            callback?.onConfirm()
            dismiss()
        }

        return super.bindViews(rootView)
    }

    override fun configureBuilder(builder: AlertDialog.Builder,
                                  savedInstanceState: Bundle?): AlertDialog.Builder {
        return builder
    }

    interface OnConfirmListener {
        fun onConfirm()
    }

    companion object
}
