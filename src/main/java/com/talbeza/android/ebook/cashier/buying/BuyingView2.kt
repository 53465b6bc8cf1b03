package com.talbeza.android.ebook.cashier.buying

/**
 * A view that reports purchase results through the BuyingCallback2 given to setCallback.
 */
interface BuyingView2 {
    /** 処理を開始する。 */
    fun start()

    /**
     * コールバックを設定する。
     */
    fun setCallback(callback: BuyingCallback2)
}
