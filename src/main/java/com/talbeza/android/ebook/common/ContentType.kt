/*
 * Pairs each license type with an integer code and its string name.
 */
package com.talbeza.android.ebook.common

/**
 * contentTypeをあらわすクラス
 */
enum class ContentType(val rawValue: Int, val licenseTypeString: String) {
    FULL(1, "full"),     // 全巻
    SAMPLE(2, "sample"); // サンプル
}
