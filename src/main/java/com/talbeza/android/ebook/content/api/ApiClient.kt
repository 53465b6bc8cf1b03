/*
 * Builds the Moshi instance, the Retrofit client and the content API service lazily, so
 * constructing the client does no work. First access to service creates Moshi, then Retrofit with
 * the configured base URL and HTTP client, then the service. The error adapter reuses that same
 * Moshi, so it sees the same custom adapters.
 */
package com.talbeza.android.ebook.content.api

import com.talbeza.android.ebook.common.ContentFileFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.ebook.common.api.ErrorResponse
import com.talbeza.android.ebook.common.api.ApiProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Rfc3339DateJsonAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

internal open class ApiClient(private val config: ApiConfig): ApiProvider<ContentApiService> {

    companion object {
        @JvmField
        var instance: ApiClient? = null
    }

    /**
     * Shared by the Retrofit converter and by error decoding, so the adapters added in
     * configureMoshi apply to both.
     */
    final override val moshi: Moshi by lazy {
        return@lazy configureMoshi(Moshi.Builder()).build()
    }

    private val retrofit: Retrofit by lazy {
        return@lazy Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(config.okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    final override val service: ContentApiService by lazy {
        return@lazy retrofit.create(ContentApiService::class.java)
    }

    fun service(): ContentApiService {
        return service
    }

    final override fun moshi(): Moshi {
        return moshi
    }

    final override val errorJsonAdapter: JsonAdapter<ErrorResponse> by lazy {
        return@lazy moshi.adapter(ErrorResponse::class.java)
    }

    fun errorJsonAdapter(): JsonAdapter<ErrorResponse> {
        return errorJsonAdapter
    }

    /**
     * Dates are read as RFC 3339. nullSafe lets a JSON null decode to null without ever reaching
     * the enum adapters' own code.
     */
    protected fun configureMoshi(moshiBuilder: Moshi.Builder): Moshi.Builder {
        moshiBuilder.add(Date::class.java, Rfc3339DateJsonAdapter())
        moshiBuilder.add(ContentType::class.java, ContentTypeAdapter().nullSafe())
        moshiBuilder.add(ContentFileFormat::class.java, ContentFileFormatAdapter().nullSafe())
        return moshiBuilder
    }
}
