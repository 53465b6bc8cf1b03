/*
 * Pairs a parsed purchase with its signature and the JSON text it was parsed from.
 */
package com.talbeza.android.ebook.cashier.iab.model

data class SignedPurchase(val purchase: IabPurchase, val signature: String?, val rawJson: String?) {
}
