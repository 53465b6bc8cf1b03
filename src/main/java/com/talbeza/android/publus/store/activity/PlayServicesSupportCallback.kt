/*
 * Reacts to the Play services availability check: when services are available it loads coin
 * products and routes the outcome to the details callbacks, otherwise it shows the Play services
 * error.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.common.CoinProductLoader
import org.jdeferred.DoneCallback

/**
 * detailsToMap and serverErrorAction are public so that DetailsLoadedCallback and
 * DetailsFailureCallback, which receive this instance, can reach them.
 */
internal class PlayServicesSupportCallback<D>(private val activity: StoreWebViewActivityFavorite,
                                              val detailsToMap : DetailsToMapFunction,
                                              val serverErrorAction: ServerErrorAction,
                                              private val playServicesErrorFallback: PlayServicesErrorFallback) : DoneCallback<D> {
    override fun onDone(googleApiAvailable: D) {
        // The promise result is cast to Boolean, so a non-Boolean result throws
        // ClassCastException.
        if (googleApiAvailable as Boolean) {
            CoinProductLoader.loadCoinProducts(activity)
                    .done(DetailsLoadedCallback(this))
                    .fail(DetailsFailureCallback(this))
        } else {
            playServicesErrorFallback.showPlayServicesError()
            StoreWebViewActivityFavorite.trace()
        }
    }
}
