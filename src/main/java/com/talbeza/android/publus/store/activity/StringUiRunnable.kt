package com.talbeza.android.publus.store.activity

/**
 * Shows the share popup for the given text.
 */
internal class StringUiRunnable(private val callback: StringUiCallback, private val text: String?) : Runnable {

    override fun run() {
        // The text may be null and is passed on unchanged.
        callback.activity.onStaticAd(text)
    }
}
