/*
 * On click, stores pending menu action 9 on the activity and then calls confirmLeavePage with its
 * web view.
 */
package com.talbeza.android.publus.store.activity

import android.view.View

internal class StoreSearchButtonListener(private val activity: StoreWebViewActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.pendingMenuAction = 9
        activity.confirmLeavePage(activity.webView)
    }

}
