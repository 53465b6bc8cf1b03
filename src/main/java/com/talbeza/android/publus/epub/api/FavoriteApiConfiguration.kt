/*
 * Lazily builds and caches the Moshi, Retrofit and service objects for the favorite API from the
 * shared ApiConfig and exposes them through the ApiProvider methods. The first call to api builds
 * Moshi, then Retrofit, then the service. getInstance keeps one instance in the companion.
 */
package com.talbeza.android.publus.epub.api

import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.ebook.common.api.ErrorResponse
import com.talbeza.android.ebook.common.api.ApiProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Rfc3339DateJsonAdapter
import java.util.Date
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

open class FavoriteApiConfiguration (private val config: ApiConfig) : ApiProvider<FavoriteApiService> {

    override fun api(): FavoriteApiService {
        return serviceInstance
    }

    override fun moshi(): Moshi {
        return moshiInstance
    }

    override fun errorAdapter(): JsonAdapter<ErrorResponse> {
        return errorAdapterInstance
    }

    private val moshiInstance by lazy {
        configureMoshi(Moshi.Builder()).build()
    }

    private val retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(config.okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create(moshiInstance))
                .build()
    }

    private val serviceInstance by lazy {
        retrofit.create(FavoriteApiService::class.java)
    }

    private val errorAdapterInstance by lazy {
        moshiInstance.adapter(ErrorResponse::class.java)
    }

    /**
     * Only dates get a custom adapter here, unlike the end-page configuration, which also
     * registers BigDecimal.
     */
    protected fun configureMoshi(builder: Moshi.Builder) = builder
            .add(Date::class.java, Rfc3339DateJsonAdapter())

    companion object {
        @JvmField
        var instance: FavoriteApiConfiguration? = null

        // Builds the instance on the first call while the public field is null. A value assigned
        // to that field earlier is returned as is.
        fun getInstance() : FavoriteApiConfiguration {
            if (instance == null) {
                val config = ApiConfig.getInstance()
                instance = FavoriteApiConfiguration(config)
            }
            return instance as FavoriteApiConfiguration
        }
    }
}
