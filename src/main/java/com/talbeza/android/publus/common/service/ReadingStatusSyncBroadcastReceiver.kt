/*
 * Receives sync results over LocalBroadcastManager and hands them to a Listener. The receiver
 * registers itself for ACTION_INVOKED while it is being constructed, through the application
 * context. It reads a success flag and an optional Throwable from extras keyed by ExtraKey names.
 * The companion exposes the action strings and a helper that sends the product-info action
 * locally.
 */
package com.talbeza.android.publus.common.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * サービス実行結果を受け取るBroadcastReceiver.
 */

class ReadingStatusSyncBroadcastReceiver(context: Context, private val listener: Listener) : BroadcastReceiver() {

    interface Listener {
        fun onResult(succeeded: Boolean, cause: Throwable?)
    }

    /**
     * Registration is a side effect of initialising this property, so constructing the object is
     * enough to start receiving. The manager is exposed so callers hold the instance this receiver
     * was registered with, for example for unregisterReceiver(this).
     */
    val localBroadcastManager: LocalBroadcastManager = run {
        LocalBroadcastManager.getInstance(context.applicationContext).also {
            it.registerReceiver(this, IntentFilter().apply { addAction(ACTION_INVOKED) })
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        if (ACTION_INVOKED == action) {
            // A missing SUCCESS extra reads as false.
            val succeeded = intent!!.getBooleanExtra(ExtraKey.SUCCESS.name, false)
            val cause = if (intent.hasExtra(ExtraKey.CAUSE.name)) {
                // The safe cast turns a serialized value that is not a Throwable into null instead
                // of throwing.
                intent.getSerializableExtra(ExtraKey.CAUSE.name) as? Throwable
            } else null
            listener.onResult(succeeded, cause)
        }
    }

    companion object {
        /**
         * Action names are prefixed with this class's canonical name, giving "<canonical
         * name>.ACTION_INVOKED".
         */
        private val ACTION_INVOKED = ReadingStatusSyncBroadcastReceiver::class.java.canonicalName + ".ACTION_INVOKED"

        val actionInvoked: String
            get() = ACTION_INVOKED

        private val ACTION_UPDATE_PRODUCT_INFO = ReadingStatusSyncBroadcastReceiver::class.java.canonicalName + ".ACTION_UPDATE_PRODUCT_INFO"

        val actionUpdateProductInfo: String
            get() = ACTION_UPDATE_PRODUCT_INFO

        enum class ExtraKey {
            SUCCESS,
            CAUSE
        }

        /**
         * This class's own receiver filters only ACTION_INVOKED, so it never receives this
         * broadcast itself.
         */
        fun sendUpdateProductInfo(context: Context) {
            val intent = Intent(actionUpdateProductInfo)
            LocalBroadcastManager.getInstance(context.applicationContext).sendBroadcast(intent)
        }
    }
}
