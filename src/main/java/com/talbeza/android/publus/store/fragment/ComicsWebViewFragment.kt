/*
 * Hosts the comics store page in a WebView, with a second WebView that shows an offline page.
 * onAttach stores the host activity and onCreateView sets up the main WebView, so both must run in
 * that order and url must already be set. A WebViewHelper client passes page events to
 * PageEventListener. Its shouldBlockUrl sends tab, ad, share, reward-site and external URLs
 * elsewhere, and its page start and finish callbacks drive the cover, loading view, progress bar
 * and history clearing. Pull gestures from GestureListener move the reload icon and reload the
 * page. onDestroy detaches the WebView and destroys it later through WebViewDestroyer.
 */
package com.talbeza.android.publus.store.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.publus.AnalyticsSetup
import com.talbeza.android.publus.PublusApplication
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.ClientIdProvider
import com.talbeza.android.publus.common.UrlDomains
import com.talbeza.android.publus.common.analytics.ReproAnalytics
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.util.appendQueryParam
import com.talbeza.android.publus.common.webview.WebViewHelper
import com.talbeza.android.publus.epub.advertisement.LaunchRewardAd
import com.talbeza.android.publus.epub.advertisement.RewardedVideoAdManager
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import com.talbeza.android.publus.store.activity.ViewVisibilityUtils
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder

class ComicsWebViewFragment : BaseWebViewFragment() {
    /**
     * Set at the end of onCreateView, and stays false when that method returns null on restore.
     * Until then loadUrlWithOptions only stores the URL in url, canGoBackInWebView returns false
     * and onDestroy skips teardown.
     */
    private var webViewReady:Boolean=false
    /**
     * Last requested URL, skipping the product-info update script. onWebViewPageFinished hides the
     * loading view only for this URL.
     */
    private var lastUrl: String? = null

    /**
     * Cleared by onPullRelease just before its reload, so the next page start shows the progress
     * bar instead of hiding it. Every page finish sets it back to true.
     */
    private var pageTrackingEnabled:Boolean=true
    /**
     * The first URL loaded by onCreateView. It must be set before then, either directly or through
     * loadUrlWithOptions while webViewReady is false, or the lateinit read throws.
     */
    lateinit var url:String
    private val logTag: String = "ComicsFragment"
    internal lateinit var storeActivity:StoreWebViewActivityComics
    /**
     * Must be assigned before any page callback, bridge adapter or gesture runs, since they all
     * call it without a check.
     */
    lateinit var listener:ComicsListener
    /**
     * When true at page finish, renderHeaderCoin runs and clears it, so the header script runs
     * once per request that asked for it.
     */
    var showCoinHeader:Boolean=false
    /**
     * While true, each page start hides the main WebView as INVISIBLE. The next page finish clears
     * it, and the deferred step from showWebViewDelayed makes the view visible again.
     */
    var hidePending:Boolean=false
    private lateinit var progressBar:RelativeLayout
    private lateinit var viewLoading:RelativeLayout
    private lateinit var reloadIcon:ImageView
    private lateinit var baseBack:RelativeLayout
    /**
     * Set at page finish when offline and AppURLs.shouldNotReload accepts the URL, and cleared at
     * the next page start. While set, the offline page's reload link goes back in history instead
     * of reloading.
     */
    private var canGoBackOnReload:Boolean=false

    /**
     * Consumed once at page finish: history is cleared and the flag is reset.
     */
    private var clearHistoryPending:Boolean=false

    private var lastEventTime:Long=-1

    private val monthlyPlanPath: String = "monthly_plan"

    private val subscribePath: String = "monthly_plan/subscribe"

    private val bookPath: String = "book"

