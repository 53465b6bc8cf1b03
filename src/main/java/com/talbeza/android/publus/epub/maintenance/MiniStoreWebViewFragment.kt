/*
 * Shows a store page in a full-screen WebView inside a dialog fragment and passes what the page
 * asks for to the billing library and to the host activity. The inner WebViewListener decides, URL
 * by URL, whether the fragment handles a link itself (closing, rewards, coin pages, skip links,
 * ad-site hops) or lets the WebView load it. Purchases run through callbacks from the buying
 * manager and the billing client. A purchase flag and pending confirm callbacks are kept in the
 * companion object, so every instance shares them. After a coin purchase succeeds, a retried
 * runnable reloads the content page once the fragment is attached, and showForContent can prepare
 * the WebView before the dialog builds its view.
 */
package com.talbeza.android.publus.epub.maintenance

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.IdRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.talbeza.android.ebook.cashier.BookReceiptType
import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.buying.BuyingServiceCallback
import com.talbeza.android.ebook.cashier.buying.BuyingError
import com.talbeza.android.ebook.cashier.buying.PaymentError
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.cashier.buying.ConfirmCallback
import com.talbeza.android.ebook.cashier.buying.ConfirmationCallback
import com.talbeza.android.ebook.cashier.buying.IabSupportChecker
import com.talbeza.android.ebook.cashier.buying.ProductBuyException
import com.talbeza.android.ebook.cashier.buying.ReceiptError
import com.talbeza.android.ebook.cashier.entity.BookProduct
import com.talbeza.android.ebook.common.ContentFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.common.webview.EbookWebView
import com.talbeza.android.ebook.common.webview.WebViewListener as EbookWebViewListener
import com.talbeza.android.publus.AnalyticsSetup
import com.talbeza.android.publus.PublusApplication
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.ClientIdProvider
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.ErrorMessageResolver
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.UrlDomains
import com.talbeza.android.publus.common.util.LogUtils
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.util.WebViewScripts
import com.talbeza.android.publus.common.util.appendQueryParam
import com.talbeza.android.publus.common.util.dismissDialogByTag
import com.talbeza.android.publus.common.util.fetchAdvertisingId
import com.talbeza.android.publus.common.util.matchesPath
import com.talbeza.android.publus.common.util.showDialogSafely
import com.talbeza.android.publus.common.util.showProgressDialog
import com.talbeza.android.publus.common.webview.WebViewHelper
import com.talbeza.android.publus.common.webview.WebViewUtil
import com.talbeza.android.publus.epub.EpubViewerActivity
import com.talbeza.android.publus.epub.advertisement.LaunchRewardAd
import com.talbeza.android.publus.epub.advertisement.RewardedVideoAdManager
import com.talbeza.android.publus.epub.advertisement.VideoRewardAd
import com.talbeza.android.publus.epub.api.ApiFactory
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.net.MalformedURLException
import java.net.URL
import java.util.Timer
import java.util.TimerTask

/**
 * ミニストアのページをWebViewで表示するDialogFragment。
 */
