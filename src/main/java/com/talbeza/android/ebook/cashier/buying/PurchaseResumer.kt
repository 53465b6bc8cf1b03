/*
 * Recovers in-app purchases that were paid for but never consumed: it connects to the billing
 * service, lists purchases of type "inapp", looks up product details for their IDs, sends each
 * receipt to the server for verification, and lets PurchaseVerifier consume the ones that pass.
 * Each step runs asynchronously through jdeferred promises, and each step's done or fail handler
 * is a nested class holding the resumer, which starts the next step or reports to the listener.
 * setCallback must be called before start, since every report goes through the lateinit listener.
 * A run ends with onFinished(true) on success or when nothing is pending, or with onError followed
 * by onFinished(false).
 */
package com.talbeza.android.ebook.cashier.buying

import android.content.Context
import android.util.Log
import com.talbeza.android.ebook.cashier.CashierException
import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import com.talbeza.android.ebook.cashier.entity.Receipt
import com.talbeza.android.ebook.cashier.iab.IabServiceConnection
import com.talbeza.android.ebook.cashier.iab.model.IabPurchase
import com.talbeza.android.ebook.cashier.iab.model.SignedPurchase
import com.talbeza.android.ebook.cashier.iab.billing.IabPurchaseQuery
import com.talbeza.android.ebook.cashier.source.ProductIdLookup
import com.talbeza.android.ebook.common.Either
import com.talbeza.android.ebook.common.EbookException
import com.android.vending.billing.IInAppBillingService
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import org.jdeferred.Promise
import org.jdeferred.impl.DefaultDeferredManager
import org.jdeferred.impl.DeferredObject
import org.jdeferred.multiple.MultipleResults
import org.jdeferred.multiple.OneReject

