/*
 * Finishes a successful coin-product load: the CoinProductDetail list goes to the parent's
 * detailsConverter, and only afterwards is the series progress dialog dismissed.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import org.jdeferred.DoneCallback

/**
 * CoinProductLoader から ProductDetails を受け取り各プロダクトの key と値を MAP に詰め替える
 */
class BillingDetailsCallback(private val parent: SeriesBillingSupportCallback) : DoneCallback<List<CoinProductDetail>> {

    @Suppress("UNCHECKED_CAST")
    override fun onDone(result: List<CoinProductDetail>) {
        val products: List<CoinProductDetail> = result as List<CoinProductDetail>
        // An empty list is passed on unchanged; nothing is checked here.
        parent.detailsConverter.deliverDetailsMap(products)
        parent.series.dismissProgressDialog()
    }
}
