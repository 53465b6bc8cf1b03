package com.talbeza.android.ebook.cashier.buying

/**
 * A service that reports purchase results through the BuyingServiceCallback given to setCallback.
 */
interface BuyingService {
    /** 処理を開始する。 */
    fun start()

    /**
     * コールバックを設定する。
     */
    fun setCallback(callback: BuyingServiceCallback)
}
