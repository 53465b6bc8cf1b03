/*
 * Fetches details for a list of product ids of one type and parses each JSON entry into SkuDetails
 * with Moshi.
 */
package com.talbeza.android.ebook.cashier.iab.billing

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import com.talbeza.android.ebook.cashier.iab.model.SkuDetails
import com.talbeza.android.ebook.common.Either
import com.android.vending.billing.IInAppBillingService
import com.squareup.moshi.Moshi
import java.io.IOException

class IabSkuQuery(private val service: IInAppBillingService, private val context: Context) : IabBase() {

    companion object

    private val moshi =  Moshi.Builder().build()

    fun getSkuDetails(type: String?, ids: List<String>): Either<Int, List<SkuDetails>> {
        val bundle = Bundle()
        // The service reads the ids from the bundle under ITEM_ID_LIST, and putStringArrayList
        // requires an ArrayList.
        bundle.putStringArrayList(keyItemIdList, ArrayList(ids))
        try {
            val skuDetails = service.getSkuDetails(verGenIAP, context.packageName, type, bundle)
            // A reply without DETAILS_LIST is an error. A non-zero code is passed through, and a 0
            // code, including a missing one, becomes errorGeneral because no details can be
            // returned.
            if (!skuDetails.containsKey(keyDetailList)) {
                val responseCode = responseCode(skuDetails)
                if (responseCode == 0) {
                    className()
                    return Either.Left(errorGeneral)
                }
                return Either.Left(responseCode)
            }
            val skuDetailAdapter = moshi.adapter(SkuDetails::class.java)
            val jsonList = skuDetails.getStringArrayList(keyDetailList)

            // One malformed entry fails the whole call with errorJson (-1002).
            val outList = jsonList!!.map { json ->
                return@map skuDetailAdapter.fromJson(json)!!
            }

            return Either.Right(outList)
        } catch (e: RemoteException) {
            className()
            return Either.Left(errorInvalidInputParam)
        } catch (e: IOException) {
            className()
            return Either.Left(errorJson)
        }
    }
}
