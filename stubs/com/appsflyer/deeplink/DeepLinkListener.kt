/* Stand-in for the AppsFlyer SDK's deep link types (see com/appsflyer/AppsFlyerLib.kt). */
package com.appsflyer.deeplink

fun interface DeepLinkListener {
    fun onDeepLinking(result: DeepLinkResult)
}

class DeepLinkResult(val status: Status, val deepLink: DeepLink?) {
    enum class Status { FOUND, NOT_FOUND, ERROR }
}

class DeepLink(val deepLinkValue: String?)
