/*
 * Exposes an integer error code through code().
 */
package com.talbeza.android.ebook.cashier.buying

/**
 * エラーコードを保持しているオブジェクト。
 */
interface HasErrorCode {
    fun code(): Int
}
