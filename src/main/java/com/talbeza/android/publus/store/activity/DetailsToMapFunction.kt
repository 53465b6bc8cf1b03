/*
 * Turns a list of coin product details into an id-to-price map and hands it to the map callback,
 * whether invoked as a function or through convertDetails.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.ebook.common.webview.WebViewListener

/**
 * Maps details to MapCallback.
 */
internal class DetailsToMapFunction(private val callback : WebViewListener.MapCallback) : (List<CoinProductDetail>) -> Unit {
    override fun invoke(details: List<CoinProductDetail>) {
        convertDetails(details)
    }

    fun convertDetails(details: List<CoinProductDetail>) {
        // Null ids or prices become empty strings through orEmpty; when two details share an id,
        // toMap keeps the later one, so a→100 then a→120 yields {a=120}.
        val detailsMap = details.map { Pair(it.productId.orEmpty(), it.price.orEmpty()) }.toMap()

        callback.onCoinPricesReceived(detailsMap)
    }
}
