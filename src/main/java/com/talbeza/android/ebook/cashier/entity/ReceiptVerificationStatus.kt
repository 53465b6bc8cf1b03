/*
 * Maps numeric verification status codes to named statuses, each falling into exactly one of the
 * success, invalid or error groups.
 */
package com.talbeza.android.ebook.cashier.entity

enum class ReceiptVerificationStatus (val statusCode: Int) {
    SUCCESS(200),
    NOT_FOUND(404),
    UNPROCESSABLE(422),
    UNAVAILABLE(500),
    /**
     * Returned for any unmatched code, and counted by error below.
     */
    UNKNOWN(-1);

    companion object {
        /**
         * statusCode に一致するステータスがない場合, UNKNOWN を返します.
         */
        fun fromStatusCode(statusCode: Int): ReceiptVerificationStatus =
                values().firstOrNull { it.statusCode == statusCode } ?: UNKNOWN
    }

    val success: Boolean
        get() = this == SUCCESS

    val invalid: Boolean
        get() = this == NOT_FOUND || this == UNPROCESSABLE

    val error: Boolean
        get() = this == UNAVAILABLE || this == UNKNOWN
}
