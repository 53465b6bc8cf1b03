/*
 * Base for the ebook exceptions; it extends Throwable directly, not Exception.
 */
package com.talbeza.android.ebook.common

/**
 * Ebook関連の例外クラス
 */
open class EbookException @JvmOverloads constructor(
        message: String? = null, cause: Throwable? = null) : Throwable(message, cause) {

    constructor(cause: Throwable?) : this(null, cause)
}
