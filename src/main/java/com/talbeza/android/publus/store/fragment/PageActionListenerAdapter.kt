/*
 * Forwards the tracking data that StoreBridge reports, unchanged, to the fragment's activity
 * through setAdvertisement.
 */
package com.talbeza.android.publus.store.fragment

class PageActionListenerAdapter internal constructor(private val fragment: ComicsWebViewFragment) : StoreBridge.TrackingListener {

    override fun onTrackingData(contentTitle: String, seriesId: String, seriesTitle: String, format: Int): Unit {
        this.fragment.storeActivity.setAdvertisement(contentTitle, seriesId, seriesTitle, format)
    }
}
