/*
 * Checks that ImageTokenCookieJar keeps only the fuz_image_token cookie and serves it only for the
 * image host. A later response without the token leaves the held one in place, and saving an
 * already expired token leaves nothing to load. The jar is called without an instance, so its
 * state carries over from one call to the next.
 */
package com.brarevel.api

import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl

import org.junit.Assert.assertEquals
import org.junit.Test

class ImageTokenCookieJarTest {
    private val imageHost = "https://img.manga-cdn.example/p/1.png".toHttpUrl()

    /**
     * The value embeds the expiry, so two tokens with different expiries are not equal under
     * assertEquals.
     */
    private fun cookie(name: String, expiresAt: Long) =
        Cookie.Builder().name(name).value("v-$expiresAt").domain("img.manga-cdn.example").expiresAt(expiresAt).build()

    @Test
    fun theTokenIsKeptForTheImageHostOnlyUntilItExpires() {
        val token = cookie("fuz_image_token", System.currentTimeMillis() + 60_000)
        ImageTokenCookieJar.saveFromResponse(imageHost, listOf(cookie("other", Long.MAX_VALUE), token))
        assertEquals(listOf(token), ImageTokenCookieJar.loadForRequest(imageHost))
        assertEquals(emptyList<Cookie>(), ImageTokenCookieJar.loadForRequest("https://elsewhere.example/".toHttpUrl()))
        // a response without the token leaves the held one alone
        ImageTokenCookieJar.saveFromResponse(imageHost, listOf(cookie("other", Long.MAX_VALUE)))
        assertEquals(listOf(token), ImageTokenCookieJar.loadForRequest(imageHost))
        // The new token expired a millisecond ago, so nothing is loaded even though the earlier
        // token still had a minute left.
        ImageTokenCookieJar.saveFromResponse(imageHost, listOf(cookie("fuz_image_token", System.currentTimeMillis() - 1)))
        assertEquals(emptyList<Cookie>(), ImageTokenCookieJar.loadForRequest(imageHost))
    }
}
