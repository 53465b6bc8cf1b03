package com.talbeza.android.ebook.cashier.buying

/**
 * Results reported back from a BuyingService through setCallback.
 */
interface BuyingServiceCallback {
    fun onError(error: ProductBuyException) // エラー
    fun onSuccess() // 課金完了
    fun onFinished(updateMyBookList: Boolean) // 課金完了後処理
}
