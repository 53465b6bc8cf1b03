/*
 * Lists the results ContentAvailabilityValidator.validate can return: one result for available
 * content and one for each check that can fail, in the validator's order.
 */
package com.talbeza.android.ebook.bookshelf.availability

enum class ContentAvailabilityResult {
    /**
     * コンテンツが利用可能な場合
     */
    AVAILABLE,
    /**
     * コンテンツが期限切れの場合
     */
    CONTENT_IS_EXPIRED,
    /**
     * サーバ時刻とデバイス時刻の間に規定以上の乖離がある場合
     */
    INVALID_DEVICE_TIME_GAP,
    /**
     * 最後に接続した時刻から規定時間以上経過している場合
     */
    INVALID_OFFLINE_TIME,
    /**
     * 現在の時間、最後に閉じた時間との比較に失敗した場合
     */
    INVALID_CURRENT_TIME_AND_LAST_CLOSED_TIME
}
