package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import org.jdeferred.DoneCallback

/**
 * Converts the loaded product details to a price map.
 */
internal class DetailsLoadedCallback<D>(private val callback : PlayServicesSupportCallback<D>) : DoneCallback<D> {
    override fun onDone(result: D) {
        // The result must be a list of CoinProductDetail.
        val details = result as List<CoinProductDetail>
        // The prices are delivered before the request is marked settled.
        callback.detailsToMap.convertDetails(details)
        StoreWebViewActivityFavorite.onCoinInfoRequestSettled()
    }
}
