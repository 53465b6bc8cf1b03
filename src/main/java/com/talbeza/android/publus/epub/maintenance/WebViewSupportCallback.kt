package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.ebook.common.webview.WebViewListener
import org.jdeferred.DoneCallback

class WebViewSupportCallback internal constructor(
    val fragment: MiniStoreWebViewFragment,
    val listener: WebViewListener.PairMapConsumer,
    private val playServicesError: PlayServicesErrorLambda,
) : DoneCallback<Boolean> {
    override fun onDone(isSupported: Boolean?) {
        // A null result throws. The list from fetchProductId is passed on to load book products.
        if (isSupported!!) {
            fragment.webViewController!!.fetchProductId(fragment.webView!!)
                .done(WebViewCheckHandler(this))
        } else {
            // When unsupported, the error is shown and the store is still refreshed.
            playServicesError.invoke()
            fragment.hideProgressBar()
        }
    }
}
