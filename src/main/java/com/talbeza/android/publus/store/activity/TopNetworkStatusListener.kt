/*
 * On a connection change while an activity is started, posts LoadOnlineUrlRunnable or
 * LoadOfflineUrlRunnable to the top store screen's network view after 500 ms, passing this
 * listener so the runnable can reach the activity.
 */
package com.talbeza.android.publus.store.activity

import android.view.View
import com.talbeza.android.publus.common.util.ActivityStateTracker
import com.talbeza.android.sh_jojo.common.service.NetworkingStatusSynBroadcastReseiver.ConnectionListener

class TopNetworkStatusListener(@JvmField val activity: StoreWebViewActivity) : ConnectionListener {
    override fun onConnectionChanged(isOnline: Boolean) {
        if (ActivityStateTracker.hasStartedActivities()) {
            // Skipped only when the network view is gone and the connection is back; going offline
            // always posts.
            if (activity.webViewNetwork.visibility != View.GONE || !isOnline) {
                val delay_time = 500
                if (isOnline) {
                    activity.webViewNetwork.postDelayed(LoadOnlineUrlRunnable(this), delay_time.toLong())
                } else {
                    activity.webViewNetwork.postDelayed(LoadOfflineUrlRunnable(this), delay_time.toLong())
                }
            }
        }
    }
}
