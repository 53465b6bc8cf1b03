package com.talbeza.android.ebook.cashier.buying

/**
 * Implemented by the retry dialogs. True repeats the failed step; false abandons it.
 */
interface ConfirmCallback {

    /**
     * ユーザの選択結果を通知する。
     * @param continuing 処理を継続する場合は true、中止する場合は false
     */
    fun onConfirm(continuing: Boolean)
}
