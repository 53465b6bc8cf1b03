package com.talbeza.android.publus.epub.api

import com.talbeza.android.ebook.cashier.api.BigDecimalAdapter
import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.ebook.common.api.ApiError
import com.talbeza.android.ebook.common.api.ApiProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Rfc3339DateJsonAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.math.BigDecimal
import java.util.Date

/**
 * Same structure as AdvertisementApiProvider, but its Moshi also handles BigDecimal values.
 */
open class CoinApiProvider(
    private val apiConfig: ApiConfig
) : ApiProvider<CoinApiService> {
    override val moshi: Moshi by lazy {
        // This calls the companion function, which a subclass cannot replace by overriding.
        CoinApiProvider.registerAdapters(Moshi.Builder())
            .build()
    }

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(apiConfig.baseUrl)
            .client(apiConfig.client())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    override val service: CoinApiService by lazy {
        retrofit.create(CoinApiService::class.java)
    }

    override val errorJsonAdapter: JsonAdapter<ApiError> by lazy {
        moshi.adapter<ApiError>(ApiError::class.java)
    }

    companion object {
        @JvmField
        var instance: CoinApiProvider? = null

        @JvmStatic
        protected fun registerAdapters(builder: Moshi.Builder): Moshi.Builder {
            // Moshi has no built-in adapter for Date or BigDecimal, so both are registered here.
            return builder.add(Date::class.java, Rfc3339DateJsonAdapter())
                .add(BigDecimal::class.java, BigDecimalAdapter())
        }
    }
}
