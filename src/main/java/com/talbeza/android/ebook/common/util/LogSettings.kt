package com.talbeza.android.ebook.common.util

import android.util.Log

/**
 * ログの設定に関するクラスです。
 */
object LogSettings {

    // ログ出力の有無を設定します。
    private var enabled = true

    // ログ出力の有無を返します。
    val isEnabled: Boolean
        get() = enabled

    // ログ出力のログレベルを設定します。
    private var level = Log.DEBUG

    // ログ出力のログレベルを返します。
    val getLevel: Int
        get() = level
}
