package com.talbeza.android.publus.store.fragment

import android.webkit.WebView
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.talbeza.android.publus.common.webview.WebViewHelper
import org.jdeferred.Promise

/**
 * The base of the store's tab fragments: each shows a store page in [webView] through its
 * [webViewClient], and reports to the hosting screen through a [Listener].
 */
abstract class BaseWebViewFragment : ScriptInjectFragment() {

    /** The store page. Set when the fragment's view is created. */
    lateinit var webView: CustomStoreWebView

    /** The page's client helper (page events, purchase markers, login state). */
    lateinit var webViewClient: WebViewHelper

    /**
     * What a store tab reports to the screen that hosts it.
     */
    interface Listener {
        /** The offline page's reload link reloaded the store page. */
        fun onReloadRequested()

        /** The page's back history became non-empty (true) or empty (false). */
        fun onSetVisible(visible: Boolean)

        /** A page other than the tab's root is shown: the global menu may hide. */
        fun onPageRequest(needAnimation: Boolean, forceShow: Boolean)

        /** The page asked for a URL that belongs to the tab [tabId]. */
        fun onUrlResult(tabId: Int, url: String)

        /** The page reported a level-up. */
        fun onPageStarted()

        /** The page asked to show its static ad at [url]. */
        fun onPageFinished(url: String?)

        /** The tab's root page is shown. */
        fun onPageLoadDone()

        /** The tutorial has been seen. */
        fun isReady(): Boolean

        /** The coin reward of the first login has been shown. */
        fun isLoaded(): Boolean

        /** A page finished while the coin reward is still due. */
        fun onRefresh()

        /** A LINE share link was opened without the LINE app. */
        fun onShare()

        /** The advertising id, for the reward site's dpid. */
        fun getAdInfo(): AdvertisingIdClient.Info?

        /** The page confirmed leaving (url_leave_page). */
        fun onLeavePage()

        /** The page answered that it may be left (HTMLOUT.isLeaveCommentPage). */
        fun onBack()
    }

    /**
     * The product ids that the page's subscription script reports.
     */
    fun fetchProductIds(view: WebView): Promise<List<String>, Unit, Unit> {
        return webViewClient.fetchProductId(view)
    }

    /**
     * Runs the script in the asset [fileName] in the page.
     */
    fun injectScript(view: WebView, fileName: String) {
        injectScript(this, view, fileName)
    }
}
