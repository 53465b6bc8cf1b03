/*
 * Callbacks through which EbookWebViewClient hands navigation, login and purchase events to its
 * host. Two setters let the client give the host price callbacks, which the host later calls with
 * maps of prices to inject into the page.
 */
package com.talbeza.android.ebook.common.webview

import com.talbeza.android.ebook.common.ContentFormat
import com.talbeza.android.ebook.common.ContentType

interface WebViewListener {

    fun onContentOpened(id: Long, title: String, type: ContentType, format: ContentFormat)

    fun onLoginCompleted()

    fun onLogoutCompleted()

    fun onLoginRedirect()

    fun onBookShelfRequested()

    fun onContentComplete()

    fun onRestoreSubscription()

    fun onContentIdsReceived(ids: List<Long>)

    fun setCoinPricesListener(listener: MapCallback)

    fun onBuyCoin(productId: String)

    fun setSubscriptionPricesListener(listener: PairMapConsumer)

    fun onSubscribeProduct(productId: String)

    interface MapCallback {
        fun onCoinPricesReceived(map: Map<String, String>)
    }

    interface PairMapConsumer{
        fun onSubscriptionPricesReceived(map: Map<String, String>)
    }
}
