/*
 * Receives whether Play services are available for the favourite store screen. If they are, the
 * page's product ids go to FavoriteProductListCallback; otherwise the Play services error shows
 * and trace runs.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.webview.WebViewListener
import org.jdeferred.DoneCallback

internal class FavoriteWebViewSupportCallback<D>(val activity: StoreWebViewActivityFavorite,
                                         val consumer: WebViewListener.PairMapConsumer,
                                         private val playServicesErrorAction: FavoritePlayServicesErrorAction) : DoneCallback<D> {
    override fun onDone(result1: D) {
        // The result must be a Boolean; any other type throws ClassCastException.
        val googleApiAvailable = result1 as Boolean
        if (googleApiAvailable) {
            activity.webViewClient.fetchProductId(activity.webView).done(FavoriteProductListCallback(this))
        } else {
            playServicesErrorAction.showPlayServicesError()
            StoreWebViewActivityFavorite.trace()
        }
    }
}
