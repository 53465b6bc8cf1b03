/*
 * Carries the all-content sync result inside the app process. `sendSyncResult` broadcasts an
 * intent with a success flag and an optional `Throwable`. Each receiver registers itself with
 * `LocalBroadcastManager` when it is constructed and forwards matching intents to its
 * `SyncResultListener`. Sender and receiver both use the application context, so they reach the
 * same manager instance. A receiver stays registered until `unregister` is called.
 */
package com.talbeza.android.publus.bookshelf.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * A [BroadcastReceiver] for the result of the all-content sync, delivered over [LocalBroadcastManager].
 */
class AllContentSyncBroadcastReceiver(
    context: Context,
    private val callback: AllContentSyncBroadcastReceiver.SyncResultListener
) : BroadcastReceiver() {
    private val localBroadcastManager: LocalBroadcastManager

    interface SyncResultListener {
        /**
         * it is called when getting sync result.
         */
        fun onSyncResult(success: Boolean, cause: Throwable?)
    }

    companion object {
        /**
         * Built from the class's canonical name, so the sender and every receiver agree on the
         * same action string.
         */
        private val ACTION_INVOKED = AllContentSyncBroadcastReceiver::class.java.canonicalName + ".ACTION_INVOKED"

        /**
         * create a [BroadcastReceiver] for receiving sync result.
         */
        fun create(context: Context, callback: SyncResultListener): AllContentSyncBroadcastReceiver {
            return AllContentSyncBroadcastReceiver(context, callback)
        }

        /**
         * notify the sync result by broadcasting.
         */
        fun sendSyncResult(context: Context, success: Boolean, cause: Throwable?) {
            val intent = Intent(ACTION_INVOKED)
            intent.putExtra(ExtraKey.SUCCESS.name, success)
            if (cause != null) {
                // `CAUSE` is added only when non-null. `onReceive` checks `hasExtra`, so an absent
                // cause reaches the listener as null.
                intent.putExtra(ExtraKey.CAUSE.name, cause)
            }
            val localBroadcastManager = LocalBroadcastManager.getInstance(context.applicationContext)
            localBroadcastManager.sendBroadcast(intent)
        }

        enum class ExtraKey {
            SUCCESS,
            CAUSE
        }
    }

    init {
        this.localBroadcastManager = LocalBroadcastManager.getInstance(context.applicationContext)
        val intentFilter = IntentFilter()
        intentFilter.run {
            addAction(ACTION_INVOKED)
        }
        localBroadcastManager.registerReceiver(this, intentFilter)
    }

    fun unregister() {
        localBroadcastManager.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        if (ACTION_INVOKED == action) {
            // The action match already proves `intent` is non-null. This line only lets the
            // compiler treat it as non-null.
            intent ?: throw NullPointerException()
            // A missing `SUCCESS` extra reads as false, i.e. failure.
            val success = intent.getBooleanExtra(Companion.ExtraKey.SUCCESS.name, false)
            val cause = if (intent.hasExtra(Companion.ExtraKey.CAUSE.name)) {
                // The safe cast yields null if the extra is not a `Throwable`.
                intent.getSerializableExtra(Companion.ExtraKey.CAUSE.name) as? Throwable
            } else {
                null
            }
            this.callback.onSyncResult(success, cause)
        }
    }
}
