/*
 * Keeps at most one image token cookie in memory for the whole process and returns it on requests
 * to a single image host. saveFromResponse replaces the held cookie whenever a response carries
 * one with the matching name. loadForRequest reads the held cookie, clears it once it has expired,
 * and attaches it only when the request URL's host matches.
 */
package com.brarevel.api

import java.util.concurrent.atomic.AtomicReference

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * 画像ホスト向けの `fuz_image_token` クッキーを
 * メモリ上で保持する CookieJar。期限切れ・ホスト外送信は自動でスキップ。
 * - 同一プロセス内のみ保持
 * - 該当クッキーが存在しない場合はセットしないため、保持中のトークンに影響なし
 */
object ImageTokenCookieJar : CookieJar {
    private const val COOKIE_NAME = "fuz_image_token"
    /**
     * Shared by all threads; null means no token has arrived yet or the last one expired and was
     * cleared.
     */
    private val fuzImageToken = AtomicReference<Cookie?>()

    /**
     * An expiresAt of Long.MAX_VALUE never expires; any other value counts as expired once the clock
     * reaches it.
     */
    private fun isExpired(cookie: Cookie): Boolean =
        cookie.expiresAt != Long.MAX_VALUE && System.currentTimeMillis() >= cookie.expiresAt

    /**
     * Compares the host exactly, so other hosts and subdomains never receive the cookie, even
     * though saveFromResponse accepts cookies from any URL.
     */
    private fun shouldAttach(url: HttpUrl): Boolean = url.host == "img.manga-cdn.example"

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        var cachedCookie: Cookie?
        while (true) {
            cachedCookie = fuzImageToken.get()
            if (cachedCookie == null) return emptyList()

            if (!isExpired(cachedCookie)) break
            // 期限切れはクリア（他スレッドが更新済みなら読み直し）
            while (!fuzImageToken.compareAndSet(cachedCookie, null) && fuzImageToken.get() === cachedCookie) {
            }
        }
        return if (shouldAttach(url)) listOf(cachedCookie!!) else emptyList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // 画像トークンクッキー以外は無視
        val latest = cookies.firstOrNull { it.name == COOKIE_NAME } ?: return
        fuzImageToken.set(latest)
    }
}
