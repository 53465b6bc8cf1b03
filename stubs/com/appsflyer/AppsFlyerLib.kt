/*
 * Stand-in for the AppsFlyer SDK (attribution and deferred deep links; not served by the
 * registry): it holds the deep link listener that the app subscribes. There is no attribution
 * service behind it, so no deep link is ever found.
 */
package com.appsflyer

import com.appsflyer.deeplink.DeepLinkListener

class AppsFlyerLib private constructor() {
    var deepLinkListener: DeepLinkListener? = null
        private set

    fun subscribeForDeepLink(listener: DeepLinkListener) {
        deepLinkListener = listener
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
