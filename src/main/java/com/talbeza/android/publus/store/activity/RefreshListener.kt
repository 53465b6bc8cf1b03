/*
 * Handles swipe-to-refresh by posting a reload runnable through a Handler bound to the calling
 * thread's Looper.
 */
package com.talbeza.android.publus.store.activity

import android.os.Handler
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener(@JvmField val activity: StoreWebViewActivity) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        Handler().post(RefreshReloadRunnable(this))
    }

}
