/*
 * Asks the billing service for the PendingIntent that opens the purchase screen for one sku.
 * PurchaseFlowActivity reads this PendingIntent under BUY_INTENT and launches it.
 */
package com.talbeza.android.ebook.cashier.iab.billing

import android.app.PendingIntent
import android.content.Context
import android.os.RemoteException
import com.talbeza.android.ebook.common.Either
import com.android.vending.billing.IInAppBillingService

class IabPurchaser(private val service: IInAppBillingService, private val context: Context) : IabBase() {

    companion object

    fun requestBuyIntent(sku: String?, type: String?, developerPayload: String?) : Either<Int, PendingIntent> {

        try {
            val bundle = service.getBuyIntent(
                    verGenIAP,
                    context.packageName,
                    sku,
                    type,
                    developerPayload)

            val code = responseCode(bundle)
            // Only response 0 yields Right, with the PendingIntent read from the reply under
            // BUY_INTENT. Other codes pass through as Left, and a RemoteException becomes
            // Left(errorInvalidInputParam).
            if (code == 0) {
                // OK
                val pendingIntent: PendingIntent = bundle.getParcelable(keyBuyIntent)!!
                return Either.Right(pendingIntent)
            } else {
                // NG
                return Either.Left(code)
            }
        } catch (e: RemoteException) {
            className()
            return Either.Left(errorInvalidInputParam)
        }

    }
}
