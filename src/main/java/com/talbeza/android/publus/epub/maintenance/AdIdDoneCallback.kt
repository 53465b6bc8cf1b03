/*
 * Stores the resolved advertising ID info on the fragment's advertisingInfo for later use.
 */
package com.talbeza.android.publus.epub.maintenance

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.jdeferred.DoneCallback

class AdIdDoneCallback internal constructor(
    private val fragment: MiniStoreWebViewFragment,
) : DoneCallback<AdvertisingIdClient.Info> {
    override fun onDone(info: AdvertisingIdClient.Info?) {
        val builder = StringBuilder()
        builder.append("GAID ")
        builder.append(info?.id)
        builder.append(" isLimitAdTrackingEnabled: ")
        builder.append(info?.isLimitAdTrackingEnabled)
        // A null result throws here, so advertisingInfo is only assigned when the lookup yields
        // info.
        fragment.advertisingInfo = info!!
    }
}
