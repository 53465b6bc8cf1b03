package com.talbeza.android.ebook.common

import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Where and how long the device information cookies of [EbookCookieManager] are set.
 */
class DeviceInfoCookieSetting(
    val uri: URI,
    val deviceInfo: EbookDeviceInfo,
    val expires: Date,
    val secure: Boolean,
    val httpOnly: Boolean = false
) {
    companion object {
        /** The cookie date format, in GMT. */
        val EXPIRES_FORMAT = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }
    }
}
