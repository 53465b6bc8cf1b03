/*
 * Holds exactly one of two values; Right is the expected result.
 */
package com.talbeza.android.ebook.common

sealed class Either<out L, out R> {

    data class Left<out L>(val value: L) : Either<L, Nothing>()

    /**
     * 予想される結果がこちらにあたる
     */
    data class Right<out R>(val value: R) : Either<Nothing, R>()

}
