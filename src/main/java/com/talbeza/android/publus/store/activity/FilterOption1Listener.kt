package com.talbeza.android.publus.store.activity

import android.view.View

class FilterOption1Listener(val activity: StoreWebViewActivitySeries) : View.OnClickListener {
    override fun onClick(v: View) {
        // Stores pending action 1 before showTopWhenReady runs with this web view.
        StoreWebViewActivitySeries.setPendingNavAction(activity, 1)
        StoreWebViewActivitySeries.showTopWhenReady(activity, StoreWebViewActivitySeries.getWebView(activity))
    }

}
