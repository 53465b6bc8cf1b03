/*
 * Stand-in for the AppsFlyer SDK (attribution and deferred deep links; not served by the
 * registry): it holds the deep link listener that the app subscribes. There is no attribution
 * service behind it, so no deep link is ever found. In-app events that the app tracks are kept in
 * memory (`events`), where a test can read them.
 */
package com.appsflyer

import android.content.Context
import com.appsflyer.deeplink.DeepLinkListener
import java.util.Collections

class AppsFlyerLib private constructor() {
    var deepLinkListener: DeepLinkListener? = null
        private set

    fun subscribeForDeepLink(listener: DeepLinkListener) {
        deepLinkListener = listener
    }

    /** One tracked in-app event: its name and values. */
    class Event(val name: String, val values: Map<String, Any?>?)

    val events: MutableList<Event> = Collections.synchronizedList(mutableListOf())

    fun trackEvent(context: Context, eventName: String, eventValues: Map<String, Any?>?) {
        events.add(Event(eventName, eventValues?.toMap()))
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
