package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import org.jdeferred.DoneCallback

internal class DetailsSuccessCallback(private val callback: BillingSupportCallback) : DoneCallback<Any?> {

    override fun onDone(o: Any?) {
        // Must resolve with a list of CoinProductDetail, and the prices go through the support
        // callback's converter.
        val detailsList = o as List<CoinProductDetail>
        callback.detailsMapConverter.deliverDetailsMap(detailsList)
    }
}
