/*
 * Parses a URL string; a malformed one is reported to Crashlytics together with the text, and the
 * given default is returned instead.
 */
package com.talbeza.android.publus.common.util

import com.crashlytics.android.Crashlytics
import java.net.MalformedURLException
import java.net.URL

object SafeUrlParser {
    @JvmStatic
    fun parseUrlOrDefault(url: String, default: URL): URL {
        return try {
            URL(url)
        } catch (e: MalformedURLException) {
            Crashlytics.logException(Exception(e.message + " Url:" + url))
            default
        }
    }
}
