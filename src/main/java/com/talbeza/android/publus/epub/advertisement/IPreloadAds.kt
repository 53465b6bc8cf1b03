/*
 * Declares preload-ad status states, each paired with an integer raw value.
 */
package com.talbeza.android.publus.epub.advertisement

interface IPreloadAds {

    enum class AdsStatus(val rawValue: Int) {
        INIT(0),
        DOWNLOADING(1),
        DOWNLOADED(2),
        DOWNLOAD_FAILED(3),
    }

}
