package com.talbeza.android.publus.store.activity

import android.view.View

class FilterOption9Listener(val activity: StoreWebViewActivitySeries) : View.OnClickListener {
    override fun onClick(v: View) {
        // Stores pending action 9 before showTopWhenReady runs with this web view.
        StoreWebViewActivitySeries.setPendingNavAction(activity, 9)
        StoreWebViewActivitySeries.showTopWhenReady(activity, StoreWebViewActivitySeries.getWebView(activity))
    }

}
