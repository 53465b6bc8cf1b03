/*
 * On pull-to-refresh, posts the reload task through a Handler on the current thread's looper
 * rather than reloading inside the callback itself.
 */
package com.talbeza.android.publus.store.activity

import android.os.Handler

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshListener(
        val favorite: StoreWebViewActivityFavorite
): SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        Handler().post(SwipeRefreshReloadRunnable(this))
    }
}
