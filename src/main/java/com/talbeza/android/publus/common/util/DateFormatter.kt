/*
 * Formats dates with SimpleDateFormat in the default locale and time zone. A new formatter is
 * built on every call, so concurrent callers never share one.
 */
package com.talbeza.android.publus.common.util

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 日付のフォーマッター
 */
object DateFormatter {
    private var DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm\u307e\u3067"
    private var DATE_PATTERN = "yyyy-MM-dd"

    /**
     * 日付を文字列フォーマット.
     */
    fun formatDateTime(date: Date?): String {
        // A null date yields an empty string rather than an exception.
        date ?: return ""
        val df = SimpleDateFormat(DATE_TIME_PATTERN)
        return df.format(date).toString()
    }

    fun formatDate(date: Date): String {
        val df = SimpleDateFormat(DATE_PATTERN)
        return df.format(date).toString()
    }
}
