/*
 * Builds and caches the network stack for the video reward info API: a Moshi instance with Date
 * and BigDecimal adapters, a Retrofit client on the shared base URL and HTTP client, the generated
 * service, and an error-body adapter. Everything is lazy. The first read of service builds
 * retrofit, and retrofit in turn builds moshi. getInstance keeps one shared configuration created
 * from the current ApiConfig.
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

open class VideoRewardInforApiConfiguration internal constructor(private val commonConfig: ApiConfig) : ApiProvider<VideoRewardInforApiService> {
    /**
     * The same Moshi instance backs both the Retrofit converter and errorJsonAdapter, so both read
     * JSON the same way.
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

    final override val service: VideoRewardInforApiService by lazy {
        retrofit.create(VideoRewardInforApiService::class.java)
    }

    final override val errorJsonAdapter: JsonAdapter<ErrorResponse> by lazy {
        moshi.adapter(ErrorResponse::class.java)
    }

    companion object {
        @JvmField
        var instance: VideoRewardInforApiConfiguration? = null

        /**
         * The first call creates the configuration from ApiConfig.current(). Every later call
         * returns that cached object, even if the current ApiConfig has changed since.
         */
        fun getInstance(): VideoRewardInforApiConfiguration {
            if (instance == null) {
                instance = VideoRewardInforApiConfiguration(ApiConfig.current())
            }
            return instance as VideoRewardInforApiConfiguration
        }

        protected fun configureMoshi(builder: Moshi.Builder): Moshi.Builder {
            return builder
                .add(Date::class.java, Rfc3339DateJsonAdapter())
                .add(BigDecimal::class.java, BigDecimalJsonAdapter())
        }
    }
}
