/*
 * Error action used as a plain function; invoking it shows the Google Play services unavailable
 * message through the series' error display.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.R

class SeriesSubscriptionPlayServicesErrorAction(private val series: StoreWebViewActivitySeries) : () -> Unit {

    override fun invoke() {
        showPlayServicesUnavailable()
    }

    fun showPlayServicesUnavailable() {
        val message = series.getString(R.string.error_google_play_services_unavailable_message)
        series.showErrorMessage(message)
    }
}