    // Client of the offline page: a reload link brings the store page back
    private val urlInterceptClient: WebViewClient = object:WebViewClient(){
        // Only URLs that start with the reload string are handled here. The offline view is
        // blanked and hidden, then the main WebView either goes back (when canGoBackOnReload is
        // set) or reloads and the listener is told. Every other URL gets the default handling.
        public override fun shouldOverrideUrlLoading(view:WebView?,url:String):Boolean{
            val reloadUrl:String=getString(R.string.url_reload)

            if(url.startsWith(reloadUrl)){
                webViewNetwork.loadUrl("about:blank")
                webViewNetwork.setVisibility(View.GONE)
                if(canGoBackOnReload){
                    webView.goBack()
                    return true
                }

                webView.reload()
                listener.onReloadRequested()
                return true
            }else{
                return super.shouldOverrideUrlLoading(view,url)
            }
        }
    }
    /**
     * Created on first access by looking it up in the fragment's view, so it must not be read
     * before onCreateView has produced a view; a missing view makes the cast throw. Being lazy,
     * its settings and client are applied only once. Like the main WebView, its user agent gets
     * the API client id appended.
     */
    val webViewNetwork: WebView by lazy{
        val view: View?=getView()

        val webView:WebView=view?.findViewById<View>(R.id.web_network_comics) as WebView

        val settings:WebSettings=webView.getSettings()

        settings.setJavaScriptEnabled(true)
        // Cached copies are served before the network is tried, which lets the offline page show
        // without a connection.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK)
        webView.setWebViewClient(urlInterceptClient)
        settings.setUserAgentString(settings.getUserAgentString()+" "+ClientIdProvider.getApiClientId(storeActivity))

        webView
    }

    /**
     * Used only below API 23. A progress value above progressStart (85) that is not 100 hides the
     * loading view once and sets this flag. A value at or below progressEnd (10) clears it for the
     * next load. Example: 90 hides and sets the flag, 95 does nothing, and a new load reporting 5
     * rearms it.
     */
    private var reloadScheduled:Boolean=false

    private val progressStart:Int=85

    private val progressEnd:Int=10

    companion object

    /** The comics tab's listener: the tab listener of [BaseWebViewFragment]. */
    interface ComicsListener : BaseWebViewFragment.Listener

    fun clearPageCache(): Unit {
        StoreBridge.checkLeaveCommentPage(webView)
    }

    /**
     * Shows the WebView with the base cover and loading view over it. showWebViewDelayed later
     * removes the cover and loading view after a page finishes.
     */
    fun showWebView(): Unit {
        webView.setVisibility(View.VISIBLE)
        baseBack.setVisibility(View.VISIBLE)
        showLoadingView()
    }

    /**
     * A zero delay still posts the work. It runs on a later main-loop pass, after the current
     * callback (e.g. onWebViewPageFinished) returns.
     */
    fun showWebViewDelayed(): Unit {
        val handler:Handler=Handler(storeActivity.getMainLooper())
        var delay:Long = 0L
        handler.postDelayed(object : Runnable {
            override fun run(): Unit {
                // The cover is removed and the WebView shown in the same posted step, so the page
                // never appears while both are visible.
                baseBack.setVisibility(View.GONE)
                webView.setVisibility(View.VISIBLE)
                hideLoadingView()
            }
        },delay)
    }

    /**
     * Without a view it returns false before reading the client that onCreateView creates.
     */
    fun hasPendingRequest(): Boolean {
        return if(getView()!=null) {
            webViewClient.currentUrl != null
        } else {
            false
        }
    }

    // Shows the inner loading indicator only while neither the base cover nor the progress bar is visible
    private fun setLoadingPromptVisible(visible:Boolean): Unit {
        // Without a view both branches find nothing and change nothing. Hiding always applies,
        // while showing waits until the cover and progress bar are both gone.
        var prgLoadingInternal:View?=null
        if(visible){
            val base:RelativeLayout=baseBack

            if(base.getVisibility() != View.VISIBLE){
                val progress:RelativeLayout=progressBar

                if(progress.getVisibility() != View.VISIBLE){
                    val view:View?=getView()

                    prgLoadingInternal=view?.findViewById(R.id.prgLoadingInternal)
                    prgLoadingInternal?.setVisibility(View.VISIBLE)
                }
            }
        }else{
            val view:View?=getView()

            prgLoadingInternal=view?.findViewById(R.id.prgLoadingInternal)
            prgLoadingInternal?.setVisibility(View.GONE)
        }
    }

