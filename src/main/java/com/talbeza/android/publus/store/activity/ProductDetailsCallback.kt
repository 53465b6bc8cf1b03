/*
 * Second step of the subscription price flow. Given product ids from the current tab, it loads
 * their product info. Success goes to a ProductMapConverter that feeds the support callback's
 * listener, and failure shows the server-failure error.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.common.ProductInfoLoader
import org.jdeferred.DoneCallback

internal class ProductDetailsCallback(
        private val callback: WebViewSupportCallback
) : DoneCallback<List<String>> {

    override fun onDone(o: List<String>) {
        val productIds = o
        val comics = callback.comics
        val listener: WebViewListener.PairMapConsumer = callback.listener
        // A new converter and fallback are built on each call, bound to the activity and listener
        // of the callback passed in.
        val converter = ProductMapConverter(listener)
        val serverFailureFallback = ServerFailureFallback(comics)

        ProductInfoLoader.loadProductInfo(comics, productIds)
                .done(ProductListCallback(converter))
                .fail(ServerFailureFailCallback(serverFailureFallback))
    }
}
