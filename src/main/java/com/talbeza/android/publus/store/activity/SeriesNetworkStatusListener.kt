/*
 * On a connection change while any activity is started, the series screen's network page is made
 * visible after 500 ms and loads the online or offline URL.
 */
package com.talbeza.android.publus.store.activity

import android.view.View
import com.talbeza.android.publus.common.util.ActivityStateTracker
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import com.talbeza.android.sh_jojo.common.service.NetworkingStatusSynBroadcastReseiver

class SeriesNetworkStatusListener(val activity: StoreWebViewActivitySeries) : NetworkingStatusSynBroadcastReseiver.ConnectionListener {
    override fun onConnectionChanged(isConnect: Boolean) {
        if (ActivityStateTracker.hasStartedActivities()) {
            // A hidden web view is left alone when the connection comes back
            if (activity.webViewNetwork.visibility != View.GONE || !isConnect) {
                if (isConnect) {
                    // Each change posts its own delayed load, so two quick changes run two loads
                    // in the order posted.
                    activity.webViewNetwork.postDelayed({
                        activity.webViewNetwork.visibility = View.VISIBLE
                        activity.webViewNetwork.loadUrl(NetworkHelper.onlineUrl)
                    }, 500L)
                } else {
                    activity.webViewNetwork.postDelayed({
                        activity.webViewNetwork.visibility = View.VISIBLE
                        activity.webViewNetwork.loadUrl(NetworkHelper.offlineUrl)
                    }, 500L)
                }
            }
        }
    }
}
