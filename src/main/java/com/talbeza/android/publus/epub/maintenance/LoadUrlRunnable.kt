package com.talbeza.android.publus.epub.maintenance

internal class LoadUrlRunnable(
    private val handler: PostLoadRunnable,
) : Runnable {
    override fun run() {
        val url = handler.fragment.buildContentUrl(handler.fragment.contentId)
        // Requires the web view to exist when this runs; webView!! throws otherwise.
        handler.fragment.webView!!.loadUrl(url.toString())
    }
}
