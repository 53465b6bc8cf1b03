package com.brarevel.api

import unnamed.a44
import unnamed.cd2
import unnamed.dd2
import unnamed.e03
import unnamed.e62
import unnamed.tk
import unnamed.y94

object ViewerEndpointDebug {
    enum class Mode {
        NEW,
        OLD,
    }

    /**
     * The setter drops every write, so mode always reads OLD.
     */
    @Volatile
    var mode: Mode = Mode.OLD
        // 切り替えは受け付けない
        set(value) {}

    val interceptor: dd2 = dd2 { chain -> intercept(chain) }

    /**
     * Each newer viewer path is mapped to its older counterpart.
     */
    private val oldPathByNew =
        e03.d(
            Pair("/v1/manga_viewer_2", "/v1/manga_viewer"),
            Pair("/v1/book_viewer_3", "/v1/book_viewer_2"),
            Pair("/v1/magazine_viewer_3", "/v1/magazine_viewer_2"),
            Pair("/v1/yell_bonus_viewer_2", "/v1/yell_bonus_viewer"),
            Pair("/v1/background_download_2", "/v1/background_download"),
        )

    // 現在は書き換えを行わずそのまま返す
    fun rewriteUrlIfNeeded(url: e62): e62 {
        return url
    }

    private fun intercept(chain: cd2): y94 {
        val request = (chain as a44).e
        val rewrittenUrl = rewriteUrlIfNeeded(request.e)
        // When the URL is unchanged, the original request goes on untouched; otherwise a copy with
        // only the URL replaced is sent.
        return if (rewrittenUrl == request.e) {
            chain.b(request)
        } else {
            val rewritten = request.u()
            rewritten.e = rewrittenUrl

            val newRequest = tk(rewritten)
            chain.b(newRequest)
        }
    }
}
