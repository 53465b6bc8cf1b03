/*
 * Receives the advertising ID lookup result from a promise and stores it on the store activity for
 * later use.
 */
package com.talbeza.android.publus.store.activity

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.jdeferred.DoneCallback

/**
 * Stores the received advertising id info.
 */
internal class GaidCallback<D>(private val activity: StoreWebViewActivityFavorite) : DoneCallback<D> {
    override fun onDone(result: D) {
        // The unchecked cast throws ClassCastException if the promise resolves to anything other
        // than an AdvertisingIdClient.Info, and then nothing is stored.
        val advertisingInfo = result as AdvertisingIdClient.Info
        StoreWebViewActivityFavorite.trace()
        val gaidSummary = "GAID ${advertisingInfo.id} isLimitAdTrackingEnabled: ${advertisingInfo.isLimitAdTrackingEnabled}"
        activity.mAdvertisementInfo = advertisingInfo
    }
}
