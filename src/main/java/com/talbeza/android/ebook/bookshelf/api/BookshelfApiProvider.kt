/*
 * Builds and caches the networking pieces for the bookshelf endpoints: a Moshi instance with
 * custom adapters, a Retrofit client from the configured base URL and OkHttp client, the service
 * proxy, and an adapter for error bodies. Each piece is created lazily on first access and reads
 * the earlier ones, so the first touch of service builds Moshi, then Retrofit, then the proxy. The
 * companion keeps one shared provider made from the current ApiConfig.
 */
package com.talbeza.android.ebook.bookshelf.api

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.bookshelf.ReadingProgressStatus
import com.talbeza.android.ebook.common.ContentFormat
import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.ebook.common.api.ErrorResponse
import com.talbeza.android.ebook.common.api.ApiProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Rfc3339DateJsonAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

@VisibleForTesting
internal open class BookshelfApiProvider(private val config: ApiConfig):ApiProvider<BookshelfApiService> {

    /**
     * Built once from configureMoshi, so the Retrofit converter and errorJsonAdapter share the
     * same registered adapters.
     */
    final override val moshi: Moshi by lazy {
        configureMoshi(Moshi.Builder()).build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(config.baseUrl)
                .client(config.okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
    }

    final override val service: BookshelfApiService by lazy {
        retrofit.create(BookshelfApiService::class.java)
    }

    final override val errorJsonAdapter: JsonAdapter<ErrorResponse> by lazy {
        moshi.adapter<ErrorResponse>(ErrorResponse::class.java)
    }

    companion object {
        @JvmField
        var instance:BookshelfApiProvider? = null

        @JvmStatic
        internal fun getInstance(): BookshelfApiProvider {
            // Because instance is a public var, whatever has been assigned to it is returned here;
            // a new provider is built only while it is null.
            if (instance == null){
                instance = BookshelfApiProvider(ApiConfig.current())
            }
            return instance as BookshelfApiProvider
        }

        @JvmStatic
        protected fun configureMoshi(builder: Moshi.Builder): Moshi.Builder {
            // Date and ReadingProgressStatus are wrapped in nullSafe so JSON null decodes to null;
            // ContentFormatAdapter is not wrapped because it handles null itself by returning the
            // default format.
            return builder
                    .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
                    .add(ReadingProgressStatus::class.java, ReadingProgressStatusAdapter().nullSafe())
                    .add(ContentFormat::class.java, ContentFormatAdapter())
        }

    }

}
