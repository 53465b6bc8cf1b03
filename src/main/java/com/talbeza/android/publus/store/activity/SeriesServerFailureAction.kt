/*
 * Shows the store server connection failure message on the series screen, whether invoked as a
 * function or through showServerFailure.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.R

class SeriesServerFailureAction(private val series: StoreWebViewActivitySeries) : () -> Unit {

    override fun invoke() {
        showServerFailure()
    }

    fun showServerFailure() {
        val message = series.getString(R.string.error_store_server_connection_failure_message)
        series.showErrorMessage(message)
    }
}
