/*
 * Reacts to changes in network connectivity by posting a runnable that runs 500 ms later, shows
 * the network web view and loads either the online or the offline page. Both runnables reach that
 * web view through this listener's favorite field.
 */
package com.talbeza.android.publus.store.activity

import android.view.View

import com.talbeza.android.publus.common.util.ActivityStateTracker
import com.talbeza.android.sh_jojo.common.service.NetworkingStatusSynBroadcastReseiver

class ConnectionChangeListener(
        val favorite: StoreWebViewActivityFavorite
): NetworkingStatusSynBroadcastReseiver.ConnectionListener {

    override fun onConnectionChanged(isConnected: Boolean) {
        // Connection changes are dropped while ActivityStateTracker reports no started activities.
        if(!ActivityStateTracker.hasStartedActivities()) {
            return
        }

        // Only a reconnect while the network view is GONE is dropped; a disconnect still proceeds
        // and shows the view again through the offline runnable.
        if (favorite.webViewNetwork.visibility == View.GONE && isConnected) {
            // Webオフラインか且つネットワークオンライン
            return
        }

        if (isConnected) {
            // ネットワークがオンラインの場合、500ミリ秒遅らせて、表示する
            favorite.webViewNetwork.postDelayed(OnlineUrlRunnable(this), 500)
        } else {
            // ネットワークがオフラインの場合、500ミリ秒遅らせて、表示する
            favorite.webViewNetwork.postDelayed(OfflineUrlRunnable(this), 500)
        }
    }


}
