package com.talbeza.android.publus.common.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window

/**
 * A dialog that shows its own layout ([getLayoutId]) without a title on a clear window; the
 * subclass binds the layout's views in [bindViews] when the dialog is first shown.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    /** The layout that the dialog shows. */
    abstract fun getLayoutId(): Int

    /** Binds the inflated layout's views (called once, as the dialog is created). */
    abstract fun bindViews(view: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = layoutInflater.inflate(getLayoutId(), null, false)
        setContentView(view)
        bindViews(view)
    }
}
