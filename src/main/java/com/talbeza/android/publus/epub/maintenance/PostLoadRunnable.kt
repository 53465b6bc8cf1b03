/*
 * May run on any thread; it queues a LoadUrlRunnable on the main looper so the web view loads on
 * the UI thread.
 */
package com.talbeza.android.publus.epub.maintenance

import android.os.Handler
import android.os.Looper

class PostLoadRunnable internal constructor(
    val fragment: MiniStoreWebViewFragment,
) : Runnable {
    override fun run() {
        val mainLooper = Looper.getMainLooper()
        val handler = Handler(mainLooper)
        // メインスレッドでURLを読み込む
        handler.post(LoadUrlRunnable(this))
    }
}
