/*
 * Runs on the UI thread and shows the coin-acquired dialog with the stored message.
 */
package com.talbeza.android.publus.store.activity

class StringResultRunnable(private val callback: StringResultCallback, private val message: String) : Runnable {

    override fun run() {
        callback.series.showCoinAcquiredDialog(message)
    }
}
