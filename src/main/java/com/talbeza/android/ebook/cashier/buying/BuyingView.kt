/*
 * Declares the display operations a buying screen offers: the purchase dialog, a progress
 * indicator, and buying, receipt and payment errors.
 */
package com.talbeza.android.ebook.cashier.buying

interface BuyingView {
    fun showPurchaseDialog(confirm: ConfirmCallback)
    fun setProgressVisible(visible: Boolean)
    fun hidePurchaseDialog(confirm: ConfirmCallback)
    fun showErrorMessage(error: BuyingError)
    fun onReceiptError(error: ReceiptError)
    fun showPaymentError(error: PaymentError)
}
