package com.talbeza.android.publus.epub.api

import com.talbeza.android.ebook.cashier.api.BigDecimalJsonAdapter
import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.ebook.common.api.ApiError
import com.talbeza.android.ebook.common.api.ApiProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Rfc3339DateJsonAdapter
import java.math.BigDecimal
import java.util.Date
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

open class EndPageApiConfiguration constructor(private val config: ApiConfig) : ApiProvider<EndPageApiService> {

    override fun service(): EndPageApiService {
        return service
    }

    override fun moshi(): Moshi {
        return moshi
    }

    override fun errorJsonAdapter(): JsonAdapter<ApiError> {
        return errorJsonAdapter
    }

    /**
     * Built on first use; the Retrofit converter and the error adapter share this instance, so
     * both parse Date and BigDecimal the same way.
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
        retrofit.create(EndPageApiService::class.java)
    }

    private val errorJsonAdapter by lazy {
        moshi.adapter(ApiError::class.java)
    }

    /**
     * Dates are read as RFC 3339 strings and BigDecimal values through the cashier adapter.
     */
    protected fun configureMoshi(builder: Moshi.Builder) = builder
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .add(BigDecimal::class.java, BigDecimalJsonAdapter())

    companion object {
        @JvmField
        var instance: EndPageApiConfiguration? = null

        // Creates the shared instance on the first call; the public instance field can also be
        // assigned directly, and that object is then returned instead.
        fun getInstance() : EndPageApiConfiguration {
            if (instance == null) {
                val config = ApiConfig.create()
                instance = EndPageApiConfiguration(config)
            }
            return instance as EndPageApiConfiguration
        }
    }
}
