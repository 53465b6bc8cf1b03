/*
 * Converts coin product details into a product ID to price map for the web view listener.
 */
package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.ebook.common.webview.WebViewListener

class DetailsToMapLambda internal constructor(
    val listener: WebViewListener.MapCallback,
) {
    operator fun invoke(details: List<CoinProductDetail>) {
        // Nulls become empty strings; for a repeated product ID the last entry wins.
        val priceMap = details.associate { it.productId.orEmpty() to it.price.orEmpty() }
        listener.onCoinPricesReceived(priceMap)
    }
}
