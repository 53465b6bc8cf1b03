/*
 * On click, stores pending menu action 2 on the activity and then calls confirmLeavePage with its
 * web view.
 */
package com.talbeza.android.publus.store.activity

import android.view.View

internal class LogoClickListener(private val activity: StoreWebViewActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.pendingMenuAction = 2
        activity.confirmLeavePage(activity.webView)
    }

}
