/*
 * Stores menu action 13 as pending, then asks the activity to leave the current WebView page.
 */
package com.talbeza.android.publus.store.activity

import android.view.View

class SeriesFavoriteButtonListener(val activity: StoreWebViewActivitySeries) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.pendingMenuAction = 13
        activity.requestLeavePage(activity.webView)
    }

}
