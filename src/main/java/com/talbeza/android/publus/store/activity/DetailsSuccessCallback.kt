package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import org.jdeferred.DoneCallback

internal class DetailsSuccessCallback(private val callback: BillingSupportCallback) : DoneCallback<List<CoinProductDetail>> {

    override fun onDone(o: List<CoinProductDetail>) {
        // Resolves with a list of CoinProductDetail, and the prices go through the support
        // callback's converter.
        val detailsList = o
        callback.detailsMapConverter.deliverDetailsMap(detailsList)
    }
}
