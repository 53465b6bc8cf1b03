package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.ebook.common.webview.PriceListeners
import org.jdeferred.DoneCallback

class WebViewSupportCallback internal constructor(
    val fragment: MiniStoreWebViewFragment,
    val listener: PriceListeners.SubscriptionPriceListener,
    private val playServicesError: PlayServicesErrorLambda,
) : DoneCallback<Boolean> {
    override fun onDone(isSupported: Boolean?) {
        // A null result throws. The list from registerClients is passed on to load book products.
        if (isSupported!!) {
            fragment.webViewController!!.registerClients(fragment.webView!!)
                .done(WebViewCheckHandler(this))
        } else {
            // When unsupported, the error is shown and the store is still refreshed.
            playServicesError.invoke()
            MiniStoreWebViewFragment.onStoreRefresh(fragment)
        }
    }
}
