/*
 * Delayed task posted by ConnectionChangeListener when the connection drops: it makes the network
 * web view visible, then loads NetworkHelper's offline URL into it.
 */
package com.talbeza.android.publus.store.activity

import android.view.View

import com.talbeza.android.sh_jojo.common.network.NetworkHelper

class OfflineUrlRunnable(
        private val listener: ConnectionChangeListener
): Runnable {

    override fun run() {
        listener.favorite.webViewNetwork.visibility = View.VISIBLE
        listener.favorite.webViewNetwork.loadUrl(NetworkHelper.offlineUrl)
    }
}
