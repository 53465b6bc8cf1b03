/*
 * Builds a new URL whose query merges the old pairs with URL-encoded new ones, where new keys
 * override old ones, and keeps the fragment.
 */
package com.talbeza.android.publus.common.util

import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

/**
 * Pairs without exactly one '=' are dropped, so 'a=1&b&c=2=3' gives {a=1}.
 */
private fun URL.parseQuery(): Map<String, String> {
    return query
        ?.split("&")
        ?.map { it.split("=") }
        ?.filter { it.size == 2 }
        ?.map { (k, v) -> k to v }
        ?.toMap()
        ?: emptyMap()
}

@Throws(MalformedURLException::class)
fun URL.appendQuery(params: Map<String, String>): URL {
    val suffix = mutableListOf<String>()
    try {
        val targetParams = params
            .map { (k,v) ->
                URLEncoder.encode(k,"UTF-8")
                    .to(URLEncoder.encode(v,"UTF-8"))
            }

        // HashMap keeps no order, so the rebuilt query's parameter order can differ from the
        // original URL.
        val query = HashMap(parseQuery())
            .apply { targetParams.forEach { (k, v) -> put(k, v) } }
            .entries.joinToString("&") { (k,v) -> "$k=$v" }

        if (query.isNotBlank()) {
            suffix += "?$query"
        }
    } catch (e: UnsupportedEncodingException) {
        throw MalformedURLException(e.message)
    }

    if (ref != null) {
        suffix += "#$ref"
    }

    // Resolved with the path, so ?query replaces the old query and #ref keeps the fragment.
    return URL(this, path + suffix.joinToString(""))
}

@Throws(MalformedURLException::class)
fun URL.appendQueryParam(key: String, value: String): URL {
    return appendQuery(mapOf(key to value))
}
