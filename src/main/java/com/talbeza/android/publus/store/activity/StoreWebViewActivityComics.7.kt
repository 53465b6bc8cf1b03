package com.talbeza.android.publus.store.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.lifecycle.LifecycleObserver
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.buying.BuyingCallback2
import com.talbeza.android.ebook.cashier.buying.BuyingError
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.cashier.buying.ConfirmCallback
import com.talbeza.android.ebook.cashier.buying.ConfirmationCallback
import com.talbeza.android.ebook.cashier.buying.ProductBuyException
import com.talbeza.android.ebook.cashier.buying.PurchaseError
import com.talbeza.android.ebook.cashier.buying.ReceiptError
import com.talbeza.android.ebook.common.ContentFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.CoinPurchase
import com.talbeza.android.publus.common.ErrorMessageResolver
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.TermsOfServiceDialog
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.util.LogUtils
import com.talbeza.android.publus.common.util.SafeUrlParser
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.epub.EpubViewerActivity
import com.talbeza.android.publus.store.fragment.ComicsWebViewFragment
import com.talbeza.android.publus.store.fragment.FavoriteWebViewFragment
import com.talbeza.android.publus.store.fragment.MonthlyPlanFragment
import com.talbeza.android.publus.store.fragment.StoreSeriesWebViewFragment
import com.talbeza.android.publus.store.fragment.StoreWebViewFragment
import java.net.URL

