/*
 * Declares the Retrofit endpoints of the cashier API: coin product listing, book receipt
 * submission with an optional type query, and form-encoded coin purchase receipts. Retrofit leaves
 * null form fields out of the request body.
 */
package com.talbeza.android.ebook.cashier.api

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.cashier.entity.BookReceiptResponse
import com.talbeza.android.ebook.common.api.CountedApiResponse
import com.talbeza.android.ebook.common.api.ServerTimeApiResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.math.BigDecimal

@VisibleForTesting
interface CashierApiService {
    /**
     * コインの商品一覧を取得する
     */
    @GET("api/v1/coin/products")
    fun getProducts(): Call<CountedApiResponse<CoinProductResponse>>

    /**
     * 書籍のレシートを検証する
     */
    @POST("/api/v1/me/subscription/android/subscribe")
    fun postBookReceipt(@Body receipt: String): Call<BookReceiptResponse>
    /**
     * Same endpoint, with a type query parameter added. Paths that start with a slash resolve from
     * the host root, while the relative coin paths are appended to the base URL path.
     */
    @POST("/api/v1/me/subscription/android/subscribe")
    fun postBookReceipt(@Body receipt: String, @Query("type") type: String): Call<BookReceiptResponse>

    /**
     * コイン購入のレシートを検証する
     */
    @FormUrlEncoded
    @POST("api/v1/me/coin/android/buy")
    fun postBuyCoin(@Field("receipt") receipt: String?,
                    @Field("signature") signature: String?,
                    @Field("price") price: BigDecimal?,
                    @Field("currency") currency: String?): Call<ServerTimeApiResponse>
}
