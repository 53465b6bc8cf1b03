/*
 * Callable that shows the Google Play services unavailable message in an error dialog on the held
 * fragment; invoking it has no other effect.
 */
package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.publus.R

class PlayServicesErrorLambda internal constructor(
    private val fragment: MiniStoreWebViewFragment,
) {
    operator fun invoke() {
        showPlayServicesError()
    }

    private fun showPlayServicesError() {
        val message = fragment.getString(R.string.error_google_play_services_unavailable_message)
        fragment.showErrorDialog(message)
    }
}
