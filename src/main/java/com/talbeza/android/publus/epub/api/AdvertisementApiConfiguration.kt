/*
 * Builds, each on first use, the Moshi, Retrofit and service objects that the advertisement API
 * calls go through, from the base URL and OkHttp client of the given ApiConfig. One Moshi instance
 * is shared by the Retrofit converter and the error-response adapter, so Date fields parse as RFC
 * 3339 in both.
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

open class AdvertisementApiConfiguration(
    private val apiConfig: ApiConfig
) : ApiProvider<AdvertisementApiService> {
    override val moshi: Moshi by lazy {
        registerAdapters(Moshi.Builder())
            .build()
    }

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(apiConfig.baseUrl)
                .client(apiConfig.okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
    }

    override val service: AdvertisementApiService by lazy {
        retrofit.create(AdvertisementApiService::class.java)
    }

    override val errorJsonAdapter: JsonAdapter<ErrorResponse> by lazy {
        moshi.adapter<ErrorResponse>(ErrorResponse::class.java)
    }

    companion object {
        /**
         * Starts null; readers must handle null until a configuration is assigned.
         */
        @JvmField
        var advertisementApiProvider: AdvertisementApiConfiguration? = null

        /**
         * Protected so a subclass can reuse the Date adapter set-up; the lazy moshi calls it once.
         */
        @JvmStatic
        protected fun registerAdapters(builder: Moshi.Builder): Moshi.Builder {
            return builder.add(Date::class.java, Rfc3339DateJsonAdapter())
        }
    }
}
