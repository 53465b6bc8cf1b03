/*
 * Makes the network web view visible and loads the online URL from NetworkHelper into it, reaching
 * the activity through the listener.
 */
package com.talbeza.android.publus.store.activity

import android.view.View
import com.talbeza.android.sh_jojo.common.network.NetworkHelper

internal class LoadOnlineUrlRunnable(private val listener: TopNetworkStatusListener) : Runnable {

    override fun run() {
        listener.activity.webViewNetwork.visibility = View.VISIBLE
        listener.activity.webViewNetwork.loadUrl(NetworkHelper.onlineUrl)
    }

}