class PurchaseResumer(
    val context: Context,
    private val productRepository: ProductIdLookup,
    private val verifier: PurchaseVerifier
) : BuyingService {

    private val tag = javaClass.simpleName
    /**
     * Receives the onSuccess, onError and onFinished reports; because it is lateinit, reading it
     * before setCallback throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: BuyingServiceCallback

    override fun setCallback(callback: BuyingServiceCallback) {
        this.listener = callback
    }

    /**
     * [公開API]
     * 未使用の課金情報がないか確認し、あればサーバーでレシート検証を行ってから消費する。
     */
    override fun start() {
        // setCallback() が呼ばれていなければここで失敗させる
        listener
        // Merges connect-then-query into one promise that resolves with the unconsumed purchases
        // or rejects with a CashierException from either the connection or the query, so one pair
        // of handlers covers both outcomes.
        val resumeDone = DeferredObject<List<SignedPurchase>, CashierException, Unit?>()
        IabServiceConnection.connect(context)
            .done(ResumeServiceDoneHandler(this, resumeDone))
            .fail(ResumeServiceFailHandler(this, resumeDone))

        resumeDone.promise().done(UnconsumedFoundHandler(this))
            .fail(ConsumeErrorHandler(this))
    }

    /**
     * 未使用の課金情報に対応する商品情報を取得する
     */
    private fun fetchProductDetails(signedPurchases: List<SignedPurchase>) {
        // Purchases with a null productId are left out of the lookup, but they stay in
        // signedPurchases and later get a receipt with no product detail.
        val productIds = signedPurchases.mapNotNull { it.purchase.productId }
        productRepository.fetchProductsByIds(productIds)
            .done(DetailsDoneHandler(this, signedPurchases))
            .fail(DetailsFailHandler(this))
    }

    private fun notifyResumeFinished(didFinish: Boolean) {
        listener.onFinished(didFinish)
    }

    private fun notifyResumeError(exception: ProductBuyException) {
        Log.d(tag, "notify resume unconsumed purchase error: ${exception.detail}")
        listener.onError(exception)
    }

    /**
     * [Async]
     * サーバーでレシート検証を行う
     * @param pairs 未消費のIAB決済とレシートを組み合わせたペアのList
     */
    private fun verifyReceipts(pairs: List<Pair<IabPurchase, Receipt>>) {
        // One promise per pair, added in pair order, so the index in a later OneReject points back
        // into pairs.
        val promises = mutableListOf<Promise<IabPurchase, Throwable, Unit?>>()
        pairs.forEach { p ->
            val (purchase, receipt) = p
            val verifyDone = DeferredObject<IabPurchase, Throwable, Unit?>()
            Log.d(tag, "verify receipt: ${purchase.productId}")
            // The per-purchase promise settles only after the server verdict and, if the verdict
            // is not an error, after consumption as well.
            verifier.apiClient.buyCoin(receipt)
                .done(PurchaseVerifier.ReceiptVerifyDoneHandler(verifier, verifyDone, purchase))
                .fail(PurchaseVerifier.ReceiptVerifyFailHandler(verifier, verifyDone))
            promises.add(verifyDone.promise())
        }

        // Resolves once every verification promise resolves, and fails on the first rejection with
        // a OneReject naming which promise failed.
        val verifyAllDone = DefaultDeferredManager()
        verifyAllDone
            .`when`(*promises.toTypedArray())
            .done(VerifyAllDoneHandler(this))
            .fail(VerifyAllFailHandler(this, pairs))
    }

    /**
     * サービス接続が成功したときのハンドラ
     */
    class ResumeServiceDoneHandler(
        private val resumer: PurchaseResumer,
        private val deferred: DeferredObject<List<SignedPurchase>, CashierException, Unit?>
    ) : DoneCallback<IInAppBillingService> {
        override fun onDone(service: IInAppBillingService?) {
            // The !! throws if the connection resolved with null; Right carries the signed
            // purchases, while Left carries an error value that is wrapped into a
            // CashierException.
            val either = IabPurchaseQuery(service!!, resumer.context).getPurchases("inapp")
            when (either) {
                is Either.Right -> {
                    deferred.resolve(either.value)
                }
                is Either.Left -> {
                    deferred.reject(CashierException(either.value))
                }
            }
        }
    }

    /**
     * サービス接続に失敗したときのハンドラ
     */
    class ResumeServiceFailHandler(
        private val resumer: PurchaseResumer,
        private val deferred: DeferredObject<List<SignedPurchase>, CashierException, Unit?>
    ) : FailCallback<IabServiceConnection.BillingUnavailableException> {
        override fun onFail(error: IabServiceConnection.BillingUnavailableException) {
            deferred.reject(CashierException(error))
        }
    }

    /**
     * 未使用の課金情報の取得に成功したときのハンドラ
     */
    class UnconsumedFoundHandler(
        private val resumer: PurchaseResumer
    ) : DoneCallback<List<SignedPurchase>> {
        override fun onDone(unconsumedPurchases: List<SignedPurchase>?) {
            if (unconsumedPurchases!!.isNotEmpty()) {
                Log.d(resumer.tag, "unconsumed purchase found: ${unconsumedPurchases.size} item(s)")

                // onSuccess here only means that pending purchases were found; the result of
                // verifying them arrives later through onFinished, preceded by onError on failure.
                resumer.listener.onSuccess()
                resumer.fetchProductDetails(unconsumedPurchases)
            } else {
                // Having nothing to resume counts as a successful finish.
                resumer.notifyResumeFinished(true)
            }
        }
    }

    /**
     * 未使用の課金情報の取得に失敗したときのハンドラ
     */
    class ConsumeErrorHandler(
        private val resumer: PurchaseResumer
    ) : FailCallback<CashierException> {
        override fun onFail(exception: CashierException?) {
            // Translates the CashierException's errorCode into a BuyingErrorCode for the listener.
            val detail = BuyingErrorCode.fromCode(exception!!.errorCode)
            val error = ProductBuyException(detail, exception)
            resumer.notifyResumeError(error)
            // The error is reported before onFinished(false), so the listener already has the
            // cause when the run ends.
            resumer.notifyResumeFinished(false)
        }
    }

    /**
     * (非同期)商品情報の取得に成功したときのハンドラ
     * 課金情報と商品情報を組み合わせたレシートを作り、サーバーでのレシート検証に回す。
     */
    class DetailsDoneHandler(private val resumer: PurchaseResumer, private val signedPurchases: List<SignedPurchase>) : DoneCallback<List<CoinProductDetail>> {
        override fun onDone(productsByIds: List<CoinProductDetail>?) {
            // Indexes details by productId; if two details share an ID, the later one wins, e.g.
            // A1 then A2 both with ID "a" gives {"a": A2}.
            val productDetails = productsByIds!!.fold(mutableMapOf<String?, CoinProductDetail>(), { acc, v ->
                acc[v.productId] = v; acc
            })
            val pairs = signedPurchases.map {
                val detail = productDetails[it.purchase.productId]
                if (detail != null) {
                    Pair(it.purchase, Receipt(it, detail))
                } else {
                    // A purchase whose product is not in the fetched list still gets a receipt,
                    // with a null detail, and still goes to server verification.
                    Pair(it.purchase, Receipt(it, null)).also {
                        Log.d(resumer.tag, "stray purchase exists! productId: ${it.first.productId}, orderId: ${it.first.orderId}")
                    }
                }
            }
            // pairs has one entry per signed purchase, so it is empty only when signedPurchases
            // is.
            if (!pairs.isEmpty()) {
                resumer.verifyReceipts(pairs)
            } else {
                resumer.notifyResumeFinished(true)
            }
        }
    }

    /**
     * (非同期)商品情報の取得に失敗したときのハンドラ
     */
    class DetailsFailHandler(private val resumer: PurchaseResumer) : FailCallback<EbookException> {
        override fun onFail(exception: EbookException?) {
            val error = ProductBuyException(BuyingErrorCode.SERVICE_UNAVAILABLE, exception!!)
            resumer.notifyResumeError(error)
            resumer.notifyResumeFinished(false)
        }
    }

    /**
     * (非同期)サーバーでのレシート検証に成功したときのハンドラ
     */
    class VerifyAllDoneHandler(private val resumer: PurchaseResumer) : DoneCallback<MultipleResults> {
        override fun onDone(result: MultipleResults?) {
            // result.size() is the number of purchases that were both verified and consumed.
            Log.d(resumer.tag, "resume purchase: ${result!!.size()} item(s)")
            resumer.notifyResumeFinished(true)
        }
    }

    /**
     * (非同期)サーバーでのレシート検証を失敗したときのハンドラ
     */
    class VerifyAllFailHandler(private val resumer: PurchaseResumer, private val pairs: List<Pair<IabPurchase, Receipt?>>) : FailCallback<OneReject> {
        override fun onFail(error: OneReject?) {
            // error.index is the position of the rejected promise, which lines up with pairs
            // because verifyReceipts adds promises in pair order; e.g. index 1 is the second
            // purchase.
            val pair = pairs[error!!.index]
            Log.d(resumer.tag, "resume purchase failed at ${error.index}; ${pair.first} with ${pair.second}")
            val exception = PaymentError(BuyingErrorCode.UNKNOWN, error.reject as EbookException)
            resumer.notifyResumeError(exception)
            resumer.notifyResumeFinished(false)
        }
    }
}
