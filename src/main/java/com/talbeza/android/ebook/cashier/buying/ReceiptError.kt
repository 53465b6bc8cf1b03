/*
 * Receipt-validation error whose detail exposes its ReceiptErrorCode, with an optional cause
 * passed up to ProductBuyException.
 */
package com.talbeza.android.ebook.cashier.buying

/**
 * レシートバリデーションに関するエラー。
 */
class ReceiptError(
    val errorCode: ReceiptErrorCode,
    cause: Throwable?
) : ProductBuyException(errorCode, null, cause) {

    /**
     * Used for error statuses from the verifier, which have no underlying throwable.
     */
    constructor(errorCode: ReceiptErrorCode) : this(errorCode, null)

    override val detail: HasErrorCode
        get() = errorCode
}
