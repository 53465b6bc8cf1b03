package com.talbeza.android.ebook.cashier

import com.talbeza.android.ebook.common.EbookException

/**
 * Exception raised in Cashier
 * @param errorCode error code
 * @param cause optional cause
 */
class CashierException private constructor(val errorCode: Int, cause: Throwable?): EbookException(null, cause) {
    /**
     * Passes a null cause. Both forms give EbookException a null message.
     */
    constructor(errorCode: Int) : this(errorCode, null)
    // error code used when only a cause is given
    constructor(cause: Throwable) : this(-1011, cause)
}
