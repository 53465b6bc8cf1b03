/*
 * On a pull-to-refresh gesture, posts work that stops the refresh spinner and reloads the
 * activity's WebView.
 */
package com.talbeza.android.publus.store.activity

import android.os.Handler
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PullRefreshListener(val activity: StoreWebViewActivitySeries) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Handler() binds to the looper of the calling thread.
        Handler().post {
            activity.swipeRefreshLayout.isRefreshing = false
            activity.webView.reload()
        }
    }

}
