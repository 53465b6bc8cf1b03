/*
 * Decides whether content may be opened under its rental terms. Content that is not a rental is
 * always AVAILABLE, and a rental already flagged as expired is CONTENT_IS_EXPIRED without further
 * checks. Any other rental has its expiration date passed to BookshelfHelper along with two
 * thresholds read lazily from integer resources. That check first runs throwEvent, which builds a
 * summary of device, server and expiry times.
 */
package com.talbeza.android.publus.common

import android.content.Context
import com.talbeza.android.ebook.bookshelf.availability.ContentAvailabilityResult
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.util.RentalUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Class that implements a function to determine if a rental content has expired.
 */
class RentalContentExpirationValidator(private val context: Context) {

    companion object {
        private val TAG = RentalContentExpirationValidator::class.java.simpleName

        private const val MAX_RETRY_COUNT = 5
    }

    /**
     * Read on first use and cached for this instance; the resource value is widened from Int to
     * Long.
     */
    private val deviceTimeGapThreshold by lazy {
        getResourceLong(R.integer.content_availability_device_time_gap_threshold)
    }

    private val offlineTimeThreshold by lazy {
        getResourceLong(R.integer.content_availability_offline_time_threshold)
    }

    fun checkAvailability(expiration: Date): ContentAvailabilityResult {
        // Runs before the availability check, using the same expiration date.
        throwEvent(expiration)

        return BookshelfHelper.getContentAvailability(context, expiration, deviceTimeGapThreshold, offlineTimeThreshold)
    }

    fun getAvailability(content: Content): ContentAvailabilityResult {
        return if (RentalUtils.isRental(content)) {
            // The hasExpired flag short-circuits, so no date lookup or threshold comparison
            // happens.
            if (content.hasExpired) {
                ContentAvailabilityResult.CONTENT_IS_EXPIRED
            } else {
                val expiration = RentalUtils.getRentalExpirationDate(content)
                checkAvailability(expiration)
            }
        } else {
            ContentAvailabilityResult.AVAILABLE
        }
    }

    private fun throwEvent(expiration: Date) {
        // Builds, inside a lambda, a five-line text of the device, expiry, server, rental-closed
        // and last-connection times; any missing date appears as the text null.
        val eventMessage = {
            val format = SimpleDateFormat("yyyy.MM.dd HH:mm:ss z", Locale.getDefault())
            format.timeZone = TimeZone.getDefault()

            fun Date?.formatOrNull() = this?.let { d -> format.format(d) } ?: "null"

            val storage = ServerConfig.createClockedRepository(context)
            val lastDeviceTime = storage.getLastClosedDeviceTime().formatOrNull()
            val expire = expiration.formatOrNull()
            val serverTime = storage.getLastServerTime().formatOrNull()
            val localTime = ServerConfig.clock.now().formatOrNull()
            val prevLocalTime = storage.getLastConnectedDeviceTime().formatOrNull()

            listOf(
                    "- 端末時刻: $localTime",
                    "- 閲覧可能期限: $expire",
                    "- サーバ時刻: $serverTime",
                    "- レンタル閉じた時刻: $lastDeviceTime",
                    "- 前回通信時刻: $prevLocalTime"
            ).joinToString("\n")
        }
    }

    /**
     * Resources.getInteger returns an Int, which is converted here to Long.
     */
    private fun getResourceLong(id: Int) = context.resources.getInteger(id).toLong()
}
