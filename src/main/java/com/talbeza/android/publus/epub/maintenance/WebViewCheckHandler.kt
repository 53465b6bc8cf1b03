/*
 * Receives the product IDs collected from the web page and loads their book product details. On
 * success PriceDoneCallback gets a price mapper built from the listener, and on failure
 * ServerErrorFailCallback gets a server error lambda. Both are built fresh per call.
 */
package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.publus.common.ProductInfoLoader
import com.talbeza.android.ebook.cashier.entity.BookProductDetail
import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.DoneCallback

internal class WebViewCheckHandler(
    private val callback: WebViewSupportCallback,
) : DoneCallback<List<String>> {
    override fun onDone(result: List<String>) {
        val fragment = callback.fragment
        val priceMapper = PriceMapLambda(callback.listener)
        val serverError = ServerErrorLambda(fragment)
        // Throws if the fragment has no context when the IDs arrive.
        ProductInfoLoader.loadProductInfo(fragment.context!!, result)
            .done(PriceDoneCallback<List<BookProductDetail>>(fragment, priceMapper))
            .fail(ServerErrorFailCallback<EbookException>(fragment, serverError))
    }
}
