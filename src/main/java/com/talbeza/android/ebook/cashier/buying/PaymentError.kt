/*
 * Billing error carrying a BuyingErrorCode, which it exposes as detail, plus an optional cause.
 */
package com.talbeza.android.ebook.cashier.buying

/**
 * 課金に関するエラー。
 */
class PaymentError(
    val errorCode: BuyingErrorCode,
    cause: Throwable?
) : ProductBuyException(errorCode, null, cause) {

    override val detail: HasErrorCode
        get() = errorCode
}
