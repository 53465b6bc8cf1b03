package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.common.ProductInfoLoader
import org.jdeferred.DoneCallback

/**
 * StoreWebViewActivityFavorite's copy of ProductListCallback: receives the product ids read from
 * the page and loads their prices for the subscription price consumer.
 */
internal class FavoriteProductListCallback(private val callback: FavoriteWebViewSupportCallback<*>) : DoneCallback<List<String>> {
    override fun onDone(result1: List<String>) {
        // The result is the product id list from fetchProductId.
        val productIds = result1
        // Loaded prices go to the consumer adapter; a failure goes to ServerConnectionErrorAction.
        ProductInfoLoader.loadProductInfo(callback.activity, productIds)
                .done(SubscriptionPricesDoneCallback(callback.activity, SubscriptionPricesMapper(callback.consumer)))
                .fail(ServerErrorFailCallback(callback.activity, ServerConnectionErrorAction(callback.activity)))
    }
}
