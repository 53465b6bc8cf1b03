package com.talbeza.android.publus.store.fragment

/**
 * Passes the static ad URL that StoreBridge reports to the listener's onPageFinished.
 */
class PageErrorListenerAdapter internal constructor(private val fragment: ComicsWebViewFragment) : StoreBridge.StaticAdListener {

    override fun onStaticAd(url: String): Unit {
        this.fragment.listener.onPageFinished(url)
    }
}
