/*
 * Builds the coin API stack lazily. The first access to service creates the Retrofit instance, and
 * that in turn creates a Moshi instance with Date and BigDecimal adapters registered. Each lazy
 * property is computed once per configuration object and then reused. getInstance keeps one shared
 * configuration, built from ApiConfig.current() at the time of the first call.
 */
package com.talbeza.android.publus.epub.api

import com.talbeza.android.ebook.cashier.api.BigDecimalJsonAdapter
import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.ebook.common.api.ErrorResponse
import com.talbeza.android.ebook.common.api.ApiProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Rfc3339DateJsonAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.math.BigDecimal
import java.util.Date

/**
 * Same structure as the other API configurations, but its Moshi also handles BigDecimal values.
 */
open class CoinApiConfiguration(
    private val apiConfig: ApiConfig
) : ApiProvider<CoinApiService> {
    override val moshi: Moshi by lazy {
        CoinApiConfiguration.registerAdapters(Moshi.Builder())
            .build()
    }

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(apiConfig.baseUrl)
            .client(apiConfig.okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    override val service: CoinApiService by lazy {
        retrofit.create(CoinApiService::class.java)
    }

    override val errorJsonAdapter: JsonAdapter<ErrorResponse> by lazy {
        moshi.adapter(ErrorResponse::class.java)
    }

    companion object {
        @JvmField
        var instance: CoinApiConfiguration? = null

        /**
         * instance is public and mutable, so assigning it directly changes what later calls
         * return, and setting it to null makes the next call build a new one.
         */
        fun getInstance(): CoinApiConfiguration {
            if (instance == null) {
                instance = CoinApiConfiguration(ApiConfig.current())
            }
            return instance as CoinApiConfiguration
        }

        /**
         * It is protected and JvmStatic so that subclasses can reuse the same adapter set when
         * they build their own Moshi.
         */
        @JvmStatic
        protected fun registerAdapters(builder: Moshi.Builder): Moshi.Builder {
            return builder.add(Date::class.java, Rfc3339DateJsonAdapter())
                .add(BigDecimal::class.java, BigDecimalJsonAdapter())
        }
    }
}
