/*
 * Sets up analytics identity and startup. The user id comes from the tracking_id cookie stored for
 * the API root URL. A client version cookie is written for that same URL through the platform
 * CookieManager. The Repro SDK is started with the Application.
 */
package com.talbeza.android.publus

import android.app.Application
import android.content.Context
import android.webkit.CookieManager
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.ebook.common.EbookCookieManager
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.analytics.ReproAnalytics

object AnalyticsSetup {
// Passes the tracking id from the API cookies to ReaderAnalytics; returns whether the cookie was present.
fun setupAnalyticsUser(context: Context) : Boolean {
    val cm = EbookCookieManager.getInstance()
    val uri = AppURLs.API.ROOT.getURL(context).toURI()
    val cookies =  cm.getCookieMap(uri)
    val trackingId = cookies["tracking_id"]
    // A missing cookie passes null straight to setUserId; the Boolean result is what tells the
    // caller it was absent.
    ReaderAnalytics.setUserId(trackingId)
    val sampleRateRaw = cookies["ga_sample_rate"]
    return trackingId != null
}
}

fun setClientVersionCookie(context: Context) {
    val cm = CookieManager.getInstance()
    cm.setCookie(AppURLs.API.ROOT.getURL(context).toString(), "client_app_version=1.0.12")
}

fun initAnalytics(application: Application) {
    ReproAnalytics.initRepro(application)
}
