/*
 * Second stage of product loading: the SKU id list from the first stage goes to ProductInfoLoader.
 * Its result goes to DetailsSuccessHandler wrapping the parent's pairCallback, and its failure
 * goes to DetailsFailureHandler with a ConnectionErrorShower.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.common.ProductInfoLoader
import org.jdeferred.DoneCallback

class ProductInfoCallback(private val parent: SeriesWebViewSupportCallback) : DoneCallback<List<String>> {

    @Suppress("UNCHECKED_CAST")
    override fun onDone(result: List<String>) {
        val skuIds = result
        val series = parent.series
        val pairCallback = parent.pairCallback
        val detailsMapCallback = DetailsMapCallback(pairCallback)
        val connectionErrorShower = ConnectionErrorShower(series)
        ProductInfoLoader.loadProductInfo(series, skuIds)
                .done(DetailsSuccessHandler(series, detailsMapCallback))
                .fail(DetailsFailureHandler(series, connectionErrorShower))
    }
}
