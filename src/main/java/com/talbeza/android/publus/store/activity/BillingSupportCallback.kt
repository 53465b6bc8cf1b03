/*
 * Receives whether billing is supported. If so, it loads coin products and routes the result to
 * DetailsSuccessCallback or DetailsFailCallback. Those callbacks use this object's converter and
 * server-failure action, which is why those two fields are internal.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.common.CoinProductLoader
import org.jdeferred.DoneCallback

/**
 * 課金サポート可否の確認結果を受け取るコールバック
 */
internal class BillingSupportCallback(
        private val comics: StoreWebViewActivityComics,
        internal val detailsMapConverter: DetailsMapConverter,
        internal val serverFailureAction: ServerFailureAction,
        private val unavailableFallback: PlayServicesUnavailableFallback
) : DoneCallback<Any?> {

    override fun onDone(o: Any?) {
        // The cast throws if the promise resolves with null or a non-Boolean value.
        val billingSupported = o as Boolean
        if (billingSupported) {
            CoinProductLoader.loadCoinProducts(comics)
                    .done(DetailsSuccessCallback(this))
                    .fail(DetailsFailCallback(this))
        } else {
            // An unsupported result skips the product load and goes straight to the Play Services
            // error.
            unavailableFallback.showPlayServicesError()
        }
    }
}
