/*
 * Loads the stored purchase receipts and has the verification API check them, producing the
 * products they correspond to. fetchReceiptProducts reads the receipts from CoinProductSource and
 * pipes them through ReceiptFetchFilter. The filter calls verifyBookReceipts only when there is at
 * least one receipt. FetchDoneCallback and FetchFailCallback settle the filter's deferred, and the
 * latter turns a verification failure into an EbookException.
 */
package com.talbeza.android.ebook.cashier.service

import com.talbeza.android.ebook.cashier.BookReceiptType
import com.talbeza.android.ebook.cashier.api.ReceiptVerifier
import com.talbeza.android.ebook.cashier.entity.BookProduct
import com.talbeza.android.ebook.cashier.entity.BookReceipt
import com.talbeza.android.ebook.cashier.entity.ReceiptVerificationResult
import com.talbeza.android.ebook.cashier.source.CoinProductSource
import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.DoneCallback
import org.jdeferred.DonePipe
import org.jdeferred.FailCallback
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

/**
 * 購入レシートの検証を行うクラスです。
 */
class ReceiptFetcher (
        val receiptService: CoinProductSource,
        private val subscriptionApi: ReceiptVerifier
) {

    /**
     * Reads the store's receipts and has the server verify them as [type]; resolves with the
     * products they give.
     */
    fun fetchReceiptProducts(type: BookReceiptType): Promise<MutableList<BookProduct>, EbookException, Unit> {
        // A separate deferred turns the pipe's List into a MutableList and its progress type Any?
        // into Unit.
        val deferred = DeferredObject<MutableList<BookProduct>, EbookException, Unit>()
        // If reading the receipts fails, jdeferred skips the pipe and the rejection reaches fail
        // directly.
        receiptService.fetchCoinProducts()
                .then(ReceiptFetchFilter(this, type))
                .done { deferred.resolve(it.toMutableList()) }
                .fail { deferred.reject(it) }
        return deferred
    }

    /**
     * The filter holds the fetcher so it can reach the fetcher's private subscriptionApi.
     */
    class ReceiptFetchFilter(private val fetcher: ReceiptFetcher, private val type: BookReceiptType)
        : DonePipe<List<BookReceipt>?, List<BookProduct>, EbookException, Any?> {

        override fun pipeDone(receipts: List<BookReceipt>?): Promise<List<BookProduct>, EbookException, Any?> {
            // With a null or empty receipt list, it returns an already resolved empty list and
            // makes no server call.
            if (receipts.isNullOrEmpty()) {
                // nothing to validate
                return DeferredObject<List<BookProduct>, EbookException, Any?>()
                        .resolve(emptyList())
            }

            val deferred = DeferredObject<List<BookProduct>, EbookException, Any?>()

            // All receipts go to the server in one request, verified as the type the caller asked
            // for.
            fetcher.subscriptionApi.verifyBookReceipts(receipts, type)
                    .done(FetchDoneCallback(deferred))
                    .fail(FetchFailCallback(deferred))

            return deferred.promise()
        }
    }

    private class FetchDoneCallback(private val deferred: DeferredObject<List<BookProduct>, EbookException, Any?>)
        : DoneCallback<List<BookProduct>?> {

        /**
         * Passes the verifier's list through unchanged.
         */
        override fun onDone(result: List<BookProduct>?) {
            deferred.resolve(result)
        }

    }

    private class FetchFailCallback(private val deferred: DeferredObject<List<BookProduct>, EbookException, Any?>)
        : FailCallback<ReceiptVerificationResult> {
        override fun onFail(result: ReceiptVerificationResult) {
            // Only the result's message is kept in the exception; its status is dropped.
            val exception = EbookException(result.message)
            deferred.reject(exception)
        }
    }
}
