/*
 * On click, stores pending menu action 13 on the activity and then calls confirmLeavePage with its
 * web view.
 */
package com.talbeza.android.publus.store.activity

import android.view.View

internal class StoreFavoriteButtonListener(private val activity: StoreWebViewActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.pendingMenuAction = 13
        activity.confirmLeavePage(activity.webView)
    }

}
