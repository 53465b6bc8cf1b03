package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.publus.common.ProductInfoLoader
import org.jdeferred.DoneCallback

internal class ProductListCallback<D>(private val callback: WebViewSupportCallback<D>) : DoneCallback<D> {
    override fun onDone(result1: D) {
        // The result must be the CoinProductDetail list from fetchProductList.
        val coinProductDetails = result1 as List<CoinProductDetail>
        // Loaded prices go to the consumer adapter; a failure goes to PriceErrorHandler.
        ProductInfoLoader.loadProductInfo(callback.activity, coinProductDetails)
                .done(PriceLoadedCallback(callback.activity, PairMapConsumerAdapter(callback.consumer)))
                .fail(PriceFailedCallback(callback.activity, PriceErrorHandler(callback.activity)))
    }
}
