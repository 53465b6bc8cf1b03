/*
 * Runs one subscription purchase for a single product ID and reports the outcome to a
 * BuyingListener. subscribe looks up the product detail and opens the in-app billing connection to
 * buy it. It pairs the signed purchase with that detail in a BookReceipt and sends it to the
 * server for verification as a NEW receipt. Each step hands off to a static nested callback class
 * that holds the controller, and the companion helpers turn results into listener calls.
 * setListener must be called before subscribe, and outcomes arrive through onError, onCancelled,
 * onReceiptError, requestConfirmation and onComplete.
 */
package com.talbeza.android.ebook.cashier.buying

import com.talbeza.android.ebook.cashier.BookReceiptType
import com.talbeza.android.ebook.cashier.CashierException
import com.talbeza.android.ebook.cashier.api.ReceiptVerifier
import com.talbeza.android.ebook.cashier.entity.BookProduct
import com.talbeza.android.ebook.cashier.entity.BookProductDetail
import com.talbeza.android.ebook.cashier.entity.BookReceipt
import com.talbeza.android.ebook.cashier.entity.ReceiptVerificationResult
import com.talbeza.android.ebook.cashier.iab.IabServiceConnection
import com.talbeza.android.ebook.cashier.iab.model.SignedPurchase
import com.talbeza.android.ebook.cashier.source.CoinProductSource
import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.impl.DeferredObject

/**
 * AppInAppBilling上で管理される定期購読を実行するクラス。
 */
