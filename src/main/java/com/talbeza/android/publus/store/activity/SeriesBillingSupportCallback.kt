/*
 * Receives whether billing is available on the series store screen. If it is, the loaded coin
 * products go to BillingDetailsCallback and a failure to BillingFailureCallback; both get this
 * object, whose public fields carry the converter and actions. If not, the Play services message
 * shows and the progress dialog closes.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.common.CoinProductLoader
import org.jdeferred.DoneCallback

/**
 * 利用可否の判定結果を受け取る。利用可能な場合、電子コインの詳細を取得する
 */
class SeriesBillingSupportCallback(
        val series: StoreWebViewActivitySeries,
        val detailsConverter: DetailsMapConverter,
        val serverFailureAction: SeriesServerFailureAction,
        val playServicesAction: SeriesPlayServicesUnavailableAction) : DoneCallback<Boolean> {

    @Suppress("UNCHECKED_CAST")
    override fun onDone(result: Boolean) {
        val details = result as Boolean
        if (details) {
            CoinProductLoader.loadCoinProducts(series)
                    .done(BillingDetailsCallback(this))
                    .fail(BillingFailureCallback(this))
        } else {
            playServicesAction.showPlayServicesUnavailable()
            series.dismissProgressDialog()
        }
    }
}
