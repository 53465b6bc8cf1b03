package com.talbeza.android.ebook.cashier.buying

/**
 * Callback to receive the user's confirmation.
 */
interface ConfirmationCallback {
    /**
     * In BuyingController, true retries receipt verification and false ends with onComplete(false,
     * null).
     */
    fun onConfirmed(proceed: Boolean)
}
