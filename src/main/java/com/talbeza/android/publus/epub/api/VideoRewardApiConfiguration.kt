/*
 * Lazily builds the network stack for the video-reward API: a Moshi instance with an RFC 3339 Date
 * adapter, a Retrofit client using the shared base URL and HTTP client, the generated service, and
 * an error-body adapter. Accessing service triggers retrofit, which triggers moshi, so nothing is
 * built until it is needed. Unlike the other configurations, this Moshi registers no BigDecimal
 * adapter.
 */
package com.talbeza.android.publus.epub.api

import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.ebook.common.api.ErrorResponse
import com.talbeza.android.ebook.common.api.ApiProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Rfc3339DateJsonAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

open class VideoRewardApiConfiguration internal constructor(private val commonConfig: ApiConfig) : ApiProvider<VideoRewardApiService> {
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

    final override val service: VideoRewardApiService by lazy {
        retrofit.create(VideoRewardApiService::class.java)
    }

    final override val errorJsonAdapter: JsonAdapter<ErrorResponse> by lazy {
        moshi.adapter(ErrorResponse::class.java)
    }

    companion object {
        @JvmField
        var instance: VideoRewardApiConfiguration? = null

        protected fun configureMoshi(builder: Moshi.Builder): Moshi.Builder {
            return builder
                    .add(Date::class.java, Rfc3339DateJsonAdapter())
        }
    }
}
