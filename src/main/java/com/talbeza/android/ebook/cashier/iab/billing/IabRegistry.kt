/*
 * Process-wide map from a string key to a listener. It lets results and errors seen in
 * PurchaseFlowActivity reach the code registered under the same key.
 */
package com.talbeza.android.ebook.cashier.iab.billing

import android.content.Context
import android.content.Intent

class IabRegistry(private val context: Context) {

    interface ResultListener {
        fun onError()
        fun onResult(resultCode: Int, data: Intent?)
    }

    val listeners = HashMap<String, ResultListener>()

    companion object {
        private var instance: IabRegistry? = null
        // Creates the single instance once under a lock and binds it to the application context,
        // so passing an activity does not hold on to that activity.
        fun getInstance(context: Context): IabRegistry {
            synchronized(this) {
                if (instance == null) {
                    instance = IabRegistry(context.applicationContext)
                }
            }
            return instance!!
        }
    }

    /**
     * Registering again with the same key replaces the earlier listener.
     */
    fun register(key: String, listener: IabRegistry.ResultListener) {
        listeners[key] = listener
    }

    fun unregister(key: String) {
        listeners.remove(key)
    }

    /**
     * Does nothing when no listener has the key.
     */
    fun notifyError(key: String) {
        listeners[key]?.onError()
    }
}
