/*
 * Sends purchase receipts to the cashier API and turns the responses into
 * ReceiptVerificationResult values. Coin purchases are posted as form fields and book receipts as
 * a JSON list; on success, both flows store the server time in SyncTimeStore before settling.
 * Non-2xx error bodies go through parseError, which yields a status built from the HTTP code and
 * the error description, or UNKNOWN when the body cannot be parsed. The two flows report errors
 * differently: buyCoin resolves with error results, while verifyBookReceipts rejects with them.
 */
package com.talbeza.android.ebook.cashier.api

import com.talbeza.android.ebook.cashier.BookReceiptType
import com.talbeza.android.ebook.cashier.entity.BookProduct
import com.talbeza.android.ebook.cashier.entity.BookReceipt
import com.talbeza.android.ebook.cashier.entity.BookReceiptResponse
import com.talbeza.android.ebook.cashier.entity.Receipt
import com.talbeza.android.ebook.cashier.entity.ReceiptVerificationResult
import com.talbeza.android.ebook.cashier.entity.ReceiptVerificationStatus
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.api.ApiProvider
import com.talbeza.android.ebook.common.api.ServerTimeApiResponse
import com.talbeza.android.ebook.common.sync.SyncTimeStore
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ReceiptVerifier(
        private val apiConfiguration: ApiProvider<CashierApiService>,
        private val timeSync: SyncTimeStore
) {
    private val tag = javaClass.simpleName

    fun buyCoin(receipt: Receipt): Promise<ReceiptVerificationResult, EbookException, Unit> {
        // Rejection is kept for transport failures and for an EbookException from the time store.
        // Server-side verification errors still resolve, so callers must check the result status.
        val deferred = DeferredObject<ReceiptVerificationResult, EbookException, Unit>()

        apiConfiguration.service.postBuyCoin(
                receipt = receipt.rawData,
                signature = receipt.signature,
                price = receipt.price,
                currency = receipt.currency).enqueue(object : Callback<ServerTimeApiResponse> {

            override fun onResponse(call: Call<ServerTimeApiResponse>, response: Response<ServerTimeApiResponse>) {
                if (response.isSuccessful) {
                    try {
                        timeSync.setLastServerTime(response.body()!!.serverTime)
                        val result = ReceiptVerificationResult(ReceiptVerificationStatus.SUCCESS)
                        deferred.resolve(result)
                    } catch (exception: EbookException) {
                        deferred.reject(exception)
                    }
                } else {
                    // errorBody().string() consumes the stream, so the body can be read only once.
                    // For example, a 400 whose error_description is set yields create(400, that
                    // description).
                    parseError(response.errorBody()!!.string())?.also {
                        val result = ReceiptVerificationResult.create(response.code(), it.errorDescription)
                        deferred.resolve(result)
                    } ?: run {
                        deferred.resolve(ReceiptVerificationResult(ReceiptVerificationStatus.UNKNOWN))
                    }
                }
            }

            override fun onFailure(call: Call<ServerTimeApiResponse>, t: Throwable) {
                deferred.reject(EbookException(t))
            }
        })
        return deferred
    }

    internal fun parseError(json: String): ReceiptVerificationErrorResponse? {
        // Lenient mode lets Moshi accept loosely formed JSON such as unquoted names. Anything it
        // still cannot read, or a body of the wrong shape, returns null instead of throwing.
        val adapter = apiConfiguration.moshi.adapter(ReceiptVerificationErrorResponse::class.java).lenient()
        return try {
            adapter.fromJson(json)
        } catch (e: IOException) {
            null
        } catch (e: JsonDataException) {
            null
        }
    }

    fun verifyBookReceipts(receipts: List<BookReceipt>, type: BookReceiptType): Promise<List<BookProduct>, ReceiptVerificationResult, Unit> {
        val deferred = DeferredObject<List<BookProduct>, ReceiptVerificationResult, Unit>()

        // A parameterized List<BookReceipt> type is needed because the raw List class would not
        // tell Moshi the element type.
        val listType = Types.newParameterizedType(List::class.java, BookReceipt::class.java)
        val stringBody = apiConfiguration.moshi.adapter<List<BookReceipt>>(listType).toJson(receipts)

        // NONE sends no type query; every other value sends its type string.
        val call = when(type) {
            BookReceiptType.NONE -> apiConfiguration.service.postBookReceipt(stringBody)
            else -> apiConfiguration.service.postBookReceipt(stringBody, type.type)
        }

        call.enqueue(object : Callback<BookReceiptResponse> {

            override fun onResponse(call: Call<BookReceiptResponse>, response: Response<BookReceiptResponse>) {
                if (response.isSuccessful) {
                    response.body()!!.also {
                        timeSync.setLastServerTime(it.serverTime)
                        deferred.resolve(it.products)
                    }
                } else {
                    parseError(response.errorBody()!!.string())?.also {
                        val result = ReceiptVerificationResult.create(response.code(), it.errorDescription)
                        deferred.reject(result)
                    } ?: run {
                        deferred.reject(ReceiptVerificationResult(ReceiptVerificationStatus.UNKNOWN))
                    }
                }
            }

            override fun onFailure(call: Call<BookReceiptResponse>, t: Throwable) {
                // Network failures carry no status code, so they reject with UNKNOWN rather than
                // an EbookException, matching the promise's failure type.
                deferred.reject(ReceiptVerificationResult(ReceiptVerificationStatus.UNKNOWN))
            }
        })
        return deferred
    }
}
