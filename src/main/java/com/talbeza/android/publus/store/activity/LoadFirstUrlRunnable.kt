package com.talbeza.android.publus.store.activity

import android.view.View
import com.talbeza.android.sh_jojo.common.network.NetworkHelper

internal class LoadFirstUrlRunnable(private val listener: NetworkStatusListener) : Runnable {

    override fun run() {
        // Makes the background web view visible before loading the online URL.
        listener.activity.backgroundWebView.visibility = View.VISIBLE
        listener.activity.backgroundWebView.loadUrl(NetworkHelper.getOnlineUrl())
    }

}
