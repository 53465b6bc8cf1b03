package com.talbeza.android.publus.common

import android.content.Context
import com.talbeza.android.publus.R
import java.net.URL

/**
 * The checks compare the exact host, so subdomains of a listed domain never match.
 */
object UrlDomains {
    fun isServiceSiteUrl(url: URL) = url.host == "service.example"

    /** The store's own pages: the web view pages (AppURLs.WebView) and the store site's. */
    fun isStoreSiteUrl(url: URL) = url.host == "reader.example" || url.host == "store.example"

    fun isRewardSiteUrl(url: URL, context: Context): Boolean {
        val domains = context.resources.getStringArray(R.array.reward_site_domain_list)
        return domains.contains(url.host)
    }
}