    /**
     * Returns early when onCreateView produced no view. It resumes the timers paused in onPause
     * and asks the helper to refresh product info on the page.
     */
    public override fun onResume(): Unit {
        super.onResume()
        if(getView()==null){
            return
        }
        // When showOfflineIfDisconnected returns true, the offline view is hidden.
        if(NetworkHelper.showOfflineIfDisconnected(webViewNetwork)){
            webViewNetwork.setVisibility(View.GONE)
        }
        webView.resumeTimers()
        webViewClient.updateProductInfo(webView)
    }

    /**
     * WebView.pauseTimers pauses timers for every WebView in the process. It is skipped while a
     * rewarded video is showing or the version-up alert has been shown, so those pages keep
     * running.
     */
    public override fun onPause(): Unit {
        super.onPause()
        if(getView()==null){
            return
        }
        val rewardVideoManager=RewardedVideoAdManager.getInstance(storeActivity)
        val adShowing:Boolean=rewardVideoManager.showing
        if(!adShowing){
            val application:PublusApplication=storeActivity.getApplication() as PublusApplication
            if(!(application.versionUpAlertShown)){
                webView.pauseTimers()
            }
        }
    }

    /**
     * The WebView is stopped, unhooked from its context menu, its chrome client removed and its
     * client replaced with a plain WebViewClient, so later page events no longer reach
     * WebViewHelper. The actual destroy is posted to the main looper.
     */
    public override fun onDestroy(): Unit {
        super.onDestroy()
        if(webViewReady){
            var view:WebView=webView
            val destroyer:WebViewDestroyer=WebViewDestroyer(view)
            view.stopLoading()
            unregisterForContextMenu(view)
            view.setWebChromeClient(null)
            view.setWebViewClient(WebViewClient())
            view.removeAllViews()
            val zoomTimeout:Long=ViewConfiguration.getZoomControlsTimeout()
            // Example: a zoom-controls timeout of 3000 ms gives a 3100 ms delay before
            // WebViewDestroyer runs.
            val delay:Long = zoomTimeout + 100L

            val handler:Handler=Handler(storeActivity.mainLooper)
            handler.postDelayed(destroyer,delay)
        }
    }

    public override fun onAttach(context:Context): Unit {
        super.onAttach(context)
        // Throws if the host is not a StoreWebViewActivityComics. storeActivity is used throughout, so
        // the cast must hold.
        this.storeActivity=(context as StoreWebViewActivityComics)
    }

