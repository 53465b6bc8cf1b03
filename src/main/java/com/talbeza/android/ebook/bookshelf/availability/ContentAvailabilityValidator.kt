/*
 * Decides whether content may be opened, using the current time, an expiration date and three
 * times read from a SyncTimeStore. validate first reads all the stored times. It then runs the
 * checks in a fixed order and returns the first one that fails, or AVAILABLE when none fails.
 */
package com.talbeza.android.ebook.bookshelf.availability

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.sync.SyncTimeStore
import java.util.Date

/**
 * 以下の条件のうち1つに該当する場合、コンテンツが利用不可と判定します。
 * ・コンテンツの期限が切れている場合
 * ・サーバ時刻とデバイス時刻の間に規定以上の乖離がある場合
 * ・最後に接続した時刻から規定時間以上経過している場合
 * ・最後にアプリを閉じた時刻が現在時刻より後の場合
 */
data class ContentAvailabilityValidator(
        private val drmRepository: SyncTimeStore,
        private val currentTime: Date,
        private val expirationDate: Date,
        private val deviceTimeGapThreshold: Long,
        private val offlineTimeThreshold: Long
) {

    @Throws(EbookException::class)
    fun validate(): ContentAvailabilityResult {
        val lastServerTime: Date?
        val lastClosedDeviceTime: Date?
        val lastConnectedDeviceTime: Date?
        try {
            // All three reads share one try block, so an EbookException is rethrown unchanged and
            // any other throwable is wrapped in an EbookException.
            lastServerTime = drmRepository.getLastServerTime()
            lastClosedDeviceTime = drmRepository.getLastClosedDeviceTime()
            lastConnectedDeviceTime = drmRepository.getLastConnectedDeviceTime()
        } catch (e: EbookException) {
            throw e
        } catch (e: Throwable) {
            throw EbookException(e)
        }

        // Order matters: expired content reports CONTENT_IS_EXPIRED even when the time checks
        // would also fail. A current time equal to expirationDate is not expired.
        if (currentTime > expirationDate) {
            return ContentAvailabilityResult.CONTENT_IS_EXPIRED
        } else if (lastServerTime == null
                || lastConnectedDeviceTime == null
                || Math.abs(lastServerTime.time - lastConnectedDeviceTime.time) >= deviceTimeGapThreshold) {
            // A missing server time or connect time counts as a gap. For example, with a threshold
            // of 60000 ms, a server time of 1000000 and a device time of 1070000 differ by 70000,
            // which gives this result.
            return ContentAvailabilityResult.INVALID_DEVICE_TIME_GAP
        } else if (lastConnectedDeviceTime == null || currentTime.time - lastConnectedDeviceTime.time >= offlineTimeThreshold) {
            return ContentAvailabilityResult.INVALID_OFFLINE_TIME
        } else if (lastClosedDeviceTime != null && lastClosedDeviceTime.after(currentTime)) {
            return ContentAvailabilityResult.INVALID_CURRENT_TIME_AND_LAST_CLOSED_TIME
        }

        return ContentAvailabilityResult.AVAILABLE
    }

}
