/*
 * Lazily builds the Moshi, Retrofit and service objects for the end-page API from the shared
 * ApiConfig and hands them out through the ApiProvider methods. The first call to api builds
 * Moshi, then Retrofit with that Moshi as its converter, then the service, and later calls reuse
 * all three. getInstance keeps one instance in the companion.
 */
package com.talbeza.android.publus.epub.api

import com.talbeza.android.ebook.cashier.api.BigDecimalJsonAdapter
import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.ebook.common.api.ErrorResponse
import com.talbeza.android.ebook.common.api.ApiProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Rfc3339DateJsonAdapter
import java.math.BigDecimal
import java.util.Date
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

open class EndPageApiConfiguration constructor(private val config: ApiConfig) : ApiProvider<EndPageApiService> {

    override fun api(): EndPageApiService {
        return serviceInstance
    }

    override fun moshi(): Moshi {
        return moshiInstance
    }

    override fun errorAdapter(): JsonAdapter<ErrorResponse> {
        return errorAdapterInstance
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
     * Moshi.
     */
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
        retrofit.create(EndPageApiService::class.java)
    }

    private val errorAdapterInstance by lazy {
        moshiInstance.adapter(ErrorResponse::class.java)
    }

    /**
     * Registers adapters for RFC 3339 dates and for BigDecimal. The error adapter comes from this
     * same Moshi, so it has the same registrations.
     */
    protected fun configureMoshi(builder: Moshi.Builder) = builder
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .add(BigDecimal::class.java, BigDecimalJsonAdapter())

    companion object {
        @JvmField
        var instance: EndPageApiConfiguration? = null

        // Creates the instance only while the field is null, so a value assigned to the public
        // field beforehand is returned unchanged.
        fun getInstance() : EndPageApiConfiguration {
            if (instance == null) {
                val config = ApiConfig.getInstance()
                instance = EndPageApiConfiguration(config)
            }
            return instance as EndPageApiConfiguration
        }
    }
}