    /**
     * Returns null when restoring from saved state. In that case no view exists, webViewReady
     * stays false and onResume and onPause return early. The helper and its listeners are set up
     * before registerClients and loadUrl, so the first page's events already reach
     * PageEventListener.
     */
    public override fun onCreateView(inflater:LayoutInflater,container:ViewGroup?,savedInstanceState:Bundle?): View? {
        super.onCreateView(inflater,container,savedInstanceState)

        if(savedInstanceState!=null){
            return null
        }

        val view:View?=inflater.inflate(R.layout.fragment_store_web_view_comics,container,false)

        if(view!=null){
            progressBar=view.findViewById(R.id.reload_progress_comics)
            hideProgressBar()
        }
        if(view!=null){
            viewLoading=view.findViewById(R.id.view_loading)
        }
        if(view!=null){
            baseBack=view.findViewById(R.id.base_back_comics)
            baseBack.setVisibility(View.GONE)
        }

        // Must exist before registerClients below, and it is what hasPendingRequest, onResume and
        // hasRemoteFlag later read.
        webViewClient=WebViewHelper()

        webViewClient.listener=PageEventListener()
        webViewClient.setListener(storeActivity)

        if(view!=null){
            webView=view.findViewById(R.id.web_view_comics)

            // Together with the wide viewport and overview mode below, the page is laid out at its
            // own width and zoomed out to fit the screen.
            webView.setInitialScale(1)

            val settings:WebSettings=webView.getSettings()

            settings.setJavaScriptEnabled(true)
            settings.setDomStorageEnabled(true)
            settings.setAllowFileAccess(false)
            settings.setUseWideViewPort(true)
            settings.setLoadWithOverviewMode(true)
            val userAgent:String=settings.getUserAgentString()

            // The same client id suffix is added to the offline WebView's user agent, so both send
            // matching agents.
            settings.setUserAgentString(userAgent+' '+ClientIdProvider.getApiClientId(storeActivity))
            settings.setMediaPlaybackRequiresUserGesture(false)

            webViewClient.registerClients(webView)
            // Page scripts can call into a StoreBridge.JsBridge under the name given here.
            webView.addJavascriptInterface(StoreBridge.JsBridge(),"HTMLOUT")
            webView.gestureListener = GestureListener()
            webView.loadUrl(url)
            webView.setVisibility(View.VISIBLE)
            // The cover stays up until the first page finish posts showWebViewDelayed.
            baseBack.setVisibility(View.VISIBLE)
        }
        // These listeners are assigned on StoreBridge itself, not on this fragment, so each new
        // view creation replaces the adapters of any earlier fragment.
        StoreBridge.leavePageListener = PageStartListenerAdapter(this)
        StoreBridge.staticAdListener = PageErrorListenerAdapter(this)
        StoreBridge.levelUpListener = PageEndListenerAdapter(this)
        if(view!=null){
            reloadIcon=view.findViewById(R.id.reload_icon_comics)

            reloadIcon.setVisibility(View.GONE)
        }
        webViewReady=true
        ReaderAnalytics.setActivity(storeActivity)
        StoreBridge.trackingListener = PageActionListenerAdapter(this)

        return view
    }

