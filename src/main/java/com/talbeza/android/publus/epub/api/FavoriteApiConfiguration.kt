package com.talbeza.android.publus.epub.api

import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.ebook.common.api.ApiError
import com.talbeza.android.ebook.common.api.ApiProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Rfc3339DateJsonAdapter
import java.util.Date
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Same lazy setup as the end page configuration, but for the favorite service and without a
 * BigDecimal adapter.
 */
open class FavoriteApiConfiguration (private val config: ApiConfig) : ApiProvider<FavoriteApiService> {

    override fun service(): FavoriteApiService {
        return service
    }

    override fun moshi(): Moshi {
        return moshi
    }

    override fun errorJsonAdapter(): JsonAdapter<ApiError> {
        return errorJsonAdapter
    }

    /**
     * Built on first use and shared by the Retrofit converter and the error adapter.
     */
    private val moshi by lazy {
        configureMoshi(Moshi.Builder()).build()
    }

    /**
     * config's base URL and client are read only when the service is first requested.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(config.client())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
    }

    private val service by lazy {
        retrofit.create(FavoriteApiService::class.java)
    }

    private val errorJsonAdapter by lazy {
        moshi.adapter(ApiError::class.java)
    }

    /**
     * Dates are read as RFC 3339 strings.
     */
    protected fun configureMoshi(builder: Moshi.Builder) = builder
            .add(Date::class.java, Rfc3339DateJsonAdapter())

    companion object {
        @JvmField
        var instance: FavoriteApiConfiguration? = null

        // Creates the shared instance on the first call; an object assigned to the public instance
        // field beforehand is returned instead.
        fun getInstance() : FavoriteApiConfiguration {
            if (instance == null) {
                val config = ApiConfig.create()
                instance = FavoriteApiConfiguration(config)
            }
            return instance as FavoriteApiConfiguration
        }
    }
}
