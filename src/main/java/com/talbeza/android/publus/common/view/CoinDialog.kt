/*
 * Shows a coin count in a dialog whose layout comes from getLayoutId and whose views are looked up
 * in bindViews. The close button first notifies the optional listener, then dismisses. coinText is
 * pushed into the text view only inside show.
 */
package com.talbeza.android.publus.common.view

import android.content.Context
import android.view.View
import android.widget.TextView

import com.talbeza.android.publus.R

/**
 * コイン数を表示するダイアログ
 */
class CoinDialog : BaseDialog, View.OnClickListener {
    interface CloseListener {
        fun onClose()
    }

    private var closeListener: CloseListener? = null
    private var coinTextView: TextView? = null
    /**
     * The text is copied to the view on each show, so changing it while the dialog is visible has
     * no effect until the next show.
     */
    @JvmField
    var coinText: String? = null

    constructor(context: Context, closeListener: CloseListener?) : super(context) {
        this.closeListener = closeListener
    }

    override fun bindViews(view: View) {
        coinTextView = view.findViewById(R.id.tv_coint)
        view.findViewById<View>(R.id.btn_close).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_coin
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btn_close) {
            // The listener runs before dismiss, while the dialog is still showing.
            closeListener?.onClose()
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // If bindViews has not yet assigned coinTextView, the null check skips this step and the
        // text stays unset.
        coinTextView?.text = coinText
    }
}
