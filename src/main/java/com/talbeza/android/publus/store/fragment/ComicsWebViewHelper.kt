package com.talbeza.android.publus.store.fragment

/**
 * Keeps the comics tab's page in step with the reader.
 */
object ComicsWebViewHelper {

    /**
     * The reader was closed on a series of the comics page: the page is asked for the series'
     * favourite state again (it may have changed in the reader).
     */
    fun updatePosition(webView: CustomStoreWebView, seriesId: Long) {
        StoreBridge.requestFavoriteStatus(webView, seriesId)
    }
}
