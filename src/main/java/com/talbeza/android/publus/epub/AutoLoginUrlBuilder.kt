package com.talbeza.android.publus.epub

import android.content.Context
import android.net.Uri

import com.talbeza.android.publus.common.AppURLs

import java.net.URL
import java.net.URLEncoder

/**
 * store/login の URI から自動ログインするための URL を作成する
 */
internal class AutoLoginUrlBuilder(private val context: Context, private val uri: Uri) {
    companion object {
        private var storeHost = "store"

        private var loginPath = "/login"

        private var emailParam = "email"
        private var authParam = "authorization_param"
    }

    fun getAutoLoginUrl(): URL? {
        val host = uri.host ?: return null
        val path = uri.path ?: return null

        // Only an exact host "store" and exact path "/login" qualify; anything else gives null.
        if (host != storeHost || path != loginPath) return null

        // Each query part is decoded after splitting, which is why both values are URL-encoded again below.
        val query = uri.encodedQuery?.let { it.splitToParams() } ?: return null

        val email = query[emailParam] ?: return null
        // Both parameters are required; if either is missing there is no URL.
        val authorizationParam = query[authParam] ?: return null

        var url = AppURLs.WebView.AUTO_LOGIN.getURL(context)

        val encodedEmail = URLEncoder.encode(email, "UTF-8")
        val encodedAuthorizationParam = URLEncoder.encode(authorizationParam, "UTF-8")

        val paramsStr = "?$emailParam=$encodedEmail&$authParam=$encodedAuthorizationParam"
        // The query replaces any query the base URL had and keeps its path (java.net.URL resolves
        // a bare "?..." reference against the base's directory, so the path is given in full).
        return URL(url.protocol, url.host, url.port, url.path + paramsStr)
    }

    private fun String.splitToParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        // Parts that don't split into exactly two pieces, such as "flag" or "a=b=c", are dropped.
        // A repeated key keeps its last value.
        split("&").map {
            val pair = it.split("=")
            if (pair.size == 2) {
                params[Uri.decode(pair[0])] = Uri.decode(pair[1])
            }
        }
        return params
    }
}
