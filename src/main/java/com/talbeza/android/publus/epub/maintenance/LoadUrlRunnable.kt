/*
 * Loads the URL built from the fragment's content ID into its web view; a null web view throws.
 */
package com.talbeza.android.publus.epub.maintenance

internal class LoadUrlRunnable(
    private val handler: PostLoadRunnable,
) : Runnable {
    override fun run() {
        val url = handler.fragment.buildUrl(handler.fragment.contentId, null)
        handler.fragment.webView!!.loadUrl(url.toString())
    }
}
