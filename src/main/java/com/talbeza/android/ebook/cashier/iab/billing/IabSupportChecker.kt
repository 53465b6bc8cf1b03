/*
 * Reports whether the billing service supports the given purchase type for this app. It is true
 * only for a 0 reply, and false for any other code or a RemoteException.
 */
package com.talbeza.android.ebook.cashier.iab.billing

import android.content.Context
import android.os.RemoteException
import com.android.vending.billing.IInAppBillingService

class IabSupportChecker(private val service: IInAppBillingService, private val context: Context) : IabBase() {

    fun isSupported(type: String?): Boolean {
        return try {
            val supportCode = service.isBillingSupported(verGenIAP, context.packageName, type)
            supportCode == 0
        } catch (e: RemoteException) {
            false
        }
    }
}
