/*
 * Bridges java.net cookie handling to the WebView cookie store, so cookies set by HTTP responses
 * and cookies seen by WebViews are the same. put writes each Set-Cookie or Set-Cookie2 value into
 * the WebView store and posts a flush to the main thread. get and getCookieMap both read the
 * WebView's joined cookie string for a URI. putDeviceInfoCookies builds cookies from
 * deviceInfoCookieSetting and sends them through put. initialize(context) must run before
 * getInstance, which then lazily creates one shared instance.
 */
package com.talbeza.android.ebook.common

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.CookieSyncManager
import java.net.CookieManager
import java.net.CookieStore
import java.net.URI
import android.webkit.CookieManager as WebViewCookieManager

/**
 * Null arguments select the superclass's default store and policy; put, get and getCookieStore are
 * overridden and don't call them.
 */
class EbookCookieManager : CookieManager(null, null) {
    private val webViewCookieManager: WebViewCookieManager = WebViewCookieManager.getInstance()

    /**
     * While null, putDeviceInfoCookies does nothing.
     */
    internal var deviceInfoCookieSetting: DeviceInfoCookieSetting? = null

    override fun put(uri: URI?, responseHeaders: Map<String?, List<String?>>?) {
        if (uri == null || responseHeaders == null) {
            throw IllegalArgumentException()
        }

        // Header names match ignoring case; a null header key never matches, and null values
        // inside the lists are dropped.
        val cookies = responseHeaders.entries
            .filter { it.key.equals(SET_COOKIE_HEADER, ignoreCase = true) || it.key.equals(
                SET_COOKIE2_HEADER, ignoreCase = true
            ) }
            .flatMap { it.value }
            .filterNotNull()

        // One flush is posted per cookie, so three cookies queue three flushes and an empty list
        // posts none.
        for (cookie in cookies) {
            webViewCookieManager.setCookie(uri.toString(), cookie)
            // webViewCookieManager.flush()は非同期で呼び出す
            Handler(Looper.getMainLooper()).post(FlushCookiesRunnable(this))
        }
    }

    // key-value形式の文字列"(key)=(value);(key)=(value)..."がvalueのリストになる
    override fun get(uri: URI?, requestHeaders: Map<String?, List<String?>>?): Map<String, List<String>> {
        if (uri == null || requestHeaders == null) {
            throw IllegalArgumentException()
        }

        val cookies = getCookie(uri)
        // With no stored cookie for the URI the map is empty, so no Cookie header is added; "a=1;
        // b=2" becomes {"Cookie": ["a=1; b=2"]}.
        return if (cookies != null) mapOf(COOKIE_HEADER to listOf(cookies)) else mutableMapOf()
    }

    override fun getCookieStore(): CookieStore {
        throw UnsupportedOperationException("EbookCookieManager does not support getCookieStore()")
    }

    fun getCookieMap(uri: URI?): Map<String, String> {
        val cookies = getCookie(uri)
        return if (cookies != null) cookies
            .split(';')
            .mapNotNull {
                // Limit 2 keeps later '=' in the value: "t=x=y" gives t to "x=y", while "flag" has
                // no value and is dropped; duplicate names keep the last one in toMap.
                val keyValue = it.trim().split('=', limit = 2)
                if (keyValue.getOrNull(0) != null && keyValue.getOrNull(1) != null) keyValue[0] to keyValue[1] else null
            }
            .toMap() else mapOf()
    }

    private fun getCookie(uri: URI?): String? = webViewCookieManager.getCookie(uri.toString())

    // 端末情報をそれぞれCookieとして設定する
    internal fun putDeviceInfoCookies() {
        val setting = deviceInfoCookieSetting ?: return
        // Formatted once, so all seven cookies share the same expiry.
        val expiresString = DeviceInfoCookieSetting.EXPIRES_FORMAT.format(setting.expires)
        val deviceInfo = setting.deviceInfo
        val cookies = mapOf(
            "client_id" to deviceInfo.clientId,
            "client_os" to deviceInfo.clientOS,
            "client_version" to deviceInfo.clientVersion.toString(),
            "client_lang" to deviceInfo.clientLang,
            "device_id" to deviceInfo.deviceID,
            "client_os_version" to deviceInfo.osVersion,
            "device_name" to deviceInfo.deviceInfo
        ).map { (key, value) ->
            val attributes = mutableListOf("$key=$value", "expires=$expiresString")
            if (setting.secure) {
                attributes.add("Secure")
            }
            if (setting.httpOnly) {
                attributes.add("HttpOnly")
            }
            // For example "client_id=abc; expires=...; Secure; HttpOnly".
            attributes.joinToString("; ")
        }
        // Going through put gives these cookies the same store write and flush as server cookies.
        put(setting.uri, mapOf<String?, List<String?>>(SET_COOKIE_HEADER to cookies))
    }

    private class FlushCookiesRunnable(private val manager: EbookCookieManager) : Runnable {
        override fun run() {
            // API 21 and later flush the WebView store; older versions sync through
            // CookieSyncManager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                manager.webViewCookieManager.flush()
            } else {
                CookieSyncManager.getInstance().sync()
            }
        }
    }

    companion object {
        const val SET_COOKIE_HEADER = "Set-Cookie"
        const val SET_COOKIE2_HEADER = "Set-Cookie2"
        const val COOKIE_HEADER = "Cookie"

        private var initialized = false

        @JvmStatic
        fun getInstance(): EbookCookieManager = synchronized(this) {
            // Any call before initialize throws, even from the same thread.
            if (!initialized) throw IllegalStateException(
                "initialize(context) before getInstance()"
            )

            if (instance == null) instance = EbookCookieManager()
            instance!!
        }

        @JvmStatic
        fun initialize(context: Context) = synchronized(this) {
            initialized = true
        }

        private var instance: EbookCookieManager? = null
    }
}
