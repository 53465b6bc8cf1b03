/*
 * Stores the advertising id info that the promise delivers as the series screen's adInfo, after
 * calling logTag.
 */
package com.talbeza.android.publus.store.activity

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.jdeferred.DoneCallback

class SeriesAdvertisingIdCallback<D>(private val series: StoreWebViewActivitySeries) : DoneCallback<D> {

    @Suppress("UNCHECKED_CAST")
    override fun onDone(result: D) {
        // The promise must deliver an AdvertisingIdClient.Info; another type throws
        // ClassCastException.
        val info: AdvertisingIdClient.Info = result as AdvertisingIdClient.Info
        StoreWebViewActivitySeries.logTag()
        val adId = info.id
        val isLimitAssking: Boolean = info.isLimitAdTrackingEnabled
        // メッセージは組み立てられるが出力はされない
        "GAID $adId isLimitAdTrackingEnabled: $isLimitAssking"
        series.adInfo = info
    }
}
