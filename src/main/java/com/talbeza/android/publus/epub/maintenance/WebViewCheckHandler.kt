package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.publus.common.BookProductLoader
import org.jdeferred.DoneCallback

internal class WebViewCheckHandler(
    private val callback: WebViewSupportCallback,
) : DoneCallback<List<String>> {
    override fun onDone(result: List<String>) {
        val fragment = callback.fragment
        val priceMapper = PriceMapLambda(callback.listener)
        val serverError = ServerErrorLambda(fragment)
        // On success, prices go to the subscription listener. On failure, the server error is
        // shown. Requires an attached fragment.
        BookProductLoader.loadBookProducts(fragment.context!!, result)
            .done(ProductInfoDoneCallback(fragment, priceMapper))
            .fail(ProductInfoFailCallback(fragment, serverError))
    }
}
