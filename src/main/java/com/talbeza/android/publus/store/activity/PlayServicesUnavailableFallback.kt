/*
 * Opens the Play Services unavailable message via openUrlDirect, the same steps as
 * PlayServicesUnavailableAction; invoking it equals calling showPlayServicesError.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.R

internal class PlayServicesUnavailableFallback(
        private val comics: StoreWebViewActivityComics
) : () -> Unit {
    override operator fun invoke() {
        showPlayServicesError()
    }

    fun showPlayServicesError() {
        StoreWebViewActivityComics.openUrlDirect(comics,
                comics.getString(R.string.error_google_play_services_unavailable_message))
    }
}
