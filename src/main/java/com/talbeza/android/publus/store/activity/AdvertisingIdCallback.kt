/*
 * Receives the resolved advertising ID info from a jdeferred promise and passes it to the owning
 * StoreWebViewActivityComics through its static setter.
 */
package com.talbeza.android.publus.store.activity

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.jdeferred.DoneCallback

internal class AdvertisingIdCallback(private val comics: StoreWebViewActivityComics) : DoneCallback<AdvertisingIdClient.Info> {

    override fun onDone(result: AdvertisingIdClient.Info?) {
        // A null result throws here, because the cast is to a non-null type.
        val advertisingInfo = result as AdvertisingIdClient.Info
        StoreWebViewActivityComics.getTag()
        val builder = StringBuilder("GAID ")
        builder.append(advertisingInfo.id).append(" isLimitAdTrackingEnabled: ").append(advertisingInfo.isLimitAdTrackingEnabled)
        // Stores the info on the activity given at construction, so later reads on that activity
        // see this ID and its limit-ad-tracking flag.
        StoreWebViewActivityComics.setAdvertisingInfo(comics, advertisingInfo)
    }
}
