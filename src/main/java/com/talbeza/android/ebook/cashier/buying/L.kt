package com.talbeza.android.ebook.cashier.buying

import android.util.Log

/**
 * The cashier's log: each message is built only when the line is written.
 */
internal object L {
    fun d(tag: String, message: () -> String) {
        Log.d(tag, message())
    }

    fun w(tag: String, message: () -> String) {
        Log.w(tag, message())
    }

    fun e(tag: String, error: Throwable, message: () -> String) {
        Log.e(tag, message(), error)
    }
}
