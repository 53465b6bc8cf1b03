/*
 * Stores menu action 1 as pending, then asks the activity to leave the current WebView page.
 */
package com.talbeza.android.publus.store.activity

import android.view.View

class SeriesBookshelfButtonListener(val activity: StoreWebViewActivitySeries) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.pendingMenuAction = 1
        activity.requestLeavePage(activity.webView)
    }

}