    /**
     * Receives the WebViewHelper callbacks for the main WebView and turns them into view changes
     * and listener calls.
     */
    internal inner class PageEventListener : WebViewHelper.WebViewListener {
        override fun onPageVisible(): Unit {
            hideLoadingView()
        }

        override fun onHistoryUpdated(canBack:Boolean): Unit {
            listener.onSetVisible(canBack)
        }

        override fun onUrlLoading(): Unit {
            listener
        }

        /**
         * Hides the progress bar, then handleStoreUrl reports the finished URL: onPageLoadDone for
         * the rental page, or onPageRequest(false, false) for any other page.
         */
        override fun onProgressCompleted(url:String?): Unit {
            hideProgressBar()

            if(url!=null){
                handleStoreUrl(storeActivity,url)
            }
        }

        /**
         * Returning true stops the WebView from loading the URL. Checks run in order and the first
         * match wins: connection state, tab URLs, ad URLs, reward-ad launches, share links,
         * toolbar and leave-page URLs, reward-site transitions, and finally non-internal URLs,
         * which open in a browser. A null URL skips the string checks and reaches only
         * LaunchRewardAd and the internal check.
         */
        override fun shouldBlockUrl(url:String?): Boolean {
            if (url != null) {
                // When showOfflineIfDisconnected returns false, any URL that does not contain the
                // viewer URL is blocked.
                if (!NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
                    if (!url.contains(AppURLs.WebView.VIEWER.getURL(storeActivity).toString())) {
                        return true
                    }
                }
            }
            if (url != null) {
                // A URL that belongs to a tab is handed to the listener with that tab's id instead
                // of loading here.
                val pageID: Int? = storeActivity.findTabIdByUrl(url)
                if (pageID != null) {
                    listener.onUrlResult(pageID.toInt(), url)
                    return true
                }
                // Ad URLs are not loaded. Instead two bridge scripts run on the current page.
                if (storeActivity.isAdvertisementUrl(url)) {
                    StoreBridge.loadTrackingScript(webView)
                    StoreBridge.closeRentalDialog(webView)
                    return true
                }
            }
            // URLs handled by LaunchRewardAd are consumed and the activity reloads its launches.
            if (LaunchRewardAd.getInstance(storeActivity).handleUrl(url)) {
                val storeActivity: StoreWebViewActivityComics? = storeActivity as? StoreWebViewActivityComics
                if (storeActivity != null) {
                    storeActivity.loadAdlimeLaunches()
                }
                return true
            }
            if (url != null) {
                // Share links are the share prefix followed by a payload. If the payload starts
                // with the second prefix, the rest is URL-decoded and shared as text. Example:
                // "<share><line>a%20b" shares "a b". Any other payload is opened as a URI.
                val shareUrlPrefix:String = getString(R.string.share_sns_url)
                if (url.startsWith(shareUrlPrefix)) {
                    val lineSharePrefix:String = url.substring(shareUrlPrefix.length)
                    val lineShareUrlPrefix = getString(R.string.share_line_url)
                    if (lineSharePrefix.startsWith(lineShareUrlPrefix)) {
                        var lineShareUrl: String = lineSharePrefix.substring(lineShareUrlPrefix.length)
                        try {
                            // If decoding fails, the text is shared still encoded.
                            lineShareUrl = URLDecoder.decode(lineShareUrl, "UTF-8")
                        } catch (exp: UnsupportedEncodingException) {
                        }

                        val intent = Intent(Intent.ACTION_SEND)
                        intent.setType("text/plain")
                        intent.putExtra(Intent.EXTRA_TEXT, lineShareUrl)

                        // Lists the activities that accept plain-text ACTION_SEND as a default
                        // action. The loop then picks one by package prefix.
                        val resolved = storeActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

                        // Prefer the LINE app when it is installed
                        var matched:Boolean = false
                        for (info in resolved) {
                            val packageName = info.activityInfo.packageName
                            val isMatch: Boolean
                            val lineShare = getString(R.string.share_line_package_name)
                            isMatch = packageName.startsWith(lineShare)

                            // The first activity whose package starts with the configured prefix
                            // becomes the explicit target, and the search stops there.
                            if (isMatch) {
                                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)
                                matched = true
                                break
                            }
                        }

                        if (matched) {
                            startActivity(intent)
                            return true
                        }
                        // When no activity matches, the listener does the sharing instead.
                        listener.onShare()
                        return true
                    }
                    // Here lineSharePrefix holds the whole payload after the share prefix, not a
                    // LINE link.
                    UiUtils.openUri(storeActivity, Uri.parse(lineSharePrefix))
                    return true
                }
            }
            if (url != null) {
                // The close-toolbar URL is only swallowed, with no further action.
                if (url == getString(R.string.url_close_toolbar)) {
                    return true
                }
                if (url == getString(R.string.url_leave_page)) {
                    listener.onLeavePage()
                    return true
                }
            }

            // Both URLs are parsed so their domains can be compared. A malformed URL skips the
            // reward-site rules and falls through to the internal-URL check.
            if (url != null) {
                try {
                    val parsedNewUrl = URL(url)
                    val currentUrl: URL? = webViewClient.currentUrl

                    if (currentUrl != null && isStoreUrl(currentUrl) && isRewardSiteUrl(parsedNewUrl)) {
                        val adInfo:AdvertisingIdClient.Info? = listener.getAdInfo()
                        // The advertising id is added as the dpid parameter only when ad info
                        // exists and limit-ad-tracking is off. If the append fails, the URL is
                        // loaded unchanged.
                        val loadUrl:String = if (adInfo != null && !adInfo.isLimitAdTrackingEnabled) {
                            try {
                                parsedNewUrl.appendQueryParam("dpid", adInfo.id ?: "").toString()
                            } catch (e:MalformedURLException) {
                                parsedNewUrl.toString()
                            }
                        } else {
                            parsedNewUrl.toString()
                        }
                        // The original navigation is cancelled and replaced by this load, which
                        // may carry the added parameter.
                        webView.loadUrl(loadUrl)
                        return true
                    }

                    // Leaving a reward site for a URL on neither the store nor a reward domain
                    // opens it outside the WebView.
                    if (currentUrl != null && isRewardSiteUrl(currentUrl) && !isStoreUrl(parsedNewUrl) && !isRewardSiteUrl(parsedNewUrl)) {
                        UiUtils.openUri(storeActivity, Uri.parse(parsedNewUrl.toString()))
                        return true
                    }
                } catch (e:MalformedURLException) {
                    StringBuilder("parse loading URL failed preventWebViewPageLoading(").append(url).append(')')
                }
            }

            // A null URL is checked as an empty string, and anything not internal goes to the
            // browser.
            if (!AppURLs.isInternalUrl(storeActivity, url ?: "")) {
                AppURLs.openInBrowser(storeActivity, url)
                return true
            }
            return false
        }

