/*
 * Shows the Google Play services unavailable error on the series store screen, either when invoked
 * as a plain function or by calling showPlayServicesUnavailable directly.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.R

class SeriesPlayServicesUnavailableAction(private val series: StoreWebViewActivitySeries) : () -> Unit {

    override fun invoke() {
        showPlayServicesUnavailable()
    }

    /**
     * Uses the same message resource as SeriesSubscriptionPlayServicesErrorAction.
     */
    fun showPlayServicesUnavailable() {
        val message = series.getString(R.string.error_google_play_services_unavailable_message)
        series.showErrorMessage(message)
    }
}
