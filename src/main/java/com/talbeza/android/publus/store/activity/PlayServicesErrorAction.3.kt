package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.R

/**
 * Shows the Play services unavailable message; invoke does the same as showPlayServicesError.
 */
internal class PlayServicesErrorAction(private val activity : StoreWebViewActivityFavorite) : () -> Unit {
    override fun invoke() {
        showPlayServicesError()
    }

    fun showPlayServicesError() {
        val message : String = activity.getString(R.string.error_google_play_services_unavailable_message)
        activity.showErrorMessage(message)
    }
}