        private fun isStoreUrl(url:URL): Boolean {
            var appContext:Context? = storeActivity
            return UrlDomains.isStoreSiteUrl(url)
        }

        private fun isRewardSiteUrl(url:URL): Boolean {
            val appContext:Context? = storeActivity
            return UrlDomains.isRewardSiteUrl(url, appContext!!)
        }

        /**
         * Everything here runs only when showOfflineIfDisconnected returns true. The offline view
         * is blanked and hidden, canGoBackOnReload is reset, the inner loading prompt is
         * requested, and the URL is routed through handleLoadedUrlOf.
         */
        override public fun onWebViewPageStarted(url:String?): Unit {
            if (NetworkHelper.showOfflineIfDisconnected(webViewNetwork)) {
                webViewNetwork.loadUrl("about:blank");
                webViewNetwork.setVisibility(View.GONE);
                if (hidePending) {
                    webView.setVisibility(View.INVISIBLE)
                }
                canGoBackOnReload = false;
                // The progress bar appears only for the reload started by onPullRelease, which is
                // the one time pageTrackingEnabled is false.
                if (pageTrackingEnabled) {
                    hideProgressBar();
                } else {
                    showProgressBar();
                }
                setLoadingPromptVisible(true)
                handleLoadedUrlOf(url);
            }

        }

        /**
         * url must be non-null here because of the !! below.
         */
        override fun onWebViewPageFinished(url:String?): Unit {
            hideProgressBar()

            // Hides the loading view at once only for the last requested URL. For any other URL it
            // is still hidden by showWebViewDelayed at the end of this method, one main-loop pass
            // later.
            if (url!! == lastUrl) {
                hideLoadingView();
            }
            setLoadingPromptVisible(false);
            pageTrackingEnabled = true;

            var handler:Handler = Handler(Looper.getMainLooper())
            // Posted to the main looper so AsyncTask.execute is called there. The analytics user
            // setup itself runs on the background thread, once for every finished page.
            handler.post(Runnable {
                val asyncTask:AsyncTask<Unit, Unit, Unit>
                asyncTask = object : AsyncTask<Unit, Unit, Unit>() {
                    override fun doInBackground(vararg params: Unit): Unit {
                        AnalyticsSetup.setupAnalyticsUser(storeActivity)
                    }
                }
                asyncTask.execute()
            })

            if (clearHistoryPending) {
                webView.clearHistory()
                clearHistoryPending = false
            } else {
                if (!NetworkHelper.isNetworkAvailable(storeActivity)) {
                    // Offline with the comics top URL finished: history is also cleared.
                    if (url == AppURLs.WebView.COMICS.getURL(storeActivity).toString()) {
                        webView.clearHistory()
                        clearHistoryPending = false
                    }
                }
            }

            // Ready but not yet loaded: onRefresh is posted so it runs after this callback
            // returns.
            if (listener.isReady() && !listener.isLoaded()) {
                var handler = Handler(Looper.getMainLooper())
                handler.post { listener.onRefresh() }
            }

            // Offline on a URL that AppURLs.shouldNotReload accepts: the offline reload link will
            // go back instead of reloading.
            if (!NetworkHelper.isNetworkAvailable(storeActivity)) {
                var shouldNotReload:Boolean
                shouldNotReload = AppURLs.shouldNotReload(storeActivity, url)
                if (shouldNotReload) {
                    canGoBackOnReload=true
                }
            }

            if (hidePending) {
                hidePending = false
            }

            // The static-ad check runs only once the listener reports that it is both ready and
            // loaded.
            if (listener.isReady() && listener.isLoaded()) {
                StoreBridge.checkStaticAdStatus(webView)
            }

            ReproAnalytics.syncMigrationId(storeActivity.getApplication(), true)

            if (showCoinHeader) {
                renderHeaderCoin()
            }

            // This runs for every finished page and ends with the loading view hidden.
            showWebViewDelayed()

            injectScript(webView, "js/webview_resize.js")
        }

