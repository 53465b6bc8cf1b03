/*
 * Runs one billing purchase. Once the billing service connection resolves, a done callback
 * computes an MD5 developer payload and registers a PurchaseListener in IabRegistry under the
 * buyer's tag. It then requests a buy intent and starts PurchaseFlowActivity with it. The listener
 * later takes the activity result, checks that the payload matches, settles the shared deferred
 * and unregisters itself. Registration comes before the buy intent is requested so that a result
 * can find its listener, and every failure branch unregisters it again.
 */
package com.talbeza.android.ebook.cashier.buying

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.talbeza.android.ebook.cashier.CashierException
import com.talbeza.android.ebook.cashier.iab.IabServiceConnection
import com.talbeza.android.ebook.cashier.iab.activity.PurchaseFlowActivity
import com.talbeza.android.ebook.cashier.iab.billing.IabContextHolder
import com.talbeza.android.ebook.cashier.iab.billing.IabPurchaseParser
import com.talbeza.android.ebook.cashier.iab.billing.IabPurchaser
import com.talbeza.android.ebook.cashier.iab.billing.IabRegistry
import com.talbeza.android.ebook.cashier.iab.model.SignedPurchase
import com.talbeza.android.ebook.common.Either
import com.talbeza.android.ebook.common.util.HexUtil
import com.android.vending.billing.IInAppBillingService
import org.jdeferred.Deferred
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.impl.DeferredObject
import java.security.MessageDigest

class BuyProductService
(
    val context: Context,
    private val clientId: ByteArray,
    private val deviceId: ByteArray
) {
    companion object {
        /**
         * Wraps the pending buy intent into an Intent for PurchaseFlowActivity. The buyer's tag
         * travels as BUY_INTENT_KEY, the same key the done callbacks register their
         * PurchaseListener under.
         */
        fun launchBuyIntent(buyer: BuyProductService, intent: PendingIntent) {
            // FLAG_ACTIVITY_NEW_TASK is added because the held context need not be an Activity,
            // and Android requires that flag to start an activity from a non-Activity context.
            val startIabActivity = { buy: PendingIntent ->
                val activity = IabContextHolder(buyer.context)
                val key = buyer.tag
                val i = Intent(activity.context, PurchaseFlowActivity::class.java)
                i.putExtra("BUY_INTENT", buy)
                i.putExtra("BUY_INTENT_KEY", key)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.context.startActivity(i)
            }
            startIabActivity(intent)
        }

        // Developer payload: MD5 hex of client id, product id and device id.
        private fun digest(buyer: BuyProductService, productId: String): String {
            val md5 = MessageDigest.getInstance("MD5")
            // Concatenates the raw bytes in this order with no separator; toByteArray() encodes
            // the product id as UTF-8. A different order or a different id would give a different
            // payload.
            val input = buyer.clientId + productId.toByteArray() + buyer.deviceId
            return HexUtil.toHexString(md5, input)
        }
    }

    private val simpleName: String = javaClass.simpleName
    // Fixed string, not derived from the class, so every instance registers and unregisters under
    // the same registry key.
    internal val tag: String = "BuyProductService"

    // Done callback for an "inapp" purchase. It registers the listener, requests a buy intent and
    // either launches it or, on an error result, unregisters the listener and rejects the deferred
    // with the error value.
    class InAppPurchaseDone<S : IInAppBillingService?>
    (
        private val buyer: BuyProductService,
        private val productId: String,
        private val deferred: DeferredObject<SignedPurchase, CashierException, Unit>
    ) : DoneCallback<S> {
        override fun onDone(service: S) {
            val connection = IabRegistry.getInstance(buyer.context)
            val payload = digest(buyer, productId)
            val purchaseListener = PurchaseListener(buyer.tag, connection, payload, deferred)
            connection.register(buyer.tag, purchaseListener)
            // S is nullable, so a null service makes this cast throw before any buy intent is
            // requested.
            val buyIntent = IabPurchaser(service as IInAppBillingService, buyer.context)
                .requestBuyIntent(productId, "inapp", payload)
            when (buyIntent) {
                is Either.Right -> launchBuyIntent(buyer, buyIntent.value)
                is Either.Left -> {
                    // Unregisters before rejecting, because no activity result will ever arrive
                    // for a buy intent that was never launched.
                    connection.unregister(buyer.tag)
                    deferred.reject(CashierException(buyIntent.value))
                }
            }
        }
    }

    // Same flow as InAppPurchaseDone, except that the buy intent is requested with the "subs"
    // product type.
    class SubsPurchaseDone<S : IInAppBillingService?>
    (
        private val buyer: BuyProductService,
        private val productId: String,
        private val deferred: DeferredObject<SignedPurchase, CashierException, Unit>
    ) : DoneCallback<S> {
        override fun onDone(service: S) {
            val connection = IabRegistry.getInstance(buyer.context)
            val payload = digest(buyer, productId)
            val purchaseListener = PurchaseListener(buyer.tag, connection, payload, deferred)
            connection.register(buyer.tag, purchaseListener)
            val buyIntent = IabPurchaser(service as IInAppBillingService, buyer.context)
                .requestBuyIntent(productId, "subs", payload)
            when (buyIntent) {
                is Either.Right -> launchBuyIntent(buyer, buyIntent.value)
                is Either.Left -> {
                    connection.unregister(buyer.tag)
                    deferred.reject(CashierException(buyIntent.value))
                }
            }
        }
    }

    // Turns a failed service connection into a rejection of the purchase deferred; no listener has
    // been registered at this point, so nothing needs unregistering.
    class InAppPurchaseFail<F : IabServiceConnection.BillingUnavailableException>
    (
        private val buyer: BuyProductService,
        private val deferred: DeferredObject<SignedPurchase, CashierException, Unit>
    ) : FailCallback<F> {
        override fun onFail(reason: F) {
            deferred.reject(CashierException(reason))
        }
    }

    class SubsPurchaseFail<F : IabServiceConnection.BillingUnavailableException>
    (
        private val buyer: BuyProductService,
        private val deferred: DeferredObject<SignedPurchase, CashierException, Unit>
    ) : FailCallback<F> {
        override fun onFail(reason: F) {
            deferred.reject(CashierException(reason))
        }
    }

    // Receives the purchase activity's result for one registration key and settles the deferred
    // exactly once from either onResult or onError.
    class PurchaseListener
    (
        private val key: String,
        private val connection: IabRegistry,
        private val developerPayload: String,
        private val callback: Deferred<SignedPurchase, CashierException, Unit>
    ) : IabRegistry.ResultListener {
        private val tag: String = javaClass.simpleName

        // Resolves only when parsing succeeds and the returned developer payload equals the one
        // computed before launch. A mismatching payload or a parse error rejects instead.
        override fun onResult(requestCode: Int, result: Intent?) {
            val parsed = IabPurchaseParser().parseResult(requestCode, result)
            when (parsed) {
                is Either.Right -> {
                    val purchase = parsed.value
                    val signedPayload = purchase.purchase.developerPayload
                    if (signedPayload == developerPayload) {
                        callback.resolve(purchase)
                    } else {
                        callback.reject(CashierException(-1))
                    }
                }
                is Either.Left -> callback.reject(CashierException(parsed.value))
            }
            // Runs after every branch, so the registration is dropped whether the purchase
            // resolved or was rejected.
            connection.unregister(key)
        }

        // A failed delivery rejects with code -1004 and drops the registration, just as a normal
        // result does.
        override fun onError() {
            callback.reject(CashierException(-1004))
            connection.unregister(key)
        }
    }
}
