/*
 * Pairs a verification status with an optional message.
 */
package com.talbeza.android.ebook.cashier.entity

/**
 * サーバによる購入情報の検証結果です.
 */
data class ReceiptVerificationResult @JvmOverloads constructor(val status: ReceiptVerificationStatus,
                                val message: String? = null) {

    companion object {
        /**
         * Any code not listed in ReceiptVerificationStatus, such as 403, becomes UNKNOWN; the
         * message passes through unchanged, null included.
         */
        fun create(statusCode: Int, message: String?): ReceiptVerificationResult {
            return ReceiptVerificationResult(ReceiptVerificationStatus.fromStatusCode(statusCode), message)
        }
    }
}
