/*
 * Shows the Google Play services unavailable message in the activity's error dialog, callable as a
 * function value or through showPlayServicesError.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.R

internal class PlayServicesErrorAction(private val activity: StoreWebViewActivity) : () -> Unit {

    override fun invoke() {
        showPlayServicesError()
    }

    fun showPlayServicesError() {
        val message = activity.getString(R.string.error_google_play_services_unavailable_message)
        activity.showErrorDialog(message, null)
    }

}
