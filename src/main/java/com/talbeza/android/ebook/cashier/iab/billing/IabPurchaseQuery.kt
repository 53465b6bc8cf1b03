/*
 * Collects the owned purchases of one type from the billing service, one page at a time. Each page
 * must have a zero response code and all three list keys. Its purchase JSON strings are then
 * parsed with Moshi and zipped with their signatures. The loop repeats while the page carries a
 * non-empty continuation token. Any failure returns Left, and the pages gathered so far are
 * dropped.
 */
package com.talbeza.android.ebook.cashier.iab.billing

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import com.talbeza.android.ebook.cashier.iab.model.IabPurchase
import com.talbeza.android.ebook.cashier.iab.model.SignedPurchase
import com.talbeza.android.ebook.common.Either
import com.android.vending.billing.IInAppBillingService
import com.squareup.moshi.Moshi
import java.io.IOException

class IabPurchaseQuery(private val service: IInAppBillingService, private val context: Context) : IabBase() {

    companion object

    private val moshi = Moshi.Builder().build()

    fun getPurchases(type: String?): Either<Int, List<SignedPurchase>> {
        val signedPurchases = mutableListOf<SignedPurchase>()
        // Null on the first call asks for the first page; after that it holds the token from the
        // previous page.
        var continuationToken: String? = null
        val purchaseAdapter = moshi.adapter(IabPurchase::class.java)
        try {
            do {
                val purchases = service.getPurchases(verGenIAP, context.packageName, type, continuationToken)
                val responseCode = responseCode(purchases)
                if (responseCode != 0) {
                    return Either.Left(responseCode)
                }
                if (!hasRequiredKeys(purchases)) {
                    className()
                    return Either.Left(errorGeneral)
                }
                val jsonList = purchases.getStringArrayList(keyPurchaseDataList)
                val signatureList = purchases.getStringArrayList(keySignatureList)
                // zip stops at the shorter list, so an entry with no partner in the other list is
                // not added.
                jsonList!!.zip(signatureList!!).forEach { (json, signature) ->
                    val obj = purchaseAdapter.fromJson(json)
                    signedPurchases.add(SignedPurchase(obj!!, signature, json))
                }

                // An absent or empty token ends the loop after this page.
                continuationToken = purchases.getString(keyCotinuationToken)
            } while (!continuationToken.isNullOrEmpty())

            return Either.Right(signedPurchases)
        } catch (e: RemoteException) {
            className()
            return Either.Left(errorInvalidInputParam)
        } catch (e: IOException) {
            className()
            return Either.Left(errorJson)
        }
    }

    /**
     * True only when all three keys are present; an empty list still passes.
     */
    private fun hasRequiredKeys(bundle: Bundle): Boolean {
        return (listOf("INAPP_PURCHASE_ITEM_LIST",
                "INAPP_PURCHASE_DATA_LIST",
                "INAPP_DATA_SIGNATURE_LIST")).all { bundle.containsKey(it) }
    }
}
