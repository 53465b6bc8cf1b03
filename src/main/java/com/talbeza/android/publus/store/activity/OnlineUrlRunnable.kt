/*
 * Delayed task posted by ConnectionChangeListener when the connection returns: it makes the
 * network web view visible, then loads NetworkHelper's online URL into it.
 */
package com.talbeza.android.publus.store.activity

import android.view.View

import com.talbeza.android.sh_jojo.common.network.NetworkHelper

class OnlineUrlRunnable(
        private val listener: ConnectionChangeListener
): Runnable {

    override fun run() {
        listener.favorite.webViewNetwork.visibility = View.VISIBLE
        listener.favorite.webViewNetwork.loadUrl(NetworkHelper.onlineUrl)
    }
}
