/*
 * Builds and caches the network stack for the reward-coin API: a Moshi instance with Date and
 * BigDecimal adapters, a Retrofit client on the shared base URL and HTTP client, the generated
 * service, and an adapter for error bodies. Each piece is created lazily on first access. Reading
 * service builds retrofit, which in turn builds moshi, so nothing is constructed until a caller
 * needs it. getInstance hands out one shared configuration created from the current ApiConfig.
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

open class RewardCoinApiConfiguration internal constructor(private val commonConfig: ApiConfig) : ApiProvider<RewardCoinApiService> {
    /**
     * Shared by the Retrofit converter and errorJsonAdapter, so success and error bodies both
     * parse with the same adapters.
     */
    final override val moshi: Moshi by lazy {
        configureMoshi(Moshi.Builder()).build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(commonConfig.baseUrl)
            .client(commonConfig.okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    final override val service: RewardCoinApiService by lazy {
        retrofit.create(RewardCoinApiService::class.java)
    }

    final override val errorJsonAdapter: JsonAdapter<ErrorResponse> by lazy {
        moshi.adapter(ErrorResponse::class.java)
    }

    companion object {
        @JvmField
        var instance: RewardCoinApiConfiguration? = null

        /**
         * The first call creates the configuration from ApiConfig.current(). Later calls return
         * that same object, even if the current ApiConfig has changed since.
         */
        fun getInstance(): RewardCoinApiConfiguration {
            if (instance == null) {
                instance = RewardCoinApiConfiguration(ApiConfig.current())
            }
            return instance as RewardCoinApiConfiguration
        }

        protected fun configureMoshi(builder: Moshi.Builder): Moshi.Builder {
            return builder
                .add(Date::class.java, Rfc3339DateJsonAdapter())
                .add(BigDecimal::class.java, BigDecimalJsonAdapter())
        }
    }
}
