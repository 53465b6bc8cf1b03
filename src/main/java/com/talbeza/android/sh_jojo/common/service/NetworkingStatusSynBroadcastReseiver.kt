/*
 * Forwards connectivity-change broadcasts to a ConnectionListener as a freshly queried
 * availability flag. Construction registers the receiver straight away, so each instance stays
 * registered until unregister is called on it once.
 */
package com.talbeza.android.sh_jojo.common.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.talbeza.android.sh_jojo.common.network.NetworkHelper

class NetworkingStatusSynBroadcastReseiver(context: Context, private val connectionListener: ConnectionListener) : BroadcastReceiver() {

    companion object {
        fun create(context: Context, connectionListener: ConnectionListener): NetworkingStatusSynBroadcastReseiver {
            return NetworkingStatusSynBroadcastReseiver(context, connectionListener)
        }
    }

    interface ConnectionListener {
        fun onConnectionChanged(networkAvailable: Boolean)
    }

    /**
     * Registration uses the application context, and the receiver keeps no reference to the
     * caller's context, such as an Activity.
     */
    private val appContext: Context = context.applicationContext

    init {
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registering in init makes construction itself a side effect, and create adds nothing
        // beyond calling the constructor.
        appContext.registerReceiver(this, intentFilter)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent?.action) {
            // The flag is re-read from the current state rather than from the intent, so
            // consecutive broadcasts can report the same value.
            connectionListener.onConnectionChanged(NetworkHelper.isNetworkAvailable(context))
        }
    }

    /**
     * Receiverの登録を解除する。
     */
    fun unregister() {
        appContext.unregisterReceiver(this)
    }
}
