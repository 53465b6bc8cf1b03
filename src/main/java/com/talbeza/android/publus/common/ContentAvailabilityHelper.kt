/*
 * Maps a content availability result to a yes/no check and to the alert message string shown for
 * it.
 */
package com.talbeza.android.publus.common

import androidx.annotation.StringRes
import com.talbeza.android.ebook.bookshelf.availability.ContentAvailabilityResult
import com.talbeza.android.publus.R

object ContentAvailabilityHelper {

    fun isAvailable(result: ContentAvailabilityResult) = result == ContentAvailabilityResult.AVAILABLE

    /**
     * Every result other than AVAILABLE counts as unavailable.
     */
    fun isUnavailable(result: ContentAvailabilityResult) = !isAvailable(result)

    @StringRes
    fun getMessageResId(result: ContentAvailabilityResult) = when (result) {
        // AVAILABLE has no message, so 0 is returned instead of a resource ID, and callers must
        // check for it before calling getString.
        ContentAvailabilityResult.AVAILABLE -> 0
        ContentAvailabilityResult.CONTENT_IS_EXPIRED -> R.string.epub_viewer_alert_message_expired
        ContentAvailabilityResult.INVALID_DEVICE_TIME_GAP -> R.string.epub_viewer_alert_invalid_device_time_gap
        ContentAvailabilityResult.INVALID_OFFLINE_TIME -> R.string.epub_viewer_alert_invalid_device_offline_time
        ContentAvailabilityResult.INVALID_CURRENT_TIME_AND_LAST_CLOSED_TIME -> R.string.epub_viewer_alert_invalid_device_time_and_last_closed_time
    }
}
