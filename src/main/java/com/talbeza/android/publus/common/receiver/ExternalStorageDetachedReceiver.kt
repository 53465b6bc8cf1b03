/*
 * Forwards every intent it receives to the listener's onDetached without checking the action.
 * Which broadcasts count as a detach is therefore decided only by the IntentFilter used when it is
 * registered.
 */
package com.talbeza.android.publus.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 外部ストレージ抜去を受け取るBroadcastReceiver.
 */
class ExternalStorageDetachedReceiver(private val context: Context, private val listener: ExternalStorageDetachedListener) : BroadcastReceiver() {
    interface ExternalStorageDetachedListener {
        fun onDetached()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        intent?.action
        listener.onDetached()
    }
}
