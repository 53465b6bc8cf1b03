/*
 * Shows the Play services unavailable message on the series screen, whether invoked as a function
 * or through showPlayServicesError.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.R

class SeriesPlayServicesErrorAction(val activity: StoreWebViewActivitySeries) : Function0<Unit> {
    override fun invoke() {
        showPlayServicesError()
    }

    fun showPlayServicesError() {
        val message = activity.getString(R.string.error_google_play_services_unavailable_message)
        activity.showErrorMessage(message)
    }
}
