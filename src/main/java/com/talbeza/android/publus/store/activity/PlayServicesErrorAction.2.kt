package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.R

class PlayServicesErrorAction(
        private val favorite: StoreWebViewActivityFavorite
): ()->Unit {

    override fun invoke() {
        showPlayServicesError()
    }

    /**
     * Shared with PlayServicesCheckCallback and PlayServicesErrorFailCallback; invoke just
     * forwards here.
     */
    fun showPlayServicesError() {
        favorite.showErrorMessage(favorite.getString(R.string.error_google_play_services_unavailable_message))
    }
}