internal class BuyingController(
        val fetcher: BuyProductService,
        private val subscriptionApi: ReceiptVerifier,
        private val receiptService: CoinProductSource) : PurchaseRequestHandler {

    private val logTag: String = javaClass.simpleName

    /**
     * Every nested callback reads this through its controller reference when it fires, so reading
     * it before setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: BuyingListener

    /**
     * Replaces any earlier listener, and a purchase already in progress reports to the newest one,
     * because callbacks read the field only when they run.
     */
    override fun setListener(listener: BuyingListener) {
        this.listener = listener
    }

    /**
     * The bare listener read fails fast with UninitializedPropertyAccessException before any
     * product lookup starts, so a missing listener cannot leave a purchase running with no one to
     * report to.
     */
    override fun subscribe(productId: String) {
        // リスナー未設定の場合はここで例外となる
        listener

        with(receiptService) {
            // with(receiptService) makes fetchProductsByIds resolve on the source, so the
            // callbacks use this@BuyingController to name the controller.
            fetchProductsByIds(listOf(productId))
                    .done(ProductListDoneCallback(this@BuyingController))
                    .fail(ProductListFailCallback(this@BuyingController))
        }

    }

    /**
     * Nested rather than inner, so it carries the controller explicitly, and it can still call the
     * private companion helpers of the enclosing class.
     */
    private class ProductListDoneCallback(private val controller: BuyingController)
        : DoneCallback<List<BookProductDetail>?> {

        override fun onDone(result: List<BookProductDetail>?) {
            // A null or empty lookup reports ITEM_UNAVAILABLE with no message, then
            // onComplete(false, null), and never opens the billing connection.
            if (result.isNullOrEmpty()) {
                notifySubscriptionError(controller, BuyingError(BuyingErrorCode.ITEM_UNAVAILABLE))
                return
            }

            // If the lookup returns several details, only the first is purchased and kept for the
            // receipt.
            val bookProductDetail = result.first()

            StringBuilder("subscription product: ").append(bookProductDetail.productId)

            // Subscription call
            val fetcher = controller.fetcher
            // The !! throws NullPointerException inside this done callback when the detail carries
            // no product ID.
            val productId = bookProductDetail.productId!!
            // This deferred is handed to both connection callbacks so the purchase outcome can be
            // settled on it; settling it picks SignedPurchaseCallback or PurchaseFailCallback.
            val deferred = DeferredObject<SignedPurchase, CashierException, Unit>()
            IabServiceConnection.connect(fetcher.context)
                    .done(BuyProductService.SubsPurchaseDone(fetcher, productId, deferred))
                    .fail(BuyProductService.SubsPurchaseFail(fetcher, deferred))
            // jdeferred runs done and fail callbacks that are added after settling right away, so
            // attaching them after connect has started still delivers the result.
            deferred.promise()
                    .done(SignedPurchaseCallback(controller, bookProductDetail))
                    .fail(PurchaseFailCallback(controller))
        }
    }

    private class ProductListFailCallback(private val controller: BuyingController) : FailCallback<EbookException> {

        override fun onFail(result: EbookException) {
            // A failed lookup is also reported as ITEM_UNAVAILABLE, and it keeps the exception's
            // message.
            val error = BuyingError(BuyingErrorCode.ITEM_UNAVAILABLE, result.message)
            notifySubscriptionError(controller, error)
        }

    }

    private class SignedPurchaseCallback(private val controller: BuyingController,
                                         private val detail: BookProductDetail)
        : DoneCallback<SignedPurchase> {

        override fun onDone(result: SignedPurchase) {
            // Use detailed Purchase info for BookReceipt
            val receipt = BookReceipt(result, detail)
            // The detail from the product lookup travels with the purchase, so the receipt holds
            // both.
            verifyReceipt(controller, receipt)
        }
    }

    private class PurchaseFailCallback(private val controller: BuyingController) : FailCallback<CashierException> {
        /**
         * Codes 1 and -1005 take the cancel path: 1 maps to USER_CANCELED and -1005 maps to
         * UNKNOWN, and neither path calls onError. Any other code is mapped and reported as an
         * error; for example, 2 calls onError with SERVICE_UNAVAILABLE and then onComplete(false,
         * null).
         */
        override fun onFail(result: CashierException) {

            // User cancellation
            if (result.errorCode == 1 || result.errorCode == -1005) {
                // user canceled
                val error = BuyingError(BuyingErrorCode.fromCode(result.errorCode), result)
                StringBuilder("notify cancel book product subscription; error: ")
                        .append(error.detail)
                controller.listener.onCancelled()
                controller.listener.onComplete(false, null)
            } else {
                val error = BuyingError(BuyingErrorCode.fromCode(result.errorCode), result)
                notifySubscriptionError(controller, error)
            }

        }
    }


    private class ReceiptListCallback(private val controller: BuyingController) : DoneCallback<List<BookProduct>?> {
        override fun onDone(result: List<BookProduct>?) {
            val bookProduct = result?.firstOrNull()
            // Success is true only when verification returns at least one product, and that first
            // product is the hint. A null or empty list gives onComplete(false, null).
            notifyCompletion(controller, bookProduct, bookProduct != null)
        }
    }

    private class PurchaseConfirmation(private val controller: BuyingController, private val receipt: BookReceipt)
        : ConfirmationCallback {

        /**
         * Confirming re-runs verification with the same receipt, so a server error can loop
         * through confirmation for as long as the user keeps confirming. Declining ends with
         * onComplete(false, null) and no onError.
         */
        override fun onConfirmed(confirmed: Boolean) {
            if (confirmed) {
                // Verify the receipt again
                verifyReceipt(controller, receipt)
            } else {
                // Complete and no error to propagate
               val hint: BookProduct? = null
                notifyCompletion(controller, hint, false)
            }
        }
    }

    private class VerificationDoneCallback(private val controller: BuyingController, private val receipt: BookReceipt)
        : FailCallback<ReceiptVerificationResult> {
        /**
         * Runs when verifyBookReceipts fails. status.error is checked first, so if both flags are
         * set the retry path wins.
         */
        override fun onFail(result: ReceiptVerificationResult) {
            val status = result.status

            val error: ReceiptError
            if (status.error) {
                // 再度確認する -> 確認されたら（confirm=true）、verifyを再トライ。
                error = ReceiptError(ReceiptErrorCode.fromCode(status.statusCode))

                // This branch does not complete; completion is left to PurchaseConfirmation once
                // the user answers.
                controller.listener.requestConfirmation(PurchaseConfirmation(controller, receipt))

            } else if (status.invalid) {
                // エラーを発火します。
                error = ReceiptError(ReceiptErrorCode.fromCode(status.statusCode))

                StringBuilder("notify receipt verification error: ").append(error.errorCode)
                // The status code is mapped through fromCode, so 422 reports UNPROCESSABLE and an
                // unlisted code reports UNKNOWN. Completion follows immediately with no product.
                controller.listener.onReceiptError(error)
                notifyCompletion(controller, null, false)

            }
        }
    }

    companion object {

        /**
         * onError always comes before onComplete(false, null), so the listener knows the cause
         * before completion.
         */
        private fun notifySubscriptionError(controller: BuyingController, buyingError: BuyingError) {
            StringBuilder("notify subscription request error: ").append(buyingError.code)

            controller.listener.onError(buyingError)
            // Completion with error to propagate
            controller.listener.onComplete(false, null)
        }

        /**
         * Used for the first verification and for every confirmed retry. Success goes to
         * ReceiptListCallback and failure goes to VerificationDoneCallback.
         */
        private fun verifyReceipt(controller: BuyingController, receipt : BookReceipt) {
            controller.subscriptionApi
                    // ここで必ずレシートを検証する
                    .verifyBookReceipts(listOf(receipt), BookReceiptType.NEW)
                    .done(ReceiptListCallback(controller))
                    .fail(VerificationDoneCallback(controller, receipt))
        }

        /**
         * Exit point for the verification outcomes; product may be null whether or not the
         * purchase succeeded.
         */
        private fun notifyCompletion(controller: BuyingController, product: BookProduct?, success: Boolean) {
            StringBuilder("notify complete book product subscription: ").append(product?.id)
            controller.listener.onComplete(success, product)
        }


    }
}
