package com.talbeza.android.ebook.cashier.buying

/**
 * Controller to initiate the following processes:
 * 1. Buy In-app item with Google IAB API
 * 2. Verify the receipt with the server
 */
interface PurchaseRequestHandler {

    /**
     * Setter to receive the callbacks
     */
    fun setListener(listener: BuyingListener)

    /**
     * Subscribe an inapp item
     */
    fun subscribe(productId: String)

}
