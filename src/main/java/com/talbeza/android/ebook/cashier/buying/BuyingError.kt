/*
 * Exception that carries a BuyingErrorCode from the purchase flow, with an optional message or
 * cause.
 */
package com.talbeza.android.ebook.cashier.buying

/**
 * BuyingControllerで発生したエラーをラップするクラス。
 */
class BuyingError private constructor(val code: BuyingErrorCode, message: String?, cause: Throwable?)
    : ProductBuyException(code, message, cause) {

    /**
     * Returns the same code object, typed as HasErrorCode.
     */
    override val detail: HasErrorCode
        get() = code

    constructor(code: BuyingErrorCode, message: String?) : this(code, message, null)
    constructor(code: BuyingErrorCode, cause: Throwable?) : this(code, null, cause)
    constructor(code: BuyingErrorCode) : this(code, null, null as Throwable?)
}
