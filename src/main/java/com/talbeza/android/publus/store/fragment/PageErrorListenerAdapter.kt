package com.talbeza.android.publus.store.fragment

/**
 * Passes StoreBridge's static-ad status code to the listener's onPageFinished.
 */
class PageErrorListenerAdapter internal constructor(private val fragment: ComicsWebViewFragment) : StoreBridge.StaticAdListener {

    override fun onStaticAd(statusCode:String?): Unit {
        this.fragment.listener.onPageFinished(statusCode)
    }
}
