/*
 * Consumes one in-app purchase by opening a billing service connection and running IabConsumer on
 * it, then exposes the result as a jdeferred promise. Success resolves with the same purchase
 * object that was passed in. An IabConsumer Left value and a failed connection both reject with a
 * CashierException wrapping the failure.
 */
package com.talbeza.android.ebook.cashier.buying

import android.content.Context
import com.talbeza.android.ebook.cashier.CashierException
import com.talbeza.android.ebook.cashier.iab.IabServiceConnection
import com.talbeza.android.ebook.cashier.iab.model.IabPurchase
import com.talbeza.android.ebook.cashier.iab.billing.IabConsumer
import com.talbeza.android.ebook.common.Either
import com.android.vending.billing.IInAppBillingService
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

/**
 * プロダクトを消費するオブジェクト。
 */
class ProductConsumer(val context: Context) {

    private val tag = javaClass.simpleName

    /**
     * プロダクトを消費する。
     */
    fun consume(purchase: IabPurchase): Promise<IabPurchase, CashierException, Unit> {
        // Returned before the connection settles, so callers learn the outcome only through the
        // done, fail or always handlers they attach.
        val deferred = DeferredObject<IabPurchase, CashierException, Unit>()
        IabServiceConnection.connect(context)
            .done(DoneCallback<IInAppBillingService> { service ->
                when (val result = IabConsumer(service, context).consume(purchase)) {
                    is Either.Right -> deferred.resolve(purchase) // コンシューム成功
                    is Either.Left -> deferred.reject(CashierException(result.value)) // コンシューム失敗
                }
            })
            .fail(FailCallback<IabServiceConnection.BillingUnavailableException> { e ->
                deferred.reject(CashierException(e))// 接続失敗
            })
        return deferred
    }
}
