/*
 * Stores menu action 6 as pending, then asks the activity to leave the current WebView page.
 */
package com.talbeza.android.publus.store.activity

import android.view.View

class SeriesBackButtonListener(val activity: StoreWebViewActivitySeries) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.pendingMenuAction = 6
        activity.requestLeavePage(activity.webView)

    }

}
