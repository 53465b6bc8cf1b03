/*
 * Drives one coin purchase through three steps: the in-app billing purchase request, server
 * receipt verification, and consumption of the bought item. Progress and errors are reported to
 * the BuyingView given to setCallback. onProductLoaded starts the chain, and each later step is a
 * small jdeferred callback class that holds this buyer and calls back into its private methods,
 * listener, tag and consumer. Receipt-verification failures and consume error code 2 pause for a
 * user choice through a ConfirmCallback; a true answer re-enters verifyReceipt or consumeProduct.
 * setCallback must be called before onProductLoaded.
 */
package com.talbeza.android.ebook.cashier.buying

import com.talbeza.android.ebook.cashier.CashierException
import com.talbeza.android.ebook.cashier.api.ReceiptVerifier
import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.ebook.cashier.entity.Receipt
import com.talbeza.android.ebook.cashier.entity.ReceiptVerificationResult
import com.talbeza.android.ebook.cashier.iab.IabServiceConnection
import com.talbeza.android.ebook.cashier.iab.model.IabPurchase
import com.talbeza.android.ebook.cashier.iab.model.SignedPurchase
import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.AlwaysCallback
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

/**
 * コインプロダクトの購入処理を行う購入処理コントローラ。
 */
class CoinProductBuyer(
    private val connection: BuyProductService,
    private val receiptVerifier: ReceiptVerifier,
    val consumer: ProductConsumer
) : PaymentService {

    private val tag = javaClass.simpleName
    /**
     * Shared with the nested handler classes, which reach it through their coinProductBuyer
     * reference, so replacing it mid-purchase changes where later results go.
     */
    private lateinit var listener: BuyingView

    override fun setCallback(listener: BuyingView) {
        this.listener = listener
    }

    override fun onProductLoaded(detail: CoinProductDetail) {
        L.d(tag) { "start: ${detail.productId}" }
        // Reading an unset lateinit throws UninitializedPropertyAccessException, so the purchase
        // stops before any billing connection is opened.
        listener // リスナー未設定の場合はここで例外となる
        L.d(tag) { "buy product: ${detail.productId}" }
        // Handed to the BuyProductService purchase handlers below, so they are what settles it.
        // Its type lets it resolve with a SignedPurchase or reject with a CashierException, and
        // the chain at the end of this method reacts to either outcome.
        val deferred = DeferredObject<SignedPurchase, CashierException, Unit>()
        // detail.productId!! throws NullPointerException when the product has no id.
        IabServiceConnection.connect(connection.context)
            .done(BuyProductService.InAppPurchaseDone(connection, detail.productId!!, deferred))
            .fail(BuyProductService.InAppPurchaseFail(connection, deferred))
        deferred
            .done(VerifySignedPurchaseCallback(this, detail))
            .fail(BuyingRequestErrorHandler(this))
    }

    private class VerifySignedPurchaseCallback(
        private val coinProductBuyer: CoinProductBuyer,
        private val detail: CoinProductDetail
    ) : DoneCallback<SignedPurchase> {
        override fun onDone(signedPurchase: SignedPurchase) {
            // The receipt built here is kept by every later handler, so each verification retry
            // resends the same receipt.
            val receipt = Receipt(signedPurchase, detail)
            coinProductBuyer.verifyReceipt(signedPurchase.purchase, receipt)
        }
    }

    /**
     * Entry point for both the first verification and every user-approved retry, always with the
     * same purchase and receipt.
     */
    private fun verifyReceipt(purchase: IabPurchase, receipt: Receipt) {
        L.d(tag) { "verify receipt: ${purchase.productId}" }
        receiptVerifier.buyCoin(receipt)
            .done(VerifyResultHandler(this, purchase, receipt)) //レシート検証成功ハンドラ
            .fail(VerifyErrorHandler(this, purchase, receipt)) //レシート検証失敗ハンドラ
    }

    private class VerifyResultHandler(
        private val coinProductBuyer: CoinProductBuyer,
        private val purchase: IabPurchase,
        private val receipt: Receipt
    ) : DoneCallback<ReceiptVerificationResult> {
        override fun onDone(result: ReceiptVerificationResult) {
            val status = result.status
            // error is checked before invalid, so a status with both flags set takes the retry
            // path and the item is not consumed.
            if (status.error) {
                // エラー：リトライするかユーザーに問い合わせる
                val error = ReceiptError(ReceiptErrorCode.fromCode(status.statusCode))
                coinProductBuyer.retryReceiptVerification(error, purchase, receipt)
            } else if (status.invalid) {
                // 不正なレシート：アイテムを消費する
                val error = ReceiptError(ReceiptErrorCode.fromCode(status.statusCode))
                L.w(coinProductBuyer.tag) { "notify receipt verification error: ${error.errorCode}" }
                coinProductBuyer.listener.onReceiptError(error)
                L.w(coinProductBuyer.tag) { "consume invalid product: ${purchase.productId}" }
                coinProductBuyer.consumer.consume(purchase) // 読み込みエラーと違って、不正なレシートの場合はプロダクトを消費する
                    .fail(IgnoreFailureHandler(coinProductBuyer)) // エラーは無視する
                    .always(ConsumeInvalidFailureHandler(coinProductBuyer)) // 消費の成否にかかわらず購入失敗として完了を通知する
            } else {
                // 成功：アイテムを消費する
                coinProductBuyer.consumeProduct(purchase)
            }
        }
    }

    /**
     * 失敗したコールバックは無視するためのハンドラクラス
     */
    private class IgnoreFailureHandler(private val coinProductBuyer: CoinProductBuyer) :
        FailCallback<CashierException> {
        override fun onFail(result: CashierException?) {}
    }

    private class ConsumeInvalidFailureHandler(private val coinProductBuyer: CoinProductBuyer) :
        AlwaysCallback<IabPurchase, CashierException> {
        override fun onAlways(
            state: Promise.State?,
            resolved: IabPurchase,
            rejected: CashierException?
        ) {
            // 購入失敗
            coinProductBuyer.notifyCoinBuyingComplete(resolved, false)
        }
    }

    private class ConsumeSuccessHandler(private val coinProductBuyer: CoinProductBuyer) :
        DoneCallback<IabPurchase> {
        /**
         * Reached only when consumption resolves, and reports completion with success true.
         */
        override fun onDone(purchase: IabPurchase) {
            // 購入完了
            coinProductBuyer.notifyCoinBuyingComplete(purchase, true)
        }
    }

    private class ConsumeErrorHandler(
        private val coinProductBuyer: CoinProductBuyer,
        private val purchase: IabPurchase
    ) : FailCallback<CashierException> {
        override fun onFail(e: CashierException) {
            // Code 8, logged as item not owned, is treated as already consumed: completion is
            // reported with success true, the same as in ConsumeSuccessHandler.
            if (e.errorCode == 8) {
                // アイテムを所有していない場合は消費済みとして完了を通知する
                L.w(coinProductBuyer.tag) { "item not owned: ${purchase.productId}" }
                coinProductBuyer.notifyCoinBuyingComplete(purchase, true)
                return
            }
            // Code 2 does not finish the purchase here. The RetryConsumeCallback given to
            // hidePurchaseDialog decides whether consumeProduct runs again or only the progress is
            // hidden.
            if (e.errorCode == 2) {
                // エラーコード 2 の場合は IAB 消費をリトライするかユーザーに問い合わせる
                val error = PaymentError(BuyingErrorCode.fromCode(e.errorCode), e)
                L.w(coinProductBuyer.tag) { "confirm to retry consume product; error: ${error.errorCode}" }
                coinProductBuyer.listener
                    .hidePurchaseDialog(RetryConsumeCallback(coinProductBuyer, purchase))
                return
            }
            // 消費時にエラーなので中断する
            val error = PaymentError(BuyingErrorCode.fromCode(e.errorCode), e)
            L.e(coinProductBuyer.tag, error) { "notify consume product error: ${error.errorCode}" }
            coinProductBuyer.listener.showPaymentError(error) // 購入エラー表示
            coinProductBuyer.notifyCoinBuyingComplete(purchase, false)
        }
    }

    private class RetryConsumeCallback(
        private val coinProductBuyer: CoinProductBuyer,
        private val purchase: IabPurchase
    ) :
        ConfirmCallback {
        /**
         * true loops back through consumeProduct with the same purchase, so a repeated code 2
         * prompts again. false hides progress without calling notifyCoinBuyingComplete.
         */
        override fun onConfirm(doRetry: Boolean) {
            if (doRetry) {
                L.d(coinProductBuyer.tag) { "retry consume product: ${purchase.productId}" }
                coinProductBuyer.consumeProduct(purchase)
            } else {
                L.d(coinProductBuyer.tag) { "complete coin product buying (consume product failed): ${purchase.productId}" }
                coinProductBuyer.listener.setProgressVisible(false)
            }
        }
    }

    private class VerifyErrorHandler(
        private val coinProductBuyer: CoinProductBuyer,
        private val purchase: IabPurchase,
        private val receipt: Receipt
    ) :
        FailCallback<EbookException> {
        /**
         * Any verifier failure, including a null error, is mapped to ReceiptErrorCode.UNAVAILABLE
         * with the original kept as cause, then handled the same way as an error status.
         */
        override fun onFail(error: EbookException?) {
            val error2 = ReceiptError(ReceiptErrorCode.UNAVAILABLE, error)
            coinProductBuyer.retryReceiptVerification(error2, purchase, receipt)
        }
    }

    /**
     * Does not end the purchase itself; the outcome depends on the answer passed to
     * RetryVerificationCallback.
     */
    private fun retryReceiptVerification(error: ReceiptError, purchase: IabPurchase, receipt: Receipt) {
        L.w(tag) { "confirm to retry receipt verification; error: ${error.errorCode}" }
        listener.showPurchaseDialog(RetryVerificationCallback(this, purchase, receipt))
    }

    private class RetryVerificationCallback(
        private val coinProductBuyer: CoinProductBuyer,
        private val purchase: IabPurchase,
        private val receipt: Receipt
    ) : ConfirmCallback {
        /**
         * true re-runs verifyReceipt with the same purchase and receipt. false only hides
         * progress, and consume is never called, so the bought item stays unconsumed.
         */
        override fun onConfirm(doRetry: Boolean) {
            if (doRetry) {
                L.d(coinProductBuyer.tag) { "retry receipt verification: ${purchase.productId}" }
                coinProductBuyer.verifyReceipt(purchase, receipt)
            } else {
                L.d(coinProductBuyer.tag) { "complete coin product buying (receipt verification failed): ${purchase.productId}" }
                coinProductBuyer.listener.setProgressVisible(false)
            }
        }
    }

    /**
     * Used both after a valid receipt and on a user retry. Every result ends in
     * notifyCoinBuyingComplete unless error code 2 leads to another prompt.
     */
    private fun consumeProduct(purchase: IabPurchase) {
        L.d(tag) { "consume product: ${purchase.productId}" }
        consumer.consume(purchase)
            .done(ConsumeSuccessHandler(this)) // 消費成功ハンドラ
            .fail(ConsumeErrorHandler(this, purchase)) // 消費失敗ハンドラ
    }

    private class BuyingRequestErrorHandler(private val coinProductBuyer: CoinProductBuyer) :
        FailCallback<CashierException> {
        override fun onFail(e: CashierException) {
            // Codes 1 and -1005 count as cancellation: only progress is hidden and no error is
            // shown. Any other code, for example 3, shows an error message first and then hides
            // progress.
            if (e.errorCode == 1 || e.errorCode == -1005) {
                val error = BuyingError(BuyingErrorCode.fromCode(e.errorCode), e)
                // キャンセル扱いのエラーの場合は、購入完了のみ通知する
                coinProductBuyer.notifyCoinBuyingCancelled(error)
            } else {
                val error = BuyingError(BuyingErrorCode.fromCode(e.errorCode), e)
                L.e(coinProductBuyer.tag, error) { "notify buying request error: ${error.code}" }
                coinProductBuyer.listener.showErrorMessage(error) // 購入エラー表示
                coinProductBuyer.listener.setProgressVisible(false) // プログレス非表示
            }
        }
    }

    /**
     * error is used only for the log line; the listener receives just setProgressVisible(false).
     */
    private fun notifyCoinBuyingCancelled(error: ProductBuyException) {
        L.w(tag) { "notify cancel coin product buying; error: ${error.detail}" }
        listener.setProgressVisible(false)
    }

    /**
     * Progress visibility follows success: true calls setProgressVisible(true) and false hides it.
     * purchase is used only for logging.
     */
    private fun notifyCoinBuyingComplete(purchase: IabPurchase, success: Boolean) {
        L.d(tag) { "notify complete coin product buying: ${purchase.productId}" }
        listener.setProgressVisible(success)
    }
}