class StoreWebViewActivityComics :
    GenericPublusApplicationActivity(),
    LifecycleObserver,
    BuyingListener,
    BuyingView,
    BuyingCallback2,
    WebViewListener,
    AllContentsBookshelfFragment.ItemActionListener,
    BookshelfSeriesListFragment.OnSeriesSelectedListener,
    BaseDialogFragment.DialogListener,
    TermsOfServiceDialog.OnConfirmListener,
    CoinDialog.CloseListener,
    SplashScreenFragment.DismissListener,
    ComicsNavigation.ComicsListener {

    enum class FragmentTag {
        ERROR_DIALOG,
        RETRY_COIN_DIALOG,
        RETRY_BOOK_DIALOG,
        MAINTENANCE_DIALOG,
        RESTORE,
        CONTENT_OPERATIONS,
        OPEN_BOOK_FAILED
    }

    enum class RequestCode(val rawValue: Int) {
        EPUB_VIEWER(1),
        BOOKSHELF(2),
        SETTING(3);
    }

    private lateinit var backButton: ImageButton
    private lateinit var forwardButton: ImageButton
    private lateinit var reloadButton: ImageButton

    /** 書店Tabの表示フラグメント  */
    private lateinit var storeWebViewTopFragment: StoreWebViewFragment

    private lateinit var storeWebViewSeriesFragment: StoreSeriesWebViewFragment

    private lateinit var storeWebViewComicsFragment: ComicsWebViewFragment

    /** お気に入りの表示フラグメント */
    private lateinit var storeWebViewFavoriteFragment : FavoriteWebViewFragment

    /**マイ本棚の表示フラグメント  */
    private lateinit var bookshelvesFragment: BookshelvesFragment

    /** 月額プランの表示フラグメント  */
    private lateinit var storeWebViewMonthlyPlanFragment: MonthlyPlanFragment

    private lateinit var closeButton: ImageButton

    private var pendingProductId: String? = null

    private var pendingRentalUrl: String? = null

    private var pendingRestore = false
    private var buyingHandler: com.talbeza.android.ebook.cashier.buying.ConfirmCallback? = null
    private var buyingDialog: ConfirmationCallback? = null

    lateinit var bookshelvesBackButton: Button

    lateinit var bookshelvesLogo: ImageView

    private var currentLevel: Int? = 0

    private val contentId: String

    private val seriesDetailReceiver: SeriesDetailReceiver = SeriesDetailReceiver(this)

    private var currentTab = 0

    override fun onContentOpened(
        contentId: Long, fileId: String, contentType: ContentType,
        extendedContentFormat: ContentFormat
    ) {
        // The page the book was opened from depends on the tab: 1 is the bookshelves store page,
        // 10 top, 11 series, 19 monthly plan, 13 favorites, and any other value falls to the
        // comics page. Each uses the URL its web view client last loaded if there is one, else its
        // configured url, else that page's default.
        val currentURL: URL = when (currentTab) {
            1 -> bookshelvesFragment.storeFragment?.getCurrentUrl()
                ?: AppURLs.WebView.FAVORITE.getURL(bookshelvesFragment.context!!)

            10 ->
                if (storeWebViewTopFragment.webViewClient.currentUrl != null) storeWebViewTopFragment.webViewClient.currentUrl!!
                else SafeUrlParser.parseUrlOrDefault(
                    storeWebViewTopFragment.url,
                    AppURLs.WebView.STORE.getURL(storeWebViewTopFragment.context!!)
                )

            11 ->
                if (storeWebViewSeriesFragment.webViewClient.currentUrl != null) storeWebViewSeriesFragment.webViewClient.currentUrl!!
                else SafeUrlParser.parseUrlOrDefault(
                    storeWebViewSeriesFragment.url,
                    AppURLs.WebView.SERIES.getURL(storeWebViewSeriesFragment.context!!)
                )

            19 ->
                if (storeWebViewMonthlyPlanFragment.webViewClient.currentUrl != null) storeWebViewMonthlyPlanFragment.webViewClient.currentUrl!!
                else SafeUrlParser.parseUrlOrDefault(
                    storeWebViewMonthlyPlanFragment.url,
                    AppURLs.WebView.MONTHLY_PLAN.getURL(storeWebViewMonthlyPlanFragment.context!!)
                )

            13 -> storeWebViewFavoriteFragment.getCurrentUrl()

            else -> {
                // Without a view, the comics web view client is not consulted; the configured url
                // or the comics default is used.
                if (storeWebViewComicsFragment.view != null) {
                    if (storeWebViewComicsFragment.webViewClient.currentUrl != null) storeWebViewComicsFragment.webViewClient.currentUrl!!
                    else SafeUrlParser.parseUrlOrDefault(
                        storeWebViewComicsFragment.url,
                        AppURLs.WebView.COMICS.getURL(storeWebViewComicsFragment.context!!)
                    )
                } else {
                    SafeUrlParser.parseUrlOrDefault(
                        storeWebViewComicsFragment.url,
                        AppURLs.WebView.COMICS.getURL(storeWebViewComicsFragment.context!!)
                    )
                }
            }
        }

        val cartUrl = AppURLs.WebView.CART.getURL(this)
        StringBuilder("currentURL= ").append(currentURL).append(" - cartUrl = ").append(cartUrl)
        // This is a plain substring match, so any URL whose text includes the full cart URL counts
        // as shopping, including ones with extra path or query.
        val isShopping = currentURL.toString().contains(cartUrl.toString())
        val isPath = currentURL.path.contains(getString(R.string.yell_url_path))
        if (ContentType.FULL == contentType) {
            val intent = EpubViewerActivity.createIntent(
                this, contentId, ContentType.FULL,
                extendedContentFormat, fileId,
                true, isShopping, false,
                isPath
            )
            startActivityForResult(intent, RequestCode.EPUB_VIEWER.rawValue)
            // The String property this.contentId is meant here, not the Long parameter of the same
            // name that shadows it; the contents-page handling runs only when the current page
            // path contains that id.
            if (currentURL.path.contains(this.contentId)) {
                handleContentsPageOpened()
            }
            // On tab 12 the comics page is pointed back at the rental URL after the viewer starts,
            // unless it already has a request pending.
            if (currentTab == 12 && !storeWebViewComicsFragment.hasPendingRequest()) {
                storeWebViewComicsFragment.loadUrlWithOptions(storeRentalURL().toString(), false, false)
            }
        } else if (ContentType.SAMPLE == contentType) {
            val intent = EpubViewerActivity.createSampleIntent(
                this, contentId, fileId,
                extendedContentFormat, isShopping, isPath
            )
            startActivityForResult(intent, RequestCode.EPUB_VIEWER.rawValue)
            if (currentTab == 12 && !storeWebViewComicsFragment.hasPendingRequest()) {
                storeWebViewComicsFragment.loadUrlWithOptions(storeRentalURL().toString(), false, false)
            }
        }
    }

    /**
     * Both outcomes of the sync are ignored; nothing is retried or shown.
     */
    override fun onContentIdsReceived(contentIdList: List<Long>) {
        BookshelfHelper.syncBookshelfEntries(
            contentIdList,
            20, this
        )
            .done { }
            .fail { }
    }

    /**
     * This progress dialog stays up until onFinished or showBuyingErrorMessage removes it by the
     * same tag.
     */
    override fun onSuccess() {
        UiUtils.showProgressDialogWithTag(
            this,
            getString(R.string.alert_resume_coin_product_buying_message)
        )
    }

    override fun showBuyingErrorMessage(exception: ProductBuyException) {
        UiUtils.removeDialogFragment(this, ProgressDialogFragment.tag)
        showBuyingError(exception)
    }

    override fun onFinished(success: Boolean) {
        // A local copy lets the null check cover the whole branch. A null id is handled like a
        // failure.
        val productId = pendingProductId
        if (!success || productId == null) {
            clearBuyingState()
        } else {
            val reloadAction = { reloadWebView() }
            val billingClient = CashierFactory.createBillingClient(this)
            val productIds = listOf(productId)
            // The page is reloaded whether the product query succeeds or fails.
            billingClient.queryProductDetails(productIds)
                .done { reloadAction() }
                .fail { reloadAction() }
        }
        // The progress dialog is removed on every path, success or not.
        UiUtils.removeDialogFragment(this, ProgressDialogFragment.tag)
    }

    override fun showErrorMessage(error: ReceiptError) {
        showBuyingError(error)
    }

    override fun showPaymentError(error: BuyingError) {
        showBuyingError(error)
    }

    override fun showPurchaseError(error: PurchaseError) {
        showBuyingError(error)
    }

    /**
     * Both coin callbacks share the RETRY_COIN_DIALOG tag and keep their handler in buyingHandler;
     * the book confirmation uses RETRY_BOOK_DIALOG and buyingDialog, so the tag shows which stored
     * callback a dialog result belongs to.
     */
    override fun showPurchaseDialog(hander: com.talbeza.android.ebook.cashier.buying.ConfirmCallback?) {
        buyingHandler = hander
        showReceiptRetryDialog(FragmentTag.RETRY_COIN_DIALOG)
    }

    override fun hidePurchaseDialog(handler: com.talbeza.android.ebook.cashier.buying.ConfirmCallback) {
        buyingHandler = handler
        val message = getString(R.string.alert_should_retry_consume_product_message)
        showRetryDialog(message, FragmentTag.RETRY_COIN_DIALOG)
    }

    /**
     * Pending buying state is cleared before the result is checked, so a failed purchase also
     * drops pendingProductId.
     */
    override fun onComplete(purchaseBooks: Boolean) {
        clearBuyingState()
        if (purchaseBooks) {
            LogUtils.logDebug("buying success")
            updateCoinPurchase(purchaseHelper, application)
            logPurchase(purchaseHelper)
            // The reload is posted to the main looper, so it runs on the main thread whatever
            // thread calls this.
            val handler = Handler(Looper.getMainLooper())
            handler.post { reloadWebView() }
        } else {
            LogUtils.logDebug("buying failure")
        }
    }

    /**
     * Clears restore and product state but leaves pendingRentalUrl as it is.
     */
    private fun clearBuyingState() {
        pendingRestore = false
        pendingProductId = null
    }

    /**
     * Clears restore and rental state but leaves pendingProductId as it is; both clears reset
     * pendingRestore.
     */
    private fun clearRentalState() {
        pendingRestore = false
        pendingRentalUrl = null
    }

    private fun showBuyingError(exception: ProductBuyException) {
        val message = ErrorMessageResolver.resolveMessage(exception, resources)
        showErrorDialog(message, null)
    }

    private fun showErrorDialog(
        message: String,
        dismissListener: ConfirmDialogFragment.DismissListener?
    ) {
        // Every error dialog uses the ERROR_DIALOG tag. The listener is attached after the show
        // request is made.
        val dialog = ConfirmDialogFragment.create(this, null, null, message)
        UiUtils.showDialogSafely(this, dialog, FragmentTag.ERROR_DIALOG.name)
        dialog.dismissListener = dismissListener
    }

    private fun showReceiptRetryDialog(tag: FragmentTag) {
        val message = getString(R.string.alert_should_retry_receipt_verification_message)
        showRetryDialog(message, tag)
    }

    private fun showRetryDialog(message: String, tag: FragmentTag) {
        val positiveButtonTitle = getString(R.string.buying_retry_connection_button)
        val anegativeButtonTitle = getString(R.string.Dialog_Button_Label_Negative)
        val listener = Bundle()
        // Retry dialogs are built with IS_CANCELABLE set to true in their arguments bundle.
        listener.putBoolean("IS_CANCELABLE", true)

        val dialog = ConfirmDialogFragment.create(
            this, listener, null, message,
            positiveButtonTitle, anegativeButtonTitle
        )
        UiUtils.showDialogSafely(this, dialog, tag.name)
    }

    override fun onError(error: ReceiptError) {
        showBuyingError(error)
    }

    override fun requestConfirmation(callback: ConfirmationCallback?) {
        buyingDialog = callback
        showReceiptRetryDialog(FragmentTag.RETRY_BOOK_DIALOG)
    }

    /**
     * The reload after a cancel is posted to the main looper, as in onComplete.
     */
    override fun onCancelled() {
        val handler = Handler(Looper.getMainLooper())
        handler.post { reloadWebView() }
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every instance of this activity and outlives
         * any single one.
         */
        private var purchaseHelper: CoinPurchase? = null
    }
}
