package com.talbeza.android.publus.common.util

import java.net.MalformedURLException
import java.net.URL

/**
 * Returns false for a string that is not a valid URL rather than throwing.
 */
fun String.matchesPath(pattern: String, baseUrl: URL): Boolean {
    return try {
        var path = URL(this).path
        // Strip the base URL's path so the pattern is matched against the remainder
        if (!baseUrl.path.isNullOrBlank() && baseUrl.path != "/") {
            path = path.replaceFirst(baseUrl.path, "/")
        }
        // The pattern must match the whole remaining path, not just a prefix of it.
        Regex(pattern).matches(path)
    } catch (e: MalformedURLException) {
        false
    }
}
