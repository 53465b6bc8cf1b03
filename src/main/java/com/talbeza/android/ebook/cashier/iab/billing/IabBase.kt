/*
 * Holds the bundle keys, API version and result and error codes shared by the billing helpers, and
 * reads the response code from a service reply. responseCode returns 0 when the key is absent. For
 * an Int it returns the value, for a Long the value narrowed to Int, and for any other type -1.
 */
package com.talbeza.android.ebook.cashier.iab.billing

import android.app.Activity
import android.os.Bundle

open class IabBase {

    companion object {
        internal const val verGenIAP = 3
        internal const val keyItemIdList = "ITEM_ID_LIST"
        internal const val keyDataSignature = "INAPP_DATA_SIGNATURE"
        internal const val keyPurchaseData = "INAPP_PURCHASE_DATA"
        internal const val keyBuyIntent = "BUY_INTENT"
        internal const val keyDetailList = "DETAILS_LIST"
        internal const val keyResponseCode = "RESPONSE_CODE"
        internal const val keyPurchaseDataList = "INAPP_PURCHASE_DATA_LIST"
        internal const val keySignatureList = "INAPP_DATA_SIGNATURE_LIST"
        internal const val keyCotinuationToken = "INAPP_CONTINUATION_TOKEN"

        internal const val resultOk = Activity.RESULT_OK
        internal const val resultCanceled = Activity.RESULT_CANCELED

        /**
         * These negative codes come from the helpers themselves and are returned in Either.Left
         * next to codes passed through from the billing service.
         */
        internal const val errorGeneral = -1
        internal const val errorInvalidInputParam = -1001
        internal const val errorJson = -1002
        internal const val errorCanceled = -1005
    }

    fun className() : String = javaClass.simpleName

    fun responseCode(bundle: Bundle) : Int {
        // Stays 0 when the key is missing, so a reply without a response code reads as success.
        var responseCode = 0
        val response = bundle.get(keyResponseCode)
        if (response == null) {
            className()
        } else {
            var code = false
            if (response is Int) {
                responseCode = response
                code = true
            } else if (response is Long) {
                // toInt keeps the low 32 bits, so a Long outside Int range changes value.
                responseCode = response.toInt()
                code = true
            }
            if (!code) {
                className()
                responseCode = -1
            }
        }
        return responseCode

    }

}
