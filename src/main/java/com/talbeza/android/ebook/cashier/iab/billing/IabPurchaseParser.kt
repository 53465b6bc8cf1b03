/*
 * Turns the result of the purchase screen into a SignedPurchase or an error code. parseResult
 * first reads the response code from the intent extras and then branches on the activity result
 * code. Only RESULT_OK with response 0 leads to parsing: the INAPP_PURCHASE_DATA JSON is read with
 * Moshi and paired with its signature and the raw text. Every other path returns Left.
 */
package com.talbeza.android.ebook.cashier.iab.billing

import android.content.Intent
import com.talbeza.android.ebook.cashier.iab.model.IabPurchase
import com.talbeza.android.ebook.cashier.iab.model.SignedPurchase
import com.talbeza.android.ebook.common.Either
import com.squareup.moshi.Moshi
import java.io.IOException

class IabPurchaseParser : IabBase() {

    companion object

    private val moshi = Moshi.Builder().build()

    fun parseResult(resultCode: Int, intent: Intent?): Either<Int, SignedPurchase> {
        if (intent == null) {
            className()
            return Either.Left(errorGeneral)
        } else {
            val bundle = intent.extras
            // Missing extras count as errorGeneral (-1), which then takes the non-zero branch
            // below when the result is RESULT_OK.
            val responseCode = if (bundle == null) {
                errorGeneral
            } else {
                responseCode(bundle)
            }

            return when (resultCode) {
                resultOk -> {
                    // The service code is passed through unmapped, so RESULT_OK with response 7
                    // returns Left(7).
                    when (responseCode) {
                        0 -> {
                            val json = intent.getStringExtra(keyPurchaseData)
                            val signature = intent.getStringExtra(keyDataSignature)
                            if (json == null || signature == null) {
                                className()
                                className()
                                Either.Left(errorGeneral)
                            } else {
                                try {
                                    val iabObj =
                                            moshi.adapter(IabPurchase::class.java).fromJson(json)
                                    // The JSON string is kept unchanged next to the signature, so
                                    // the signed text stays available exactly as received.
                                    val signedPurchase = SignedPurchase(iabObj!!, signature, json)
                                    Either.Right(signedPurchase)
                                } catch (e: IOException) {
                                    className()
                                    Either.Left(errorJson)
                                }
                            }
                        }
                        else -> {
                            className()
                            return Either.Left(responseCode)
                        }
                    }
                }
                // A cancelled flow is reported as errorCanceled (-1005), whatever the response
                // code says.
                resultCanceled -> {
                    className()
                    return Either.Left(errorCanceled)
                }
                else -> {
                    className()
                    return Either.Left(errorGeneral)
                }
            }
        }
    }
}
