/*
 * Holds the receipt API client and the consumer used to finish a resumed purchase, and supplies
 * the callbacks that settle one per-purchase deferred. A server verdict flagged as an error
 * rejects the deferred with the server's message; otherwise the purchase is consumed, and the
 * deferred resolves with the consumed purchase only after that succeeds. A failed verification
 * call and a failed consumption both reject the deferred, so the caller sees one outcome per
 * purchase.
 */
package com.talbeza.android.ebook.cashier.buying

import android.util.Log
import com.talbeza.android.ebook.cashier.CashierException
import com.talbeza.android.ebook.cashier.api.ReceiptVerifier
import com.talbeza.android.ebook.cashier.entity.ReceiptVerificationResult
import com.talbeza.android.ebook.cashier.iab.model.IabPurchase
import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.impl.DeferredObject

class PurchaseVerifier(
    internal val apiClient: ReceiptVerifier,
    internal val consumer: ProductConsumer
) {
    private val tag = javaClass.simpleName

    /**
     * サーバーでのレシート検証が完了した時のハンドラ
     * 検証に成功したら決済情報を消費する。
     */
    class ReceiptVerifyDoneHandler(
        private val verifier: PurchaseVerifier,
        private val deferred: DeferredObject<IabPurchase, Throwable, Unit?>,
        private val purchase: IabPurchase
    ) : DoneCallback<ReceiptVerificationResult> {
        /**
         * Consuming only after a non-error verdict leaves a purchase the server did not accept
         * unconsumed, so it stays among the purchases PurchaseResumer queries on a later run.
         */
        override fun onDone(result: ReceiptVerificationResult?) {
            if (result!!.status.error) {
                val exception = EbookException(result.message)
                deferred.reject(exception)
            } else {
                // サーバーでの検証に成功したら課金情報を消費する
                Log.d(verifier.tag, "consume iab product: ${purchase.productId}")
                verifier.consumer.consume(purchase)
                    .done(ConsumeSuccessHandler(this))
                    .fail(ConsumeFailHandler(this))
            }
        }

        /**
         * 決済情報の消費に成功したときのハンドラ
         */
        class ConsumeSuccessHandler(
            private val handler: ReceiptVerifyDoneHandler
        ) : DoneCallback<IabPurchase> {
            override fun onDone(purchase: IabPurchase?) {
                Log.d(handler.verifier.tag, "consume iab product success: ${purchase!!.productId}")
                handler.deferred.resolve(purchase)
            }
        }

        /**
         * 決済情報の消費に失敗したときのハンドラ
         */
        class ConsumeFailHandler(
            private val handler: ReceiptVerifyDoneHandler
        ) : FailCallback<CashierException> {
            override fun onFail(exception: CashierException?) {
                Log.d(handler.verifier.tag, "consume iab product failed: ${handler.purchase.productId}")
                // Passes the consumer's CashierException through as the rejection value.
                handler.deferred.reject(exception)
            }
        }
    }

    /**
     * サーバーでのレシート検証に失敗したときのハンドラ
     */
    class ReceiptVerifyFailHandler(
        private val verifier: PurchaseVerifier,
        private val deferred: DeferredObject<IabPurchase, Throwable, Unit?>
    ) : FailCallback<EbookException> {
        override fun onFail(exception: EbookException?) {
            // Forwards the API client's error unchanged as the rejection value, which is what the
            // resumer's OneReject later carries.
            deferred.reject(exception)
        }
    }
}
