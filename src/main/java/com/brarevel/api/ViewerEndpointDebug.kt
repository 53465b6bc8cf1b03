/*
 * Exposes an OkHttp interceptor that passes each request URL through rewriteUrlIfNeeded and
 * forwards the request, rebuilding it only when that method returns a different URL.
 */
package com.brarevel.api

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

object ViewerEndpointDebug {
    enum class Mode {
        NEW,
        OLD,
    }

    @Volatile
    var mode: Mode = Mode.OLD
        // 切り替えは受け付けない
        set(value) {}

    /**
     * Wraps the private intercept in a value that can be registered on an OkHttpClient builder.
     */
    val interceptor: Interceptor = Interceptor { chain -> intercept(chain) }

    private val oldPathByNew =
        mapOf(
            Pair("/v1/manga_viewer_2", "/v1/manga_viewer"),
            Pair("/v1/book_viewer_3", "/v1/book_viewer_2"),
            Pair("/v1/magazine_viewer_3", "/v1/magazine_viewer_2"),
            Pair("/v1/yell_bonus_viewer_2", "/v1/yell_bonus_viewer"),
            Pair("/v1/background_download_2", "/v1/background_download"),
        )

    // 現在は書き換えを行わずそのまま返す
    fun rewriteUrlIfNeeded(url: HttpUrl): HttpUrl {
        return url
    }

    private fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val rewrittenUrl = rewriteUrlIfNeeded(request.url)
        // HttpUrl equality compares the whole URL, so an unchanged URL sends the original request
        // object without building a copy.
        return if (rewrittenUrl == request.url) {
            chain.proceed(request)
        } else {
            chain.proceed(request.newBuilder().url(rewrittenUrl).build())
        }
    }
}
