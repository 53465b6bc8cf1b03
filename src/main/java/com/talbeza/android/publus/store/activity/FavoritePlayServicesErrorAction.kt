package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.R

/**
 * Shows the Play services unavailable message; invoke does the same as showPlayServicesError.
 * StoreWebViewActivityFavorite's copy of PlayServicesErrorAction.
 */
class FavoritePlayServicesErrorAction(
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