        override fun onWebViewProgressChanged(view:WebView?,progress:Int): Unit {
            view!!.getUrl()
            // Loading-view hiding by progress applies only below API 23; see reloadScheduled for
            // the thresholds.
            if (Build.VERSION.SDK_INT < 23) {
                if (progress > progressStart && progress != 100 && !reloadScheduled) {
                    hideLoadingView()
                    reloadScheduled = true
                } else if (progress <= progressEnd) {
                    reloadScheduled = false
                }
            }
        }

        override fun onError(): Unit {
            NetworkHelper.showOfflineIfDisconnected(webViewNetwork)
        }
    }

    fun hideLoadingView(): Unit {
        viewLoading.setVisibility(View.GONE)
    }

    private fun showLoadingView(): Unit {
        viewLoading.setVisibility(View.VISIBLE)
    }

    /**
     * Returns false when there is no view or the WebView has no URL yet.
     */
    fun isRentalPage(): Boolean {
        if(getView()!=null){
            val url:String? = webView.getUrl()
            val isRental:Boolean=(
                if(url!=null)isRentalUrl(storeActivity,url)
                else null
            )?:false
            if(isRental){
                return true
            }
        }
        return false
    }

    /**
     * Compares against the configured rental URL using ViewVisibilityUtils.isSameUrl, not plain
     * string equality.
     */
    private fun isRentalUrl(context:Context,url:String): Boolean {
        val rentalUrl: String = AppURLs.WebView.RENTAL.getURL(context).toString()

        return ViewVisibilityUtils.isSameUrl(url, rentalUrl)
    }

    /**
     * Shared by progress completion, page start (through handleLoadedUrlOf) and scroll-up. The
     * rental page reports load-done, and any other page sends onPageRequest(false, false).
     */
    private fun handleStoreUrl(context:Context,url:String): Unit {
        val isRental:Boolean=isRentalUrl(context,url)
        if(isRental){
            listener.onPageLoadDone()
            return
        }
        listener.onPageRequest(false,false)
    }

    /**
     * A negative pullDistance hides the icon, while zero or more shows it. The icon moves down by
     * pullDistance and takes the given rotation.
     */
    fun updateReloadIcon(pullDistance: Float, rotation: Float, progress: Float) {
        if (pullDistance < 0){
            reloadIcon.visibility = View.GONE
            return
        }
        reloadIcon.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
            it.translationY = pullDistance
            it.rotation = rotation
            // imageAlpha takes 0–255, so progress is truncated into that scale; for example, 127.9
            // becomes 127.
            it.imageAlpha = progress.toInt()
        }

    }

    /**
     * Turns the store WebView's scroll and pull gestures into listener requests and reloads.
     */
    inner class GestureListener : CustomStoreWebView.GestureListener {

        /**
         * Does nothing while the WebView has no URL.
         */
        override fun onScrollUp(): Unit {
            val webUrl:String = webView.getUrl() ?: return
            handleStoreUrl(storeActivity,webUrl)
        }

        /**
         * Scrolling down always requests with both flags true, whatever the current page is.
         */
        override fun onScrollDown(): Unit {
            listener.onPageRequest(true,true)
        }

        override fun onPull(pullDistance: Float, rotation: Float, progress: Float) {
            updateReloadIcon(pullDistance, rotation, progress)
        }

        /**
         * pageTrackingEnabled is cleared before the reload so that reload's page start shows the
         * progress bar.
         */
        override fun onPullRelease(): Unit {
            pageTrackingEnabled = false;
            webView.reload()

            // The level update runs only when the network is available. The reload above runs
            // either way.
            if(NetworkHelper.isNetworkAvailable(storeActivity)) {
                storeActivity.updateLevel();
            }
        }
    }

    /**
     * Loads with the coin header forced and the loading view shown.
     */
    fun loadUrl2(url:String): Unit{
        loadUrlWithOptions(url,true,true)
    }

    private fun hideProgressBar(): Unit {
        progressBar.setVisibility(View.GONE)
    }

    /**
     * A null URL is ignored. For the rental page, history is cleared before the URL is reported,
     * so back navigation cannot leave it through history.
     */
    fun handleLoadedUrlOf(loadedUrl:String?): Unit{
        loadedUrl?.let{url->
            val context:Context=storeActivity
            val isRental:Boolean=isRentalUrl(context,url)
            if(isRental){
                webView.clearHistory()
            }
            handleStoreUrl(context,url)
        }
    }

    /**
     * The flag is cleared only when a view exists. Without a view it stays set, and the next page
     * finish tries again.
     */
    fun renderHeaderCoin(): Unit{
        if(getView()!=null){
            showCoinHeader=false
            var renderExp:StringBuilder=StringBuilder()
            renderExp=renderExp.append("javascript:(function () { ")
            renderExp=renderExp.append("render_header_coin();")
            renderExp=renderExp.append(" })()")
            webView.loadUrl(renderExp.toString())
        }
    }

    /**
     * Calls display_current_coin in the page through a javascript: URL, but only while a view
     * exists.
     */
    fun displayCurrentCoin(): Unit{
        if(getView()!=null){
            webView.loadUrl("javascript:display_current_coin()")
        }
    }

    /**
     * Flags and lastUrl are updated first, even if no load follows. Before the view is ready, the
     * URL is kept in url for onCreateView to load.
     */
    fun loadUrlWithOptions(url:String,forceCoinHeader:Boolean,showLoading:Boolean): Unit {
        showCoinHeader=forceCoinHeader

        val updateUrl:String="javascript:PublusX1.product.update_product_info()"
        // The product-info script must not replace lastUrl, or the real page would no longer match
        // in onWebViewPageFinished.
        if(url!=updateUrl){
            lastUrl=url
        }
        if(webViewReady){
            val currentUrl:String?=webView.getUrl()
            // A URL that isSameUrl matches to the current page is not reloaded and shows no
            // loading view. Example: a second call with the same URL only updates showCoinHeader
            // and lastUrl.
            if(currentUrl!=null&&ViewVisibilityUtils.isSameUrl(currentUrl,url)){
                return
            }
            if(showLoading){
                showWebView()
            }
            // The product-info script also goes through here. It runs as a javascript: URL and
            // leaves lastUrl unchanged.
            webView.loadUrl(url)
        }else{
            this.url=url
        }
    }

    private fun showProgressBar(): Unit{
        progressBar.setVisibility(View.VISIBLE)
    }

    fun canGoBackInWebView(): Boolean {
        return if (webViewReady) webView.canGoBack() else false
    }

    /**
     * Reports isLoggedIn() from the client held inside the WebViewHelper.
     */
    fun hasRemoteFlag(): Boolean {
        return webViewClient.webViewClient.isLoggedIn()
    }
}
