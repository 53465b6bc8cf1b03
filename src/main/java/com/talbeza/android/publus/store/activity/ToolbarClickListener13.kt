package com.talbeza.android.publus.store.activity

import android.view.View

internal class ToolbarClickListener13(private val activity: StoreWebViewActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Menu action 13 is stored as pending before dispatch runs against the main web view.
        StoreWebViewActivity.setPendingMenuAction(activity, 13)
        StoreWebViewActivity.dispatchMenuAction(activity, StoreWebViewActivity.getWebView(activity))
    }

}
