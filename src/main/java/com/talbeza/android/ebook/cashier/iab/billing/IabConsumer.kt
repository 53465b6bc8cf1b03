/*
 * Consumes one purchase through the billing service, identified by its purchase token.
 */
package com.talbeza.android.ebook.cashier.iab.billing

import android.content.Context
import android.os.RemoteException
import com.talbeza.android.ebook.cashier.iab.model.IabPurchase
import com.talbeza.android.ebook.common.Either
import com.android.vending.billing.IInAppBillingService

class IabConsumer(private val service: IInAppBillingService, private val context: Context) : IabBase() {

    /**
     * Returns Right(0) only when the service answers 0. Any other answer comes back as Left with
     * that code, and a RemoteException as Left(errorInvalidInputParam), which is -1001.
     */
    fun consume(purchase: IabPurchase): Either<Int, Int> {

        try {
            val response = service.consumePurchase(3,
                    context.packageName,
                    purchase.purchaseToken)
            if (response == 0) {
                return Either.Right(response)
            } else {
                return Either.Left(response)
            }
        } catch (e: RemoteException) {
            className()
            return Either.Left(errorInvalidInputParam)
        }
    }

}
