/*
 * Looks up the Google advertising ID through Play services and stores it as an advertising_id
 * cookie for the API root URL. fetchAdvertisingId never throws: any failure or null result becomes
 * "__ERROR__", and limited ad tracking becomes "__UNACCEPTED__". getAdvertisingIdInfo blocks and
 * may not run on the main thread, so the cookie setter is a Runnable meant for a background
 * executor.
 */
package com.talbeza.android.publus.common.util

import android.content.Context
import android.webkit.CookieManager
import com.talbeza.android.publus.common.AppURLs
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import java.io.IOException

object AdvertisingIdHelper {

    /**
     * Googleの広告ID取得
     */
    fun fetchAdvertisingId(context: Context): String {
        val idInfo: AdvertisingIdClient.Info?
        try {
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        } catch (e: IOException) {
            // Unrecoverable error connecting to Google Play services (e.g.,
            // the old version of the service doesn't support getting AdvertisingId).
            return "__ERROR__"
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Google Play services is not available entirely.
            return "__ERROR__"
        } catch (e: Exception) {
            // This catch-all also covers the IllegalStateException raised by a main-thread call,
            // which then yields the error marker.
            return "__ERROR__"
        }
        if (idInfo == null) {
            return "__ERROR__"
        }
        return idInfo.run {
            // Example: tracking allowed with an id gives the id, and allowed with a null id gives
            // "__ERROR__". Limited tracking gives "__UNACCEPTED__" whatever the id is.
            if (!this.isLimitAdTrackingEnabled) {
                this.id ?: "__ERROR__"
            } else {
                // パーソナライズ広告無効化設定ONの場合はUnacceptedを設定
                "__UNACCEPTED__"
            }
        }
    }

    /**
     * 広告IDをcookieに設定
     */
    class AdvertisingIdCookieSetter(private val context: Context) : Runnable {
        override fun run() {
            // A marker is still written instead of skipping the cookie, for example
            // "advertising_id=__UNACCEPTED__".
            val advertisingIdCookie = "advertising_id=" + fetchAdvertisingId(context)
            val cookieManager = CookieManager.getInstance()
            val url = AppURLs.API.ROOT.getURL(context)
            cookieManager.setCookie(url.toString(), advertisingIdCookie)
        }
    }
}
