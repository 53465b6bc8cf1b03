/*
 * Checks URLs loaded in the ebook WebView against a base URL. hostMatches compares hosts,
 * matchesPath strips the base path and tests the rest against one anchored PathRegexp pattern, and
 * isInScope combines both for the resignation path. The companion parses a URL's query into a
 * key-value map and passes selected values to ContentViewerParameter.parse. Malformed URLs never
 * throw out of these methods; they yield false, an empty map or null.
 */
package com.talbeza.android.ebook.common.webview

import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder

class EbookWebViewURLParser(val baseUrl: URL) {
    /**
     * Each pattern is anchored with ^ and $, and matches requires the whole path to fit, so a
     * trailing slash or an extra segment fails.
     */
    enum class PathRegexp(val pattern: String) {
        LOG_IN("^/accounts/sign_in$"),
        LOG_OUT("^/accounts/sign_out$"),
        RESIGN("^/accounts/submit_resignation$"),
        STORE("^/accounts/coin$"),
        SUBSCRIPTION_STORE("^/subscribe$"),
        BUY_COIN("^/accounts/coin/buy$"),
        CART_COMPLETE("^/cart/complete$"),
        READ_CONTENT("^/viewer.html$"),
        BOOK_SHELVES("^/bookshelves$"),
        SUBSCRIPTION_PRODUCT("^/accounts/product/subscription$"),
        CONTENT_COMPLETE("^/accounts/content/complete$"),
        SUBSCRIPTION_RESTORE("^/accounts/subscription/restore$"),
        SUBSCRIPTION_MONTHLY_PLAN("^/monthly_plan/subscribe$");

        fun matches(path: String): Boolean = pattern.toRegex().matches(path)
        fun find(path: String): MatchResult? = pattern.toRegex().find(path)
    }

    companion object {
        fun parseContentParameter(fragment: String): ContentViewerParameter? {
            return try {
                val query = parseQuery(fragment)
                val cid = query[""]
                val title = query[""]?.let { URLDecoder.decode(it, "UTF-8") }
                val type = query[""]
                val format = query[""]

                if (cid != null && title != null && type != null && format != null) {
                    ContentViewerParameter.parse(cid, title, type, format)
                } else {
                    null
                }
            } catch (e: UnsupportedEncodingException) {
                null
            }
        }

        // NOTE: 単純化のため、クエリのvalueは文字列だけとする
        fun parseQuery(fragment: String): Map<String, String> {
            return try {
                URL(fragment)
                        .query?.run {
                    this.split('&')
                            .map {
                                val pair = it.split('=')
                                pair.getOrNull(0) to pair.getOrNull(1)
                            }
                            .mapNotNull {
                                it.let { (key, value) ->
                                    if (key != null && value != null) {
                                        key to value
                                    } else {
                                        null
                                    }
                                }
                            }
                            .associate { it }
                } ?: emptyMap()
            } catch (e: MalformedURLException) {
                emptyMap()
            }
        }
    }

    fun isInScope(fragment: String): Boolean {
        return hostMatches(fragment) && matchesPath(fragment, PathRegexp.RESIGN)
    }

    // NOTE: baseUrl(/bookshelves/hogefuga/...) に対して、アクセスしようとしているパスが
    // (/accounts/sign_in) の場合、目的を果たせないのでベースの部分をリプレースする
    fun matchesPath(fragment: String, regexp: PathRegexp): Boolean {
        return try {
            var path = URL(fragment).path ?: ""
            val basePath = baseUrl.path
            if (basePath != null) {
                if (!basePath.isBlank()) {
                    if (basePath != "/") {
                        // Example: with base path /store/ and a path of /store/accounts/sign_in,
                        // the first literal occurrence is replaced, and /accounts/sign_in matches
                        // LOG_IN.
                        path = path.replaceFirst(basePath, "/")
                    }
                }
            }
            regexp.matches(path)
        } catch (e: MalformedURLException) {
            false
        }
    }

    fun hostMatches(value: String): Boolean {
        return try {
            val url = URL(value)
            // Only the host strings are compared, exactly; scheme, port and path are ignored.
            url.host == baseUrl.host
        } catch (e: MalformedURLException) {
            false
        }
    }
}
