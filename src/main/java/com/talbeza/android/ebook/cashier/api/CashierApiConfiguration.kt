/*
 * Builds and caches the Retrofit stack for the cashier API from an ApiConfig: a Moshi instance
 * with Date and BigDecimal adapters, a Retrofit client that uses that Moshi as its converter, the
 * CashierApiService proxy and an ErrorResponse adapter. Each piece is created lazily on first
 * access. Asking for the service or the error adapter builds Moshi and Retrofit first if they do
 * not exist yet. A companion object holds one shared instance.
 */
package com.talbeza.android.ebook.cashier.api

import androidx.annotation.VisibleForTesting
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

@VisibleForTesting
open class CashierApiConfiguration(private val settings: ApiConfig)
    : ApiProvider<CashierApiService> {

    companion object {
        @JvmField
        var instance: CashierApiConfiguration? = null
        fun get(): CashierApiConfiguration {
            // The first call builds from ApiConfig.current(). Because instance is a public mutable
            // field, a value assigned beforehand is returned instead, and later config changes are
            // not picked up.
            if (instance == null) {
                instance = CashierApiConfiguration(ApiConfig.current())
            }
            return instance as CashierApiConfiguration
        }

        protected fun configureMoshi(builder: Moshi.Builder): Moshi.Builder {
            // Dates are read and written as RFC 3339 strings.
            return builder
                    .add(Date::class.java, Rfc3339DateJsonAdapter())
                    .add(BigDecimal::class.java, BigDecimalJsonAdapter())
        }
    }


    private val moshiLazy: Lazy<Moshi> = lazy { configureMoshi(Moshi.Builder()).build() }

    private val retrofitLazy: Lazy<Retrofit> = lazy {
        Retrofit.Builder()
                .baseUrl(settings.baseUrl)
                .client(settings.okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
    }

    private val serviceLazy: Lazy<CashierApiService> = lazy { retrofit.create(CashierApiService::class.java) }

    private val errorJsonAdapterLazy: Lazy<JsonAdapter<ErrorResponse>> = lazy {
        moshi.adapter(ErrorResponse::class.java)
    }

    override val service: CashierApiService
        get() = serviceLazy.value

    override val moshi: Moshi
        get() = moshiLazy.value

    private val retrofit: Retrofit
        get() = retrofitLazy.value

    override val errorJsonAdapter: JsonAdapter<ErrorResponse>
        get() = errorJsonAdapterLazy.value
}
