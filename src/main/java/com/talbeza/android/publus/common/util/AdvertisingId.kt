/*
 * Runs the advertising ID lookup as a Callable through a JDeferred manager, returning a promise
 * that resolves with the info or fails with the thrown error.
 */
package com.talbeza.android.publus.common.util

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.jdeferred.Promise
import org.jdeferred.android.AndroidDeferredManager
import java.util.concurrent.Callable

fun fetchAdvertisingId(context: Context): Promise<AdvertisingIdClient.Info, Throwable, Void> {
    val promise = AndroidDeferredManager().`when`(Callable {
        AdvertisingIdClient.getAdvertisingIdInfo(context)
    })
    return promise
}
