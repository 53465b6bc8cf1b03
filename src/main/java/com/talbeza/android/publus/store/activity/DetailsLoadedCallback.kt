/*
 * Receives the loaded coin product details and passes them to the converter held by the callback,
 * which turns them into a price map for the web view.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import org.jdeferred.DoneCallback

/**
 * Converts the loaded product details to a price map.
 */
internal class DetailsLoadedCallback(private val callback : PlayServicesSupportCallback<*>) : DoneCallback<List<CoinProductDetail>> {
    override fun onDone(result: List<CoinProductDetail>) {
        val details = result
        callback.detailsToMap.convertDetails(details)
        StoreWebViewActivityFavorite.trace()
    }
}
