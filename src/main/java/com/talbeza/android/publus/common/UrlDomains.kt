package com.talbeza.android.publus.common

import android.content.Context
import com.talbeza.android.publus.R
import java.net.URL

/**
 * Both checks compare the exact host, so subdomains of a listed domain never match.
 */
object UrlDomains {
    fun isServiceSiteUrl(url: URL) = url.host == "service.example"
    fun isRewardSiteUrl(url: URL, context: Context): Boolean {
        val domains = context.resources.getStringArray(R.array.reward_site_domain_list)
        return domains.contains(url.host)
    }
}