class MiniStoreWebViewFragment : BaseDialogFragment(),
    BuyingListener,
    BuyingView,
    BuyingServiceCallback,
    EbookWebViewListener,
    BaseDialogFragment.DialogListener {

    companion object {
        private val LOG_TAG = MiniStoreWebViewFragment::class.java.simpleName

        /**
         * Argument keys written by createFragment and read back in onCreate.
         */
        private val CONTENT_ID_KEY = "contentId"
        private val CURRENT_CONTENT_ID_KEY = "currentContentId"
        private val SHOW_VIEWER_MENU_KEY = "REQUIRED_SHOW_VIEWER_MENU"
        private val SKIP_NAVIGATION_TYPE_KEY = "NVIGATION_TYPE"

        /**
         * Used both by buildUrl and by the slot-game check in onHistoryUpdated, so changing it
         * affects both.
         */
        private const val STORE_HOST = "ministore.example"

        /**
         * 購入処理を重複して実行しないためのフラグ
         */
        @Volatile private var buyingInProgress: Boolean = false
        /**
         * Callbacks waiting for an answer from the retry dialog. Each is called at most once and
         * then set to null in onDialogButtonClicked or onDialogResult. Because they live in the
         * companion object, all instances share them.
         */
        private var pendingRetryCallback: ConfirmCallback? = null
        private var pendingPurchaseCallback: ConfirmationCallback? = null
        @Volatile internal var isAttached: Boolean = false
        /**
         * Set in onAttach to a runnable that reloads the content page and cleared in onDetach, so
         * null means no attached fragment can take the reload.
         */
        @Volatile private var attachRunnable: Runnable? = null

        @JvmStatic
        fun newInstance(contentId: Long, currentContentId: Long, skipNavigationType: String): MiniStoreWebViewFragment {
            // Same as newInstanceWithOptions with the viewer menu turned off.
            return newInstanceWithOptions(contentId, currentContentId, false, skipNavigationType)
        }

        @JvmStatic
        fun newInstanceWithOptions(contentId: Long, currentContentId: Long, showViewerMenu: Boolean, skipNavigationType: String): MiniStoreWebViewFragment {
            return createFragment(contentId, currentContentId, showViewerMenu, skipNavigationType)
        }

        /**
         * Every value the fragment needs at creation travels in the arguments bundle, so it is
         * still there when the fragment manager re-creates the fragment.
         */
        private fun createFragment(contentId: Long, currentContentId: Long, showViewerMenu: Boolean, skipNavigationType: String): MiniStoreWebViewFragment {
            val args = Bundle()
            args.putLong(CONTENT_ID_KEY, contentId)
            args.putLong(CURRENT_CONTENT_ID_KEY, currentContentId)
            args.putBoolean(SHOW_VIEWER_MENU_KEY, showViewerMenu)
            args.putString(SKIP_NAVIGATION_TYPE_KEY, skipNavigationType)
            val result = MiniStoreWebViewFragment()
            result.arguments = args
            return result
        }

        /**
         * Synchronized on the companion object; RetryAction calls it from its Timer thread.
         */
        @Synchronized
        fun getAttachRunnable(): Runnable? = attachRunnable

        /**
         * ダイアログとして表示する前にWebViewを用意してページを読み込んでおく。
         */
        @JvmStatic
        fun showForContent(fragment: MiniStoreWebViewFragment, activity: Activity, contentId: Long, currentContentId: Long) {
            // Only a fragment with no root view yet is prepared, so a second call on the same
            // instance does nothing. Setting contentId here makes onCreate skip the argument ids,
            // which it reads only while contentId is still -1.
            if (fragment.rootView == null) {
                fragment.contentId = contentId
                fragment.currentContentId = currentContentId
                fragment.showViewerMenu = false
                val context: Context = activity
                fragment.attachRootView(context)
                fragment.setupWebView(context)
                // A plain client that blanks the page when a load fails; the helper's clients are
                // registered later in configureDialog.
                fragment.webView?.webViewClient = object : WebViewClient() {
                    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                        fragment.clearWebContent()
                    }
                }
                // The activity serves as context because the dialog does not exist yet.
                fragment.webView?.loadUrl(fragment.buildUrl(contentId, context).toString())
            }
        }
    }

    /**
     * DialogFragmentが保持する必要のある情報を保持するためのキーの一覧。
     */
    enum class StateKey {
        /**
         * The enum names are the bundle keys in onSaveInstanceState and onActivityCreated.
         */
        CONTENT_ID,
        BUYING_TARGET_COIN_PRODUCT_ID,
        CURRENT_CONTENT_ID,
        REQUIRED_SHOW_VIEWER_MENU,
    }

    /**
     * このDialogFragmentから呼び出したDialog種別を識別するタグの一覧。
     */
    enum class DialogTag {
        /**
         * The names are dialog tags; the dialog result handlers compare against RETRY_DIALOG to
         * route the answer.
         */
        ERROR_DIALOG,
        RETRY_DIALOG,
        ERROR_NETWORK_DIALOG
    }

    /**
     * -1 means not set yet; onCreate tests it to tell whether showForContent already filled the
     * ids.
     */
    internal var contentId = -1L
    private var currentContentId = -1L
    /**
     * The first URL seen by onHistoryUpdated. Empty means none has been recorded yet, and
     * clearWebContent resets it.
     */
    private var lastLoadedUrl = ""
    private var showViewerMenu = false
    /**
     * Passed unchanged into the page URL and to onCoinBuying.
     */
    private var skipNavigationType = EpubViewerActivity.SkipNavigationType.None.name

    private var pendingCoinProductId: String? = null

    /**
     * Coin product chosen in onBuyCoin. It is saved across re-creation and cleared by
     * resetBuyingState. Whether it is set decides between buying and resetting in onFinished, and
     * between success and failure in setProgressVisible.
     */
    private var buyingTargetCoinProductId: String? = null

    /**
     * Inflated once and reused; attachRootView detaches it from an old parent before the builder
     * takes it again.
     */
    private var rootView: View? = null

    internal var webView: EbookWebView? = null
    internal var webViewController: WebViewHelper? = null
    /**
     * False until the first onHistoryUpdated after an initial load, which then clears the history
     * so that Back cannot go past the first page.
     */
    private var initialLoadDone: Boolean = false

    /**
     * ページ読み込み中に表示するプログレスバー。
     */
    private lateinit var progressBar: ProgressBar

    private var listener: MiniStoreWebViewListener? = null

    /**
     * Filled asynchronously in onResume. Until that fetch succeeds it is null, and no dpid
     * parameter is added to ad-site URLs.
     */
    internal var advertisingInfo: AdvertisingIdClient.Info? = null

    /**
     * DialogFragmentをホストするActivity等で、ミニストア内部の状態に反応して動作を変える必要がある場合に
     * 実装すべきインターフェース。
     */
    interface  MiniStoreWebViewListener {

        fun onClose()

        /**
         * Called from onContentOpened for a full content while the host is the viewer, instead of
         * starting a new viewer.
         */
        fun onContentSelected(cId: Long, ePubId: String, fType: ContentFormat?, showMenu: Boolean)

        fun onBuyContent(contentId: Long)

        /**
         * Receives the content ID parsed from a skip link.
         */
        fun onCoinBuying(contentId: Long, skipNavigationType: String)

        fun onDestroyed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // showForContent may have set the ids before the fragment was added, so the bundle ids are
        // used only while contentId is unset. skipNavigationType is read from the bundle in every
        // case.
        if (contentId == -1L) {
            val arguments = requireArguments()
            contentId = arguments.getLong(CONTENT_ID_KEY)
            currentContentId = arguments.getLong(CURRENT_CONTENT_ID_KEY, -1L)
            showViewerMenu = arguments.getBoolean(SHOW_VIEWER_MENU_KEY, false)
        }
        skipNavigationType = requireArguments().getString(MiniStoreWebViewFragment.SKIP_NAVIGATION_TYPE_KEY, EpubViewerActivity.SkipNavigationType.None.name)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isAttached = true
        // 購入対象コンテンツのページへ戻すための処理
        attachRunnable = Runnable {
            // The runnable may run on RetryAction's Timer thread, so the load is posted to the
            // main looper, where WebView calls must happen. The URL is rebuilt from the current
            // contentId when the runnable runs.
            Handler(Looper.getMainLooper()).post {
                activity?.also { host -> webView?.loadUrl(buildUrl(contentId, host).toString()) }
            }
        }
        // A host without the listener still works; the listener calls then do nothing.
        if (context is MiniStoreWebViewListener) {
            listener = context
        } else {
            Log.d(LOG_TAG, "$context does not implement MiniStoreWebViewListener.")
        }
    }

    override fun onResume() {
        super.onResume()
        // Undoes pauseTimers from onPause. WebView timers are process-wide, so leaving them paused
        // would also stall other WebViews.
        webView?.resumeTimers()
        // A login change since the page was loaded closes the store through the listener.
        if ((activity as? GenericPublusApplicationActivity)?.isLoginChanged() ?: false) {
            notifyListener()
        }
        val context = requireContext()
        // A failed fetch is ignored and advertisingInfo keeps its old value.
        fetchAdvertisingId(context)
            .done { info -> advertisingInfo = info }
            .fail { }
        // Reapplies the full-screen size each time the fragment comes back to the foreground.
        updateLayoutSize()
    }

    override fun onPause() {
        val appContext = requireContext()
        // Timers keep running while a rewarded video is showing or once the version-up alert has
        // been shown, because pauseTimers stops JavaScript timers in every WebView of the process.
        if (!RewardedVideoAdManager.getInstance(appContext).showing) {
            val appl = requireActivity().application as PublusApplication
            if (!appl.versionUpAlertShown) {
                webView?.pauseTimers()
            }
        }
        super.onPause()
    }

    override fun onDetach() {
        // Clears everything onAttach set, so RetryAction sees the fragment as detached and keeps
        // waiting.
        listener = null
        isAttached = false
        attachRunnable = null
        super.onDetach()
    }

    override fun onDestroy() {
        // The WebView is destroyed only while an activity is still available to pass to
        // WebViewUtil.
        webView?.also { view ->
            getActivity()?.also { hostActivity ->
                WebViewUtil.destroyWebView(hostActivity, view)
            }
        }
        listener?.onDestroyed()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The !! requires the WebView to exist; it is set in configureDialog or showForContent.
        webView!!.saveState(outState)
        outState.putLong(StateKey.CONTENT_ID.name, contentId)
        outState.putLong(StateKey.CURRENT_CONTENT_ID.name, currentContentId)
        // Stored as 1 or 0 in a Long. onActivityCreated reads it back with == 1L, so both sides
        // must stay in step.
        outState.putLong(StateKey.REQUIRED_SHOW_VIEWER_MENU.name, if (showViewerMenu) 1L else 0L)
        // Written only while a coin purchase is pending, so a missing key on restore leaves the
        // field null.
        buyingTargetCoinProductId?.also { productId ->
            outState.putString(StateKey.BUYING_TARGET_COIN_PRODUCT_ID.name, productId)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A fresh start loads the content page; buildUrl gets a null context and falls back to the
        // activity.
        if (savedInstanceState == null) {
            initialLoadDone = false
            webView!!.loadUrl(buildUrl(contentId, null).toString())
        } else {
            // On re-creation, the WebView's own history and page state are restored instead of
            // reloading, and the saved ids replace those taken from the arguments.
            webView!!.restoreState(savedInstanceState)
            if (savedInstanceState.containsKey(StateKey.CONTENT_ID.name)) {
                contentId = savedInstanceState.getLong(StateKey.CONTENT_ID.name)
                currentContentId = savedInstanceState.getLong(StateKey.CURRENT_CONTENT_ID.name)
                showViewerMenu = savedInstanceState.getLong(StateKey.REQUIRED_SHOW_VIEWER_MENU.name) == 1L
            }
            if (savedInstanceState.containsKey(StateKey.BUYING_TARGET_COIN_PRODUCT_ID.name)) {
                savedInstanceState.getString(StateKey.BUYING_TARGET_COIN_PRODUCT_ID.name)?.also { productId ->
                    buyingTargetCoinProductId = productId
                }
            }
        }
        // Clears the default dialog window background, so only the layout's own drawing shows.
        requireDialog().window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun createBuilder(): AlertDialog.Builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.Dialog_EpubViewer_MiniStore))

    override fun configureBuilder(builder: AlertDialog.Builder, args: Bundle?): AlertDialog.Builder {
        val context = requireContext()
        // Reuses a root view prepared by showForContent. It is first removed from its old parent,
        // because a view that already has a parent cannot be set into a new dialog.
        attachRootView(context)
        // A Back key-down goes through goBackOrClose and is consumed. The key-up and all other
        // keys return false and pass on. The dialog itself is made non-cancelable in
        // configureDialog.
        builder.setOnKeyListener { _, keyCode, event ->
            val isBackPressed = keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
            if (isBackPressed) {
                goBackOrClose()
            }
            isBackPressed
        }
        // The confirm dialogs shown from here report to this fragment, their parent.
        return builder.setView(rootView)
    }

    private fun attachRootView(context: Context) {
        rootView?.also { root ->
            root.parent?.also { parentView ->
                (parentView as ViewGroup).removeView(rootView)
            }
        } ?: run {
            // Inflated with no parent; the builder attaches it through setView.
            rootView = View.inflate(context, R.layout.fragment_mini_store_web_view, null)
        }
    }

    /**
     * Each account change closes the store through the host listener.
     */
    override fun onLogoutCompleted() { notifyListener() }

    override fun onLoginRedirect() { notifyListener() }

    override fun onLoginCompleted() { notifyListener() }

    override fun onSubscribeProduct(productId: String) {
        // The shared flag blocks a second purchase while one is running, including one started by
        // onBuyCoin.
        if (buyingInProgress) return

        buyingInProgress = true
        pendingCoinProductId = productId

        val context = requireContext()
        val clientId = ClientIdProvider.getApiClientId(context)
        // A new buying manager is made for each subscription, and it reports back to this
        // fragment.
        val buyingManager = CashierFactory.createBuyingManager(requireContext(), clientId)
        buyingManager.setListener(this)
        buyingManager.subscribe(productId)
    }

    override fun setCoinPricesListener(callback: EbookWebViewListener.MapCallback) {
        showProgressBar()
        // Billing support is checked first. The done and fail handlers get this fragment so they
        // can answer the page's callback or show an error.
        IabSupportChecker(requireContext()).checkBillingSupport()
            .done(StoreSupportCallback(this, DetailsToMapLambda(callback), ServerFailureLambda(this), PlayServicesErrorNotifier(this)))
            .fail(GooglePlayFailCallback<EbookException>(GooglePlayErrorLambda(this)))
    }

    override fun setSubscriptionPricesListener(callback: EbookWebViewListener.PairMapConsumer) {
        showProgressBar()
        IabSupportChecker(requireContext()).checkBillingSupport()
            .done(WebViewSupportCallback(this, callback, PlayServicesErrorLambda(this)))
            .fail {
                showErrorDialog(getString(R.string.alert_internal_error_message))
                hideProgressBar()
            }
    }

    override fun onContentOpened(contentId: Long, contentIdStr: String, type: ContentType, format: ContentFormat) {
        // The store closes before any viewer is started.
        dismissFragment()
        if (ContentType.FULL == type) {
            // Inside the viewer, a full content goes to the host instead of a new viewer, and the
            // method returns before the host would be finished.
            if (activity != null && activity is EpubViewerActivity) {
                listener?.onContentSelected(contentId, contentIdStr, format, showViewerMenu)
                return
            }
            val viewerIntent = EpubViewerActivity.createIntent(requireActivity(), contentId, ContentType.FULL, format, contentIdStr, true, showViewerMenu = showViewerMenu)
            startActivity(viewerIntent)
        }
        // Example: a SAMPLE opened from the viewer starts the sample viewer and then finishes the
        // current viewer below.
        if (ContentType.SAMPLE == type) {
            val viewerIntent = EpubViewerActivity.createSampleIntentDefaults(requireActivity(), contentId, contentIdStr, format)
            startActivity(viewerIntent)
        }
        // Reached for every type except FULL inside the viewer, which returned above.
        if (activity != null && activity is EpubViewerActivity) {
            requireActivity().finish()
        }
    }

    override fun onContentComplete() {
        val context = requireContext()
        // Without a network, nothing happens and the store stays open.
        if (!NetworkHelper.isNetworkAvailable(context)) return

        listener?.onBuyContent(contentId)
        dismissFragment()
    }

    override fun onBuyCoin(productId: String) {
        val context = requireContext()
        if (!NetworkHelper.isNetworkAvailable(context)) return

        // A purchase already running makes the tap a no-op. The flag is set before the
        // asynchronous check, so a second tap during the check is ignored too.
        if (buyingInProgress) return

        buyingInProgress = true
        buyingTargetCoinProductId = productId

        // Unfinished purchases are resumed first; onFinished then buys the product.
        val startBuying = {
            PurchaseLauncher(this).invoke()
        }
        // An unsupported result and a failed check both show the same error and clear the purchase
        // flag, so the user can try again.
        val onBillingUnavailable = {
            showErrorDialog(getString(R.string.alert_googleplay_unavailable_message))
            resetBuyingState()
        }
        showProgressBar()
        // The progress bar is hidden in always, whichever branch ran.
        IabSupportChecker(requireContext()).checkBillingSupport()
            .done { supported: Boolean -> if (supported) startBuying() else onBillingUnavailable() }
            .fail { onBillingUnavailable() }
            .always { _, _, _ -> hideProgressBar() }
    }

    override fun onSuccess() {
        val progressText = getString(R.string.alert_resume_coin_product_buying_message)
        // Shown under the progress dialog tag; onError and setProgressVisible close it by that
        // tag.
        showProgressDialog(progressText, 0)
    }

    override fun onError(error: ProductBuyException) {
        // Closes the progress dialog from onSuccess before the error is shown.
        dismissDialogByTag(ProgressDialogFragment.dialogTag())
        showBuyingResult(error)
    }

    /**
     * The unfinished purchases are settled: the coin product chosen in [onBuyCoin] is bought now.
     */
    override fun onFinished(updateMyBookList: Boolean) {
        // With no coin product recorded there is nothing left to buy, so only the purchase flag is
        // cleared. Otherwise the product is fetched by ID, and both outcomes go to handlers that
        // get the retry lambda.
        val productId = buyingTargetCoinProductId
        if (productId == null) {
            resetBuyingState()
            return
        }
        CashierFactory.createBillingClient(requireContext()).fetchProductsByIds(listOf(productId))
            .done(CoinProductDoneCallback(this, CoinPurchaseRetryLambda(this)))
            .fail(CoinProductFailCallback(this, CoinPurchaseRetryLambda(this)))
    }

    /**
     * The coin purchase ended (true when it succeeded). The product is fetched again before the
     * page returns to the content being bought; a failure just ends the purchase.
     */
    override fun setProgressVisible(visible: Boolean) {
        // Example: visible true with a stored product ID fetches that product and, whatever the
        // fetch result, confirms success. Visible false, or no stored product, confirms failure.
        // The progress dialog closes right away in every case, without waiting for the fetch.
        val productId = buyingTargetCoinProductId
        if (visible && productId != null) {
            CashierFactory.createBillingClient(requireContext()).fetchProductsByIds(listOf(productId))
                .always { _, _, _ -> onCoinPurchaseConfirmed(true) }
        } else {
            onCoinPurchaseConfirmed(false)
        }
        dismissDialogByTag(ProgressDialogFragment.dialogTag())
    }

    private fun notifyListener() { listener?.onClose() }

    override fun showErrorMessage(error: BuyingError) { showBuyingResult(error) }

    override fun onReceiptError(error: ReceiptError) { showBuyingResult(error) }

    override fun showPaymentError(error: PaymentError) { showBuyingResult(error) }

    /**
     * Keeps the retry callback for the dialog handlers, then asks about retrying receipt
     * verification.
     */
    override fun showPurchaseDialog(w: ConfirmCallback) {
        pendingRetryCallback = w
        showReceiptRetryDialog()
    }

    /**
     * Uses the same retry callback slot, but the dialog asks about retrying consumption of the
     * product.
     */
    override fun hidePurchaseDialog(w: ConfirmCallback) {
        pendingRetryCallback = w
        showRetryDialog(getString(R.string.alert_should_retry_consume_product_message))
    }

    /**
     * The lateinit bar is set in configureDialog; calling either of these before that throws.
     */
    private fun showProgressBar() { progressBar.visibility = View.VISIBLE }

    internal fun hideProgressBar() { progressBar.visibility = View.GONE }

    /**
     * Needs a context or an attached activity; if both are missing, the !! throws
     * NullPointerException. A malformed URL is rethrown as an unchecked exception.
     */
    internal fun buildUrl(contentId: Long, context: Context?): URL {
        return try {
            val actualContext = (context ?: activity)!!

            val protocol = actualContext.getString(R.string.protocol)
            val urlText = actualContext.getString(R.string.path_mini_store_buying_content)
            // The host is always STORE_HOST; only the protocol and the path come from resources.
            val baseUrl = URL(protocol, STORE_HOST, urlText)
            val paramName = actualContext.getString(R.string.param_mini_store_buying_content)
            // For example, contentId 123, currentContentId -1 and type None give
            // "?<param>=123&current_content_id=-1&skip_navigate=None" on the store path. The
            // values are not URL-encoded.
            URL(baseUrl, "?$paramName=$contentId&current_content_id=$currentContentId&skip_navigate=$skipNavigationType")
        } catch (e: MalformedURLException) {
            throw RuntimeException(e)
        }
    }

    override fun onError(error: BuyingError) { showBuyingResult(error) }

    /**
     * Keeps the confirmation callback that the retry dialog will answer.
     */
    override fun requestConfirmation(callback: ConfirmationCallback) {
        pendingPurchaseCallback = callback
        showReceiptRetryDialog()
    }

    private fun onCoinPurchaseConfirmed(succeeded: Boolean) {
        // The purchase flag and coin product are cleared first, whatever the outcome.
        resetBuyingState()
        if (succeeded) {
            LogUtils.logDebug("buying success")
            // Reads the purchase held on StoreWebViewActivityComics and hands it to tracking and
            // logging.
            val book = StoreWebViewActivityComics.purchaseHelper
            StoreWebViewActivityComics.trackPurchase(book, requireContext())
            StoreWebViewActivityComics.logPurchase(StoreWebViewActivityComics.purchaseHelper)
            // アタッチ中であれば購入対象コンテンツのページへ戻す。まだなら時間をおいて再試行する
            RetryAction("backToBuyingContentURL") {
                // Runs first on the calling thread and later on Timer threads; returning true ends
                // the retries.
                val runnable = getAttachRunnable()
                if (isAttached && runnable != null) {
                    runnable.run()
                    true
                } else {
                    false
                }
            }.retry()
            return
        }
        LogUtils.logDebug("buying failure")
    }

    override fun onCancelled() {
        // Posted to the main looper, so the reload runs on the thread WebView requires.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(Runnable { webView!!.reload() })
    }

    override fun onComplete(succeeded: Boolean, product: BookProduct?) {
        // A failed result changes nothing here, including the purchase flag.
        if (!succeeded) return
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(Runnable { webView!!.reload() })
        // Clears the subscription state so another purchase can start.
        buyingInProgress = false
        pendingCoinProductId = null
        val context = requireContext()
        StoreWebViewActivityComics.loadPurchaseItems(context, product)
    }

    private fun showBuyingResult(error: ProductBuyException) {
        val resources = getResources()
        // ErrorMessageResolver turns the error into text; a null message shows as an empty dialog
        // body.
        val message = ErrorMessageResolver.resolveMessage(error as EbookException, resources)
        showErrorDialog(message.orEmpty())
    }

    internal fun showErrorDialog(message: String) {
        val context = requireContext()
        // A dialog with no title, shown under ERROR_DIALOG.
        val dialog = ConfirmDialogFragment.create(context, null, null, message)
        showDialogSafely(dialog, MiniStoreWebViewFragment.DialogTag.ERROR_DIALOG.name)
    }

    private fun showReceiptRetryDialog() {
        showRetryDialog(getString(R.string.alert_should_retry_receipt_verification_message))
    }

    private fun showRetryDialog(message: String) {
        val btnRetry = getString(R.string.buying_retry_connection_button)
        val btnNegative = getString(R.string.Dialog_Button_Label_Negative)
        val args = Bundle()
        args.putBoolean("IS_CANCELABLE", true)
        val context = requireContext()
        val dialog = ConfirmDialogFragment.create(context, args, null, message, btnRetry, btnNegative)
        // The tag routes the answer back to onDialogButtonClicked and onDialogResult.
        showDialogSafely(dialog, MiniStoreWebViewFragment.DialogTag.RETRY_DIALOG.name)
    }

    override fun onDialogResult(tag: String?, args: Bundle?) {
        // A result for the retry dialog reaches both pending callbacks as a refusal. Each is set
        // to null after its call, so whichever of the two handlers runs second finds nothing to
        // call.
        if (tag == MiniStoreWebViewFragment.DialogTag.RETRY_DIALOG.name) {
            val retryCallback = pendingRetryCallback
            if (retryCallback != null) {
                retryCallback.onConfirm(false)
            }
            pendingRetryCallback = null
            pendingPurchaseCallback?.onConfirmed(false)
            pendingPurchaseCallback = null
        }
    }

    override fun onDialogButtonClicked(tag: String?, args: Bundle?, which: Int) {
        if (tag == MiniStoreWebViewFragment.DialogTag.RETRY_DIALOG.name) {
            // Only the positive button counts as a retry. Any other button declines and also ends
            // the coin purchase.
            val retry = which == DialogInterface.BUTTON_POSITIVE
            pendingRetryCallback?.onConfirm(retry)
            pendingRetryCallback = null
            pendingPurchaseCallback?.onConfirmed(retry)
            pendingPurchaseCallback = null
            if (!retry) resetBuyingState()
        } else if (tag == StoreWebViewActivityComics.FragmentTag.RESTORE.name) {
            // The restore shows a progress dialog with no text, and the always handler passes the
            // final state to ProgressPromiseHandler.
            showProgressDialog(null, 0)
            val ctx1 = requireActivity()
            // After the restore the progress closes and the bookshelf is synced.
            CashierFactory.fetchProductDetails(ctx1, BookReceiptType.RESTORE)
                .fail { showNetworkErrorDialog() }
                .done(DoneRefreshCallback(this))
                .always { state, resolved, rejected -> ProgressPromiseHandler(this).onAlways(state, resolved, rejected) }
        }
    }

    override fun onRestoreSubscription() {
        val message = getString(R.string.epub_viewer_restore_message)
        val btnPositive = getString(R.string.Dialog_Button_Label_Positive)
        val btnNegative = getString(R.string.Dialog_Button_Label_Negative)
        val pr = Bundle()
        pr.putBoolean("IS_CANCELABLE", true)
        // The RESTORE tag routes the button press to the restore branch of onDialogButtonClicked.
        showDialogSafely(ConfirmDialogFragment.create(requireActivity(), pr, null, message, btnPositive, btnNegative), StoreWebViewActivityComics.FragmentTag.RESTORE.name)
    }

    /**
     * Called when a coin purchase ends or is declined, so that onBuyCoin and onSubscribeProduct
     * accept a new one.
     */
    internal fun resetBuyingState() {
        buyingInProgress = false
        buyingTargetCoinProductId = null
    }

    /**
     * Requires the root view; calling this before attachRootView throws.
     */
    private fun findViewById(@IdRes id: Int): View { return rootView!!.findViewById(id) }

    private fun dismissFragment() {
        val manager = fragmentManager
        // Removes the fragment with a transaction rather than dismiss(); with no fragment manager,
        // nothing happens.
        manager?.beginTransaction()?.remove(this)?.commit()
    }

    /**
     * 戻れる履歴があってネットワークが使える場合は前のページへ戻り、それ以外は閉じる。
     */
    private fun goBackOrClose() {
        // Without a network, Back closes the store even when there is history.
        if (webView!!.canGoBack() && NetworkHelper.isNetworkAvailable(requireContext())) {
            webView!!.stopLoading()
            webView!!.goBack()
            return
        }
        dismissFragment()
    }

    internal fun clearWebContent() {
        // The clients are removed first, so loading about:blank reports to no handler. The cleared
        // lastLoadedUrl lets onHistoryUpdated record a new first page.
        webView?.also { view ->
            view.webChromeClient = null
            view.webViewClient = null
            view.stopLoading()
            view.loadUrl("about:blank")
        }
        lastLoadedUrl = ""
    }

    internal fun showRestoreSuccessDialog() {
        val text = getString(R.string.epub_viewer_restore_success_message)
        val dialog = ConfirmDialogFragment.create(requireActivity(), null, null, text)
        // Uses the store activity's error tag rather than this fragment's ERROR_DIALOG.
        showDialogSafely(dialog, StoreWebViewActivityComics.FragmentTag.ERROR_DIALOG.name)
    }

    private fun showNetworkErrorDialog() {
        val title = getString(R.string.alert_title_error)
        val body = getString(R.string.error_store_server_connection_failure_message)
        val args = Bundle()
        args.putString("negative_text", null)
        val dialog = ConfirmDialogFragment.create(requireContext(), args, title, body)
        showDialogSafely(dialog, MiniStoreWebViewFragment.DialogTag.ERROR_NETWORK_DIALOG.name)
    }

    private fun updateLayoutSize() {
        // Uses the system display metrics, not the activity window. For example, a 1080×2400
        // display sizes both the dialog window and the WebView to 1080×2400.
        val resources = Resources.getSystem()
        val displayMetrics = resources.getDisplayMetrics()
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        getDialog()?.window?.setLayout(width, height)
        getDialog()?.window?.setBackgroundDrawable(ColorDrawable(0))
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        layoutParams.width = width
        layoutParams.height = height
        webView?.layoutParams = layoutParams
        webView?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reapplies the size after a rotation, when width and height swap.
        updateLayoutSize()
        super.onConfigurationChanged(newConfig)
    }

    private fun setupWebView(context: Context) {
        // Only the first call sets up the WebView, so a view prepared in showForContent keeps its
        // settings when configureDialog calls this again.
        if (webView == null) {
            val baseWebView = findViewById(R.id.web_view) as EbookWebView
            webView = baseWebView

            // Exposes a WebBridge object to page scripts under the name HTMLOUT.
            baseWebView.addJavascriptInterface(WebViewScripts.WebBridge(), "HTMLOUT")
            val settings = baseWebView.settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = false

            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            val userAgent = settings.userAgentString
            // The API client ID is appended after a space, following the default user agent
            // string.
            settings.userAgentString = userAgent + " " + ClientIdProvider.getApiClientId(context)

            // Lets the page start audio or video without a tap.
            settings.mediaPlaybackRequiresUserGesture = false
        }
    }

    override fun configureDialog(dialog: Dialog, args: Bundle?): Dialog {
        // Neither Back nor a tap outside cancels the dialog; Back is handled by the key listener
        // from configureBuilder.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        val decorView = window!!.decorView
        // Full-screen immersive flags: a swipe shows the system bars only for a moment.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_FULLSCREEN

        // The helper is created once per fragment and keeps its listeners when the dialog is built
        // again.
        if (webViewController == null) {
            webViewController = WebViewHelper()
            val helper = webViewController!!
            helper.listener = WebViewListener()
            helper.setListener(this)
        }
        val context = requireActivity()
        setupWebView(context)
        val helper = webViewController!!
        // Hooks the helper's clients to the WebView each time a dialog is built.
        helper.registerClients(webView!!)

        val progressView = findViewById(R.id.progress_bar)
        // Sets the lateinit bar used by showProgressBar and hideProgressBar.
        progressBar = progressView as ProgressBar
        return dialog
    }

    override fun onContentIdsReceived(ids: List<Long>) {}

    override fun onBookShelfRequested() {}

    fun onSettingsRequested() {}

    /**
     * WebViewHelperからのページ遷移・読み込みイベントを処理する。
     */
    inner class WebViewListener : WebViewHelper.WebViewListener {
        /**
         * Returns true when the fragment handles the URL itself, and false to let the WebView load
         * it. The checks run in a fixed order: close, video reward, launch reward, network, coin
         * page, skip link, then the ad-site rules. So the reward checks run before the network
         * check is reached.
         */
        override fun shouldBlockUrl(url: String?): Boolean {
            if (url == getString(R.string.url_close_popup)) {
                // 画面を閉じる
                dismissFragment()
                return true
            }

            // 動画報酬
            if (VideoRewardAd.getInstance(requireActivity()).handleUrl(url)) {
                // A video reward URL that was handled closes the store.
                dismissFragment()
                return true
            }

            // 起動報酬
            if (LaunchRewardAd.getInstance(requireActivity()).handleUrl(url)) {
                // The store activity reloads its launch ads. The viewer, if the ad has an ID,
                // loads the options repository and applies the reward when it arrives.
                if (activity is StoreWebViewActivityComics) {
                    (activity as? StoreWebViewActivityComics)?.also { comics -> comics.loadAdlimeLaunches() }
                } else if (activity is EpubViewerActivity) {
                    (activity as? EpubViewerActivity)?.also { epub ->
                        if (LaunchRewardAd.getInstance(epub).hasAdId()) {
                            val api = ApiFactory.createOptionRepository(NetworkHelper.isNetworkAvailable(epub))
                            api?.load()?.done { reward -> epub.applyLaunchReward(reward) }
                        }
                    }
                }
                dismissFragment()
                return true
            }

            // A null URL is treated the same as having no network.
            if (url == null || !NetworkHelper.isNetworkAvailable(requireContext())) {
                showNetworkErrorDialog()
                return true
            }

            val parser = ServerConfig.createUrlParser()
            // Only the coin account path on the server's host matches. The store always closes,
            // but only a viewer host starts the store screen.
            if (parser.hostMatches(url) && url.matchesPath("^/accounts/coin$", parser.baseUrl)) {
                // コイン購入ページはストア画面で開く
                dismissFragment()
                (activity as? EpubViewerActivity)?.also { act ->
                    // クエリ文字列を除いたURLで開く
                    val queryIndex = url.indexOf('?')
                    // Example: ".../accounts/coin?ref=x" opens ".../accounts/coin".
                    val cleanUrl = if (queryIndex >= 0) url.substring(0, queryIndex) else url
                    val featuredIntent = StoreWebViewActivityComics.newIntentForUrl(act, cleanUrl)
                    val openBlankIntent = StoreWebViewActivityComics.markOpenBlankPage(featuredIntent)
                    act.startActivity(openBlankIntent)
                }
                return true
            }

            val skipToPage = getString(R.string.skip_content_uri)
            if (url.contains(skipToPage)) {
                // パスからスキップ先のコンテンツIDを取り出して通知する
                try {
                    // This branch closes with dismiss(), unlike the others.
                    dismiss()
                    val uri = Uri.parse(url)
                    val pgPath = uri.path ?: ""
                    // Example: path "/12345" gives 12345. A non-numeric path makes toLong throw,
                    // the catch logs it, and the URL is still blocked.
                    val page = pgPath.replace("/", "")
                    listener?.onCoinBuying(page.toLong(), skipNavigationType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            try {
                val loadingUrl = URL(url)
                // The helper's current URL is the page being left.
                val previousUrl = webViewController!!.currentUrl
                // ストアのページから広告サイトへ遷移する場合は広告IDを付与して読み込む
                if (previousUrl != null && isStoreUrl(previousUrl) && isRewardSiteUrl(loadingUrl)) {
                    // The ad ID is added only once it has been fetched and while ad tracking is
                    // not limited. If appending fails, the URL loads unchanged.
                    val info = advertisingInfo
                    val targetUrl = if (info != null && !info.isLimitAdTrackingEnabled) {
                        try {
                            loadingUrl.appendQueryParam("dpid", info.id.orEmpty()).toString()
                        } catch (ignored: MalformedURLException) {
                            loadingUrl.toString()
                        }
                    } else {
                        loadingUrl.toString()
                    }
                    // Loading here and returning true replaces the original navigation with this
                    // URL.
                    webView!!.loadUrl(targetUrl)
                    return true
                }

                // 広告サイトから、ストアでも広告サイトでもないページへ遷移する場合は外部で開く
                if (previousUrl != null && isRewardSiteUrl(previousUrl)) {
                    // Store and ad-site pages stay in the WebView; any other page opens outside
                    // the app.
                    if (!isStoreUrl(loadingUrl) && !isRewardSiteUrl(loadingUrl)) {
                        UiUtils.openUri(requireActivity(), Uri.parse(loadingUrl.toString()))
                        return true
                    }
                }
            } catch (ignored: MalformedURLException) {
                // An unparseable URL falls through, and the WebView loads it.
                Log.d(LOG_TAG, "parse loading URL failed preventWebViewPageLoading($url)")
            }
            return false
        }

        private fun isStoreUrl(url: URL): Boolean {
            return UrlDomains.isStoreSiteUrl(url)
        }

        private fun isRewardSiteUrl(url: URL): Boolean {
            return UrlDomains.isRewardSiteUrl(url, requireContext())
        }

        override fun onWebViewProgressChanged(view: WebView?, progress: Int) {}

        /**
         * The progress bar follows page start and finish; progress percentages are ignored.
         */
        override fun onWebViewPageStarted(url: String?) { showProgressBar() }

        override fun onWebViewPageFinished(url: String?) {
            hideProgressBar()
        }

        fun onShowCustomView() {}

        fun onHideCustomView() {}

        override fun onError() {
            showErrorDialog(getString(R.string.error_store_server_connection_failure_message))
        }

        override fun onHistoryUpdated(canGoBack: Boolean) {
            // Read before posting, so the analytics task and the checks below see the same URL.
            val url = webView?.url
            Handler(Looper.getMainLooper()).post {
                // Analytics user setup runs on a background thread through AsyncTask, which is
                // started from the main looper.
                object : AsyncTask<Unit, Unit, Unit>() {
                    override fun doInBackground(vararg params: Unit) {
                        activity?.also { host ->
                            AnalyticsSetup.setupAnalyticsUser(host)
                        }
                    }
                }.execute()
            }

            // 最初に読み込んだページへ戻ってきたら履歴を消す
            if (TextUtils.isEmpty(lastLoadedUrl) && url != null) {
                // Example: the first update at page A records A. Moving to B and back to A clears
                // the history, so Back on A closes the store instead of returning to B.
                lastLoadedUrl = url
            } else if (!TextUtils.isEmpty(lastLoadedUrl) && url != null && url == lastLoadedUrl) {
                webView!!.clearHistory()
            }

            // Injects the gift style only on slot-game pages of STORE_HOST that are not the
            // excluded page, and only when the bool resource allows it. The excluded check matches
            // protocol, host and path; the slot check matches host and path.
            if (url != null) {
                val protocol = getString(R.string.protocol) + "://"
                val slotGame = getString(R.string.url_slot_game)
                val notSlot = getString(R.string.url_not_slot_game)
                val notSlotUrl = protocol + STORE_HOST + notSlot
                val slotUrl = STORE_HOST + slotGame
                if (!url.contains(notSlotUrl) && url.contains(slotUrl) && resources.getBoolean(R.bool.bookshelf_orientation_unspecific)) {
                    WebViewScripts.injectGiftStyle(webView!!)
                }
            }

            // The first update after a load also clears history; initialLoadDone is set back to
            // false only in onActivityCreated.
            if (!initialLoadDone) {
                webView!!.clearHistory()
                initialLoadDone = true
            }
        }

        /**
         * Shows the soft keyboard whatever the value of focused.
         */
        fun onInputFocusChanged(focused: Boolean) {
            val d = requireDialog()
            d.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    /**
     * 条件を満たすまで一定間隔で再試行する。
     */
    private class RetryAction(private val name: String, private val condition: () -> Boolean) {
        /**
         * Example: 10 retries and a 500 ms delay give at most 11 checks of the condition over
         * about 5 seconds. After that the action only logs that it gave up.
         */
        private val delay: Long = 500
        private var remainingRetries: Int = 10

        /**
         * Each pending retry uses a new Timer that cancels itself after one run, so its thread
         * ends. The condition runs on that Timer thread.
         */
        fun retry() {
            Log.d(LOG_TAG, "$name called.")
            if (condition()) return
            remainingRetries--
            if (remainingRetries < 0) {
                Log.d(LOG_TAG, "$name exhausts retry count.")
                return
            }
            Log.d(LOG_TAG, "$name was called but needed to retry.")
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    retry()
                }
            }, delay)
        }
    }
}
