/*
 * Numbers the three layout kinds by raw integer, with reflowable (0) as the default.
 */
package com.talbeza.android.ebook.common

/**
 * コンテンツフォーマットをあらわすクラス
 */
enum class ContentFormat(val rawValue: Int) {
    REFLOWABLE(0),
    FIXED_LAYOUT(1),
    OMF(2);

    companion object {
        val defaultFormat = REFLOWABLE
    }
}
