/*
 * Exception for a failed product purchase that carries a HasErrorCode detail; the secondary
 * constructor leaves the message null.
 */
package com.talbeza.android.ebook.cashier.buying

import com.talbeza.android.ebook.common.EbookException

open class ProductBuyException(
    open val detail: HasErrorCode,
    message: String?,
    cause: Throwable?
) : EbookException(message, cause) {
    constructor(detail: HasErrorCode, cause: Throwable?) : this(detail, null, cause)
}
