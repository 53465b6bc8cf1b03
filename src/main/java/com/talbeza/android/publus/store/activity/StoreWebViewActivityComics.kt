/*
 * Runs the store screen: one activity owns six tab fragments (store top, series, comics/rental,
 * shop, monthly plan and bookshelf), shows one of them at a time, and routes launch intents, deep
 * links, back presses, purchases, video rewards and viewer results among them. Most navigation
 * goes through switchTab, which either reloads the current tab or hides every container and shows
 * the target one. Toolbar and menu taps go through requestPendingTabAction, which stores a code in
 * pendingTab until the page allows leaving, and handlePendingTabAction then runs it. The bookshelf
 * toolbar follows the ActionBarMode state machine, whose shared previous field records the mode to
 * return to. Coin and subscription purchases start from page callbacks and come back through the
 * cashier callbacks, which share pendingRestore as a one-at-a-time guard.
 */
package com.talbeza.android.publus.store.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManagerFix
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.talbeza.android.PUBLUSReaderAnalytics.FAConstants
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.PUBLUSReaderAnalytics.log.ScreenLog
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.bookshelf.ContentSortKey
import com.talbeza.android.ebook.bookshelf.availability.ContentAvailabilityResult
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.model.ContentItem
import com.talbeza.android.ebook.bookshelf.model.RecommendedContent
import com.talbeza.android.ebook.bookshelf.model.Series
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
import com.talbeza.android.ebook.common.EbookCookieManager
import com.talbeza.android.ebook.common.util.RealmFiles
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.ebook.content.ContentDownloadStatus
import com.talbeza.android.ebook.content.createDownloader
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.findContent
import com.talbeza.android.publus.R
import com.talbeza.android.publus.ToggleSetting
import com.talbeza.android.publus.bookshelf.BookshelfEditController
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfEditorFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment
import com.talbeza.android.publus.bookshelf.fragment.DownloadStatusUtils
import com.talbeza.android.publus.bookshelf.fragment.GenericBookshelfListFragment
import com.talbeza.android.publus.bookshelf.fragment.SeriesFragment
import com.talbeza.android.publus.bookshelf.service.AllContentSyncBroadcastReceiver
import com.talbeza.android.publus.bookshelf.ContentTypeMapper.toContentType
import com.talbeza.android.publus.common.AppFlyerConst
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.ChoiceDialogFragment
import com.talbeza.android.publus.common.ClientIdProvider
import com.talbeza.android.publus.common.CoinProductLoader
import com.talbeza.android.publus.common.CoinPurchase
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.ContentAvailabilityHelper
import com.talbeza.android.publus.common.ContentDownloadCache
import com.talbeza.android.publus.common.ErrorMessageResolver
import com.talbeza.android.publus.common.FormatFilter
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.formatCookieDate
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.RentalContentExpirationValidator
import com.talbeza.android.publus.common.OpenContentRetryDialog
import com.talbeza.android.publus.common.RetryPlayVideoDialog
import com.talbeza.android.publus.common.TermsOfServiceDialog
import com.talbeza.android.publus.common.UpdateChecker
import com.talbeza.android.publus.common.activityhost.ActivityHost
import com.talbeza.android.publus.common.activityhost.ActivityHostPresenter
import com.talbeza.android.publus.common.analytics.ReproAnalytics
import com.talbeza.android.publus.common.service.ReadingStatusSyncBroadcastReceiver
import com.talbeza.android.publus.common.sync.SyncThread
import com.talbeza.android.publus.common.util.BundleUtils
import com.talbeza.android.publus.common.util.LogUtils
import com.talbeza.android.publus.common.util.RentalUtils
import com.talbeza.android.publus.common.util.SafeUrlParser
import com.talbeza.android.publus.common.util.StorageUtils
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.util.fetchAdvertisingId
import com.talbeza.android.publus.common.util.isFragmentReady
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.common.view.ResultDialogFragment
import com.talbeza.android.publus.common.view.StaticAdDialog
import com.talbeza.android.publus.epub.AutoLoginUrlBuilder
import com.talbeza.android.publus.epub.EpubViewerActivity
import com.talbeza.android.publus.epub.advertisement.AdvertisementLoader
import com.talbeza.android.publus.epub.advertisement.LaunchRewardAd
import com.talbeza.android.publus.epub.advertisement.RewardAdCallback
import com.talbeza.android.publus.epub.advertisement.RewardedVideoAdManager
import com.talbeza.android.publus.epub.advertisement.VideoRewardAd
import com.talbeza.android.publus.epub.api.ApiFactory
import com.talbeza.android.publus.epub.api.CoinResponse
import com.talbeza.android.publus.epub.api.VideoRewardInfor
import com.talbeza.android.publus.epub.dialog.RecommendCloseViewerDialog
import com.talbeza.android.publus.setting.SettingActivity
import com.talbeza.android.publus.store.preference.CoinRewardPrefStore
import com.talbeza.android.publus.store.preference.FlagStore
import com.talbeza.android.publus.store.preference.PassedFlagStore
import com.talbeza.android.publus.store.preference.TutorialPrefStore
import com.talbeza.android.publus.store.fragment.BaseWebViewFragment
import com.talbeza.android.publus.store.fragment.ComicsWebViewFragment
import com.talbeza.android.publus.store.fragment.ComicsWebViewHelper
import com.talbeza.android.publus.store.fragment.CustomStoreWebView
import com.talbeza.android.publus.store.fragment.FavoriteWebViewFragment
import com.talbeza.android.publus.store.fragment.MonthlyPlanFragment
import com.talbeza.android.publus.store.fragment.StoreBridge
import com.talbeza.android.publus.store.fragment.StoreSeriesWebViewFragment
import com.talbeza.android.publus.store.fragment.StoreWebViewFragment
import com.talbeza.android.publus.store.fragment.DelayedUrlLoader
import com.talbeza.android.publus.store.fragment.WebViewUrlLoader
import com.talbeza.android.publus.startCoinBuyingFlow
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import com.talbeza.android.sh_jojo.common.service.NetworkingStatusSynBroadcastReseiver
import io.repro.android.Repro
import org.jdeferred.DoneCallback
import org.jdeferred.Promise
import rx.Completable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import java.net.URL
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Comicsショップを表示する画面
 * 表示するコンテンツによって各種別のfragmentを切り替える。
 *
 * Store host activity. It keeps one fragment per store tab (10 top, 11 series, 12 comics/rental,
 * 13 shop, 19 monthly plan, 1 bookshelf) and routes viewer, bookshelf and settings results, back
 * presses, deep links, purchases and analytics between them.
 */
class StoreWebViewActivityComics : GenericPublusApplicationActivity(), LifecycleObserver, BuyingListener, BuyingView, BuyingServiceCallback, WebViewListener, AllContentsBookshelfFragment.ItemActionListener,
    BookshelfSeriesListFragment.OnSeriesSelectedListener,
    TermsOfServiceDialog.OnConfirmListener, CoinDialog.CloseListener, SplashScreenFragment.DismissListener,
    TutorialDialogFragment.TutorialFinishedListener {
    /**
     * As an inner class it holds a reference to the enclosing activity as well as the context it
     * is given. The observer is added to the process lifecycle: ON_START fires when the whole app
     * returns to the foreground, not when this activity starts.
     */
    private inner class ForegroundBackgroundListener(private val context: Context?) : LifecycleObserver {

        /**
         * The process lifecycle calls this each time the whole app comes back to the foreground.
         * It forwards to onForegroundResumed, which loads the advertisement settings if they are
         * missing and resumes any coin purchase left unfinished.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onEnterForeground() {
            // Only a non-null context that is this activity acts on ON_START; any other context,
            // or null, makes the callback a no-op.
            if(context != null){
                if (context is StoreWebViewActivityComics) {
                    context.onForegroundResumed()
                }
            }
        }

        /**
         * Nothing is needed when the app goes to the background. The observer itself is removed
         * from the process lifecycle in onDestroy.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onEnterBackground() { /** 何もなし **/ }
    }

    /**
     * keyName is the string key of the intent extra. Several constants use keys that differ from
     * their names: PUSH_NOTIFICATION_ID reads "push_id", PUSH_NOTIFICATION_URL reads "url" and
     * OPEN_BLANK_PAGE_FROM_VIEWER reads "blank". Code that builds or reads an intent must always
     * go through keyName, not through the constant's name.
     */
    enum class ExtraKey(val keyName: String) {
        PUSH_NOTIFICATION_ID("push_id"),

        /**
         * Long extra. onCreate and onNewIntent copy it into lastSeriesId, with -1 when it is
         * absent. newIntentForContentId writes it. In a viewer result it becomes a product detail
         * URL that loads in the current tab.
         */
        OPEN_TARGET_CONTENT_ID("OPEN_TARGET_CONTENT_ID"),
        /**
         * String extra written by newIntentForUrl. At launch the comics tab (12) opens it. In
         * onNewIntent handleIntent loads it into the current tab, and nothing after that step runs
         * for the intent.
         */
        OPEN_TARGET_URL("OPEN_TARGET_URL"),

        /* シリーズIDを指定 */
        OPEN_TARGET_SERIES_ID("OPEN_TARGET_SERIES_ID"),

        /**
         * 空白ページからStoreWebViewActivityへ遷移した事を表すフラグとして使用。
         * */
        OPEN_BLANK_PAGE_FROM_VIEWER("blank"),

        /**
         * A push intent counts only when both this URL and PUSH_NOTIFICATION_ID are present, and
         * the URL is the service host's top page or one of its series pages (see
         * isPushNotificationIntent).
         */
        PUSH_NOTIFICATION_URL("url"),

        // The activity was activated according to clicked tab in comics.
        TAB_CLICK("TAB_CLICK"),

        BACK_STACK("BACK_STACK"),
        /**
         * String extra read in onNewIntent. The address loads into the current tab only when it
         * parses to a page of the service host; any other address is ignored.
         */
        YELL_FROM_END_PAGE_VIEWER("YELL_FROM_END_PAGE_VIEWER"),

        /**
         * Reproからの場合
         */
        REPRO("REPRO")
    }

    /**
     * Each constant's name is the tag given to a dialog fragment. onDialogResult and
     * onDialogButtonClicked compare the requester string against these names to decide which
     * pending callback or action gets the answer.
     */
    enum class FragmentTag {
        ERROR_DIALOG,
        /**
         * Retry dialog for a coin purchase. Its answer is passed to buyingHandler, which is
         * cleared afterwards.
         */
        RETRY_COIN_DIALOG,
        /**
         * Retry dialog for a subscription receipt. Its answer is passed to buyingDialog, which is
         * cleared afterwards.
         */
        RETRY_BOOK_DIALOG,
        MAINTENANCE_DIALOG,
        /**
         * Restore confirmation shown by onRestoreSubscription. Only its positive button starts the
         * restore fetch.
         */
        RESTORE,
        CONTENT_OPERATIONS, // コンテンツ操作の選択肢を含むダイアログ
        OPEN_BOOK_FAILED // コンテンツのオープンに失敗した際に出すダイアログ
    }

    /**
     * rawValue is the request code passed to the child activity and matched in onActivityResult,
     * so the values must stay distinct.
     */
    enum class RequestCode(val rawValue: Int) {
        /**
         * Used for both the full viewer and the sample viewer. onActivityResult handles this code
         * and BOOKSHELF in the same branch.
         */
        EPUB_VIEWER(1),
        BOOKSHELF(2),
        SETTING(3)
    }

    /**
     * Constant names serve as Bundle keys read by the choice dialog. SERIES_NAME is present
     * whenever SERIES_ID is not null.
     */
    enum class ContentSelectionDialogExtraKey {
        /**
         * Stored with putLong and read with getLong, so an absent value reads as 0.
         */
        CONTENT_ID,
        /**
         * Holds ContentType.rawValue. toContentType maps it back when the dialog answers.
         */
        CONTENT_TYPE_INT,
        SERIES_ID, // nullable
        SERIES_NAME, // SERIES_IDがnullでない場合はnullでない
        /**
         * True when the item's isReady is false. The dialog's first option then buys the item
         * instead of reading it, and the second option offers a sample.
         */
        IS_NOT_PURCHASED,
        CONTENT_TITLE,
        /**
         * Holds ContentFormat.rawValue. onDialogButtonClicked throws AssertionError for any value
         * other than the three known formats.
         */
        CONTENT_FORMAT,
        IS_RENTAL_CONTENT,
        RENTAL_CONTENT_HAS_EXPIRED,
        /**
         * Epoch milliseconds of the rental end. An absent value reads as Long.MAX_VALUE, so a
         * missing date never counts as expired.
         */
        RENTAL_CONTENT_EXPIRATION_DATE
    }

    enum class BookshelvesPageTitle(val pageTitle: String) {
        BOOKSHELVES_ALL_CONENTS("A-03-001 すべての本棚"),
        BOOKSHELVES_SERIES_LIST("A-03-002 シリーズ別本棚"),
        BOOKSHELVES_CONENT_IN_SERIES("A-03-003 シリーズ一覧"),
    }

    /**
     * State machine for the bookshelf toolbar. Each constant's applyToViews sets which toolbar
     * views show and pushes edit, search and toggle state into the visible fragments. The *Clicked
     * methods only return the next mode, so a caller must assign the result to actionBarMode and
     * then call applyToViews on it. EDIT, SERIES and WEBDETAIL go back to previous, or to VIEW
     * when previous is null.
     */
    enum class ActionBarMode {
        VIEW {
            // Root mode: settings, search, edit and back-stack buttons are enabled, the text back
            // button hides, the logo shows and the title hides.
            override fun applyToViews(activity: StoreWebViewActivityComics) {
                listOf(
                    activity.bookshelvesSettingButton, activity.bookshelvesSearchButton,
                    activity.bookshelvesEditButton, activity.bookshelvesBackStackButton
                ).enableViews()
                // updateBackButton runs after the buttons are enabled, so it can turn the
                // back-stack button off again when offline, and hide search and edit while the
                // favorite tab is selected.
                activity.updateBackButton()
                listOf(activity.bookshelvesBackButton).hideViews()
                activity.bookshelvesLogo.visibility = View.VISIBLE
                activity.bookshelvesTitleView.visibility = View.INVISIBLE
                activity.extraLayout.visibility = View.GONE
                // Only fragments visible now are switched, so hidden ones keep their edit and
                // toggle state.
                activity.supportFragmentManager.fragments.filter {
                    // The fragment list can hold null entries, and a null entry counts as not
                    // visible.
                    it?.isVisible ?: false
                }.apply {
                    // Clearing the search before edit mode is switched off makes leaving SEARCH
                    // also drop the typed query in each visible fragment.
                    forEach {
                        (it as? BookshelfEditController)?.clearSearch()
                        (it as? BookshelfEditController)?.setEditMode(false)
                        // ToggleSetting is written only when it is enabled, so a toggle that is
                        // already off is not set again.
                        if (it is ToggleSetting && it.isEnabled) {
                            it.isEnabled = false
                        }
                    }
                }
                UiUtils.hideKeyboard(activity)
            }

            // From VIEW, search goes straight to SEARCH. SEARCH.previous is not set, because back
            // from SEARCH always returns VIEW.
            override fun searchButtonClicked() = SEARCH
            // EDIT records the mode that opened it, so its back button returns to this mode.
            override fun editButtonClicked(): ActionBarMode {
                EDIT.previous = this
                return EDIT
            }

            // Back in the root mode keeps VIEW.
            override fun backButtonClicked() = this

            // As the root mode VIEW never reports series, whatever mode was recorded before it.
            override fun isForSeries() = false
        },

        SEARCH {
            // Search mode: the text back button and the edit button show, while settings, search
            // and back-stack hide. Visible fragments get edit mode on and their toggles off.
            override fun applyToViews(activity: StoreWebViewActivityComics) {
                listOf(
                    activity.bookshelvesSettingButton, activity.bookshelvesSearchButton, activity.bookshelvesBackStackButton
                ).hideViews()
                listOf(
                    activity.bookshelvesBackButton, activity.bookshelvesEditButton
                ).enableViews()
                activity.bookshelvesBackButton.setText(R.string.bookshelves_toolbar_action_back)
                // The logo stops taking taps while searching, so the store-top action (2) cannot
                // run from this mode.
                activity.bookshelvesLogo.isClickable = false
                activity.extraLayout.visibility = View.GONE
                activity.supportFragmentManager.fragments.filter {
                    it?.isVisible ?: false
                }.forEach {
                    (it as? ToggleSetting)?.isEnabled = false
                    (it as? BookshelfEditController)?.setEditMode(true)
                }
            }

            override fun searchButtonClicked() = this
            override fun editButtonClicked(): ActionBarMode {
                EDIT.previous = this
                return EDIT
            }

            // Back from search always returns VIEW, whatever previous holds.
            override fun backButtonClicked() = VIEW
        },

        EDIT {
            // Edit mode: only the text back button stays enabled. The edit button shows disabled,
            // the logo hides and the title shows the edit label. Visible fragments leave edit mode
            // and their toggles are enabled.
            override fun applyToViews(activity: StoreWebViewActivityComics) {
                listOf(
                    activity.bookshelvesSettingButton, activity.bookshelvesSearchButton, activity.bookshelvesBackStackButton
                ).hideViews()
                listOf(activity.bookshelvesBackButton).enableViews()
                listOf(activity.bookshelvesEditButton).disableViews()
                activity.bookshelvesBackButton.setText(R.string.bookshelves_toolbar_action_back)
                activity.bookshelvesLogo.visibility = View.INVISIBLE
                activity.bookshelvesTitleView.setText(R.string.title_bookshelf_edit)
                activity.bookshelvesTitleView.visibility = View.VISIBLE
                activity.extraLayout.visibility = View.GONE
                activity.supportFragmentManager.fragments.filter {
                    it?.isVisible ?: false
                }.forEach {
                    (it as? BookshelfEditController)?.setEditMode(false)
                    (it as? ToggleSetting)?.isEnabled = true
                }
                UiUtils.hideKeyboard(activity)
            }

            // Search and edit taps keep EDIT, so nothing changes until back is pressed.
            override fun searchButtonClicked() = this
            override fun editButtonClicked() = this
            // Returns the mode that opened EDIT. previous is written by each editButtonClicked,
            // and because enum constants are shared it keeps its value across activity instances.
            override fun backButtonClicked() = previous ?: VIEW
        },

        SERIES {
            // Series page of the bookshelf: settings, search and the text back button hide, edit
            // is enabled and the back-stack button shows. Visible fragments leave edit mode with
            // their toggles off.
            override fun applyToViews(activity: StoreWebViewActivityComics) {
                listOf(
                    activity.bookshelvesSettingButton, activity.bookshelvesSearchButton,
                    activity.bookshelvesBackButton
                ).hideViews()
                listOf(
                    activity.bookshelvesEditButton
                ).enableViews()
                activity.bookshelvesBackStackButton.visibility = View.VISIBLE
                activity.updateBackButton()
                activity.bookshelvesLogo.visibility = View.VISIBLE
                activity.bookshelvesTitleView.visibility = View.INVISIBLE
                activity.extraLayout.visibility = View.GONE
                activity.supportFragmentManager.fragments.filter {
                    it?.isVisible ?: false
                }.forEach {
                    (it as? BookshelfEditController)?.setEditMode(false)
                    if (it is ToggleSetting && it.isEnabled) {
                        it.isEnabled = false
                    }
                }
                UiUtils.hideKeyboard(activity)
            }

            // SERIES is the only constant that answers true by itself. EDIT, SEARCH and WEBDETAIL
            // answer through their previous mode.
            override fun isForSeries() = true

            override fun searchButtonClicked() = this
            override fun editButtonClicked(): ActionBarMode {
                EDIT.previous = this
                return EDIT
            }

            // Back from a series page returns to the mode recorded when openSeries ran, usually
            // VIEW.
            override fun backButtonClicked() = previous ?: VIEW
        },

        WEBDETAIL {
            // Web detail page of the bookshelf: search, the text back button and edit hide, while
            // settings stays enabled and the back-stack button shows. Visible fragments leave edit
            // mode with their toggles off.
            override fun applyToViews(activity: StoreWebViewActivityComics) {
                listOf(
                    activity.bookshelvesSearchButton, activity.bookshelvesBackButton,
                    activity.bookshelvesEditButton
                ).hideViews()
                listOf(
                    activity.bookshelvesSettingButton
                ).enableViews()
                activity.bookshelvesBackStackButton.visibility = View.VISIBLE
                activity.updateBackButton()
                activity.bookshelvesLogo.visibility = View.VISIBLE
                activity.bookshelvesTitleView.visibility = View.INVISIBLE
                activity.extraLayout.visibility = View.GONE
                activity.supportFragmentManager.fragments.filter {
                    it?.isVisible ?: false
                }.forEach {
                    (it as? BookshelfEditController)?.setEditMode(false)
                    if (it is ToggleSetting && it.isEnabled) {
                        it.isEnabled = false
                    }
                }
                UiUtils.hideKeyboard(activity)
            }

            override fun searchButtonClicked() = this
            override fun editButtonClicked(): ActionBarMode {
                EDIT.previous = this
                return EDIT
            }

            // Back from a detail page returns to the mode recorded when openWebDetail ran.
            override fun backButtonClicked() = previous ?: VIEW
        };

        /**
         * Assigning actionBarMode does not change any view; this call is what applies the state.
         */
        abstract fun applyToViews(activity: StoreWebViewActivityComics)
        abstract fun searchButtonClicked(): ActionBarMode
        abstract fun editButtonClicked(): ActionBarMode
        abstract fun backButtonClicked(): ActionBarMode

        /**
         * Follows the previous chain. For example, EDIT with previous SERIES answers true, and
         * EDIT with previous VIEW answers false. onLogoutComplete relies on this to walk back out
         * of every series-related mode.
         */
        open fun isForSeries(): Boolean {
            return previous?.isForSeries() ?: false
        }

        /**
         * Enum constants are process-wide singletons, so this value is shared by every activity
         * instance and outlives any one of them.
         */
        var previous: ActionBarMode? = null
    }

    /**
     * Holds shared purchase state, the resume delay, intent builders and checks, and accessors
     * that the helper classes of this package use to reach private members of an instance.
     */
    companion object {
        /**
         * This lives in the companion object, so it is shared by every instance of the activity
         * and outlives any one of them. It is written when a coin purchase starts and read when it
         * completes.
         */
        var purchaseHelper: CoinPurchase? = null
        /**
         * Simple class name, returned by getTag.
         */
        val TAG = StoreWebViewActivityComics::class.java.simpleName

        /**
         * Delay in milliseconds; 500L is half a second. It stays 500 until a plain launch
         * overwrites it with the splash_time_millisec resource; onResume also waits this long
         * before onDelayedResume.
         */
        private var delayMillis = 500L

        /**
         * Sends one purchase event through AppsFlyerLib with the content id, revenue and currency.
         * A null purchase returns before anything is sent.
         */
        fun trackPurchase(purchase: CoinPurchase?, context: Context) {
            purchase ?: return
            val prop = HashMap<String, Any?>()
            prop["af_content_id"] = purchase.contentId
            prop["af_revenue"] = purchase.price
            prop["af_currency"] = purchase.currency
            AppsFlyerLib.getInstance().trackEvent(context, AppFlyerConst.Event.EVENT_NAME.event, prop)
        }

        /**
         * Builds an intent that opens the given content. FLAG_ACTIVITY_CLEAR_TOP clears the
         * activities above an existing instance of this activity in the task.
         */
        fun newIntentForContentId(context: Context, contentId: Long): Intent {
            val intent = Intent(context, StoreWebViewActivityComics::class.java)
            intent.putExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, contentId)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }

        /**
         * Builds an intent that opens a URL, with the same CLEAR_TOP flag as
         * newIntentForContentId.
         */
        fun newIntentForUrl(context: Context, url: String): Intent {
            val intent = Intent(context, StoreWebViewActivityComics::class.java)
            intent.putExtra(ExtraKey.OPEN_TARGET_URL.keyName, url)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }

        fun hasContentIdExtra(intent: Intent): Boolean {
            return intent.hasExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName)
        }

        fun hasUrlExtra(intent: Intent): Boolean {
            return intent.hasExtra(ExtraKey.OPEN_TARGET_URL.keyName)
        }

        /**
         * An intent that opens a target: a content id or a URL.
         */
        fun isOpenTargetIntent(intent: Intent): Boolean {
            return hasContentIdExtra(intent) || hasUrlExtra(intent)
        }

        /**
         * Marks the intent so that, on a reselect of the comics tab, its URL loads through
         * loadUrl2 once. The flag is read into openBlankPageFromViewer and cleared after use.
         */
        fun markOpenBlankPage(intent: Intent): Intent {
            intent.putExtra(ExtraKey.OPEN_BLANK_PAGE_FROM_VIEWER.keyName, true)
            return intent
        }

        /**
         * Null fields become empty strings and a null price becomes 0.0, so the event always
         * carries all four values. A null purchase sends nothing.
         */
        fun logPurchase(purchase: CoinPurchase?) {
            purchase?.let {
                ReproAnalytics.trackPurchase(
                    purchase.contentId ?: "",
                    purchase.contentTitle ?: "",
                    purchase.currency ?: "",
                    purchase.price?.toDouble() ?: 0.0
                )
            }
        }

        /**
         * A null product, or a product with a null id, returns before any client is created.
         */
        fun loadPurchaseItems(context: Context, product: BookProduct?) {
            val productId = product?.id ?: return
            val client = CashierFactory.createIabClient(context)
            // Queries only this one product ID. The result is not used here.
            client.fetchProductsByIds(listOf(productId))
        }

        // Accessors used by the helper classes of this package.
        fun getTag(): String = TAG

        /**
         * Stores the advertising id info that fragmentCallbacks later hands to pages through
         * getAdInfo.
         */
        fun setAdvertisingInfo(activity: StoreWebViewActivityComics, info: AdvertisingIdClient.Info?) {
            activity.advertisingInfo = info
        }

        /** Shows the message in the error dialog. */
        fun openUrlDirect(activity: StoreWebViewActivityComics, message: String) {
            activity.showErrorMessage(message)
        }

        /** The screen name that analytics events of this screen carry. */
        fun getSessionUrl(activity: StoreWebViewActivityComics): String = activity.currentScreenName()

        /** The coins that the first-login campaign gives (the reward_first_login cookie). */
        fun getRetryCount(activity: StoreWebViewActivityComics): Int = activity.rewardFirstLogin

        /** The record of the coin reward dialog having been shown. */
        fun getStoreSettings(activity: StoreWebViewActivityComics): PassedFlagStore = activity.storeSetting

        /**
         * Reads the coin dialog field, which only these two accessors touch.
         */
        fun getAdViewOrNull(activity: StoreWebViewActivityComics): CoinDialog? = activity.adView

        fun setAdView(activity: StoreWebViewActivityComics, adView: CoinDialog?) {
            activity.adView = adView
        }

        /**
         * True once hideLoadingView has closed the launch reward's loading view.
         */
        fun isPollingStopped(activity: StoreWebViewActivityComics): Boolean = activity.isLoadFinished

        /**
         * Returns loadRetryCount, the polling counter of the launch reward.
         */
        fun getPageIndex(activity: StoreWebViewActivityComics): Int = activity.loadRetryCount

        /**
         * Lets the polling task advance loadRetryCount. loadVideoRewardAd resets it to 0 before
         * the polling starts.
         */
        fun setPageIndex(activity: StoreWebViewActivityComics, index: Int) {
            activity.loadRetryCount = index
        }

        /**
         * The main-looper handler created in onCreate. Reading it before onCreate has run throws,
         * since the field is lateinit.
         */
        fun getHandler(activity: StoreWebViewActivityComics): Handler = activity.handler

        /**
         * hideLoadingView also sets isLoadFinished and resets the counter, which ends the polling.
         */
        fun hideLoading(activity: StoreWebViewActivityComics) {
            activity.hideLoadingView()
        }

        /**
         * Shows the launch reward's retry dialog, dismissing an earlier progress dialog under the
         * same tag first.
         */
        fun showRetryPlayVideoLaunchDialog(activity: StoreWebViewActivityComics) {
            activity.showRetryVideoLaunchDialog()
        }

        fun showRestoreSuccessDialog(activity: StoreWebViewActivityComics) {
            activity.showRestoreSuccessDialog()
        }

        /**
         * Back in the bookshelf toolbar: the pending action 14 is recorded, then back runs.
         */
        fun onStoreRefresh(activity: StoreWebViewActivityComics) {
            activity.pendingTab = 14
            activity.navigateBack()
        }

        /**
         * A finished sync reloads every bookshelf list, whatever its sort key, because false is
         * passed.
         */
        fun handleSyncSuccess(activity: StoreWebViewActivityComics) {
            activity.refreshBookshelfLists(false)
        }
    }

    /**
     * Root layout. isDialogShowing compares its height with the window's to tell when the soft
     * keyboard has opened.
     */
    private var rootView: LinearLayout? = null
    private lateinit var toolbar: Toolbar
    private lateinit var searchButton: ImageButton
    private lateinit var myPageButton: ImageButton
    private lateinit var bookshelfButton: ImageButton
    private lateinit var bookshelfButtonToolbar: View
    private lateinit var levelText: TextView
    private lateinit var topButton: ImageButton
    private lateinit var seriesButton: ImageButton
    private lateinit var comicsButton: ImageButton
    private lateinit var shopButton: ImageButton
    /**
     * Each tab fragment is lateinit and assigned in showTab the first time its tab is shown.
     * Reading a field before then throws UninitializedPropertyAccessException, which is why
     * several methods check isInitialized or look the fragment up by container id first.
     */
    private lateinit var storeWebViewTopFragment: StoreWebViewFragment // マンガトップ画面
    private lateinit var storeWebViewSeriesFragment: StoreSeriesWebViewFragment //シリーズページWebView
    private lateinit var storeWebViewComicsFragment: ComicsWebViewFragment //レンタル一覧
    private lateinit var storeWebViewFavoriteFragment: FavoriteWebViewFragment //ショップ
    /**マイ本棚の表示フラグメント  */
    private lateinit var bookshelvesFragment: BookshelvesFragment
    private lateinit var storeWebViewMonthlyPlanFragment: MonthlyPlanFragment //月額プラン
    /**
     * loaded is true only between onResume and onPause. A refresh requested while not loaded
     * sets pendingRefresh and runs on the next resume.
     */
    private var loaded = false
    /**
     * Coin dialog, read and written only through the companion accessors.
     */
    private var adView: CoinDialog? = null
    /**
     * Created on the first static ad request and reused for later ones.
     */
    private var bannerView: StaticAdDialog? = null
    /**
     * Checks rental expiry before a book opens; created near the end of onCreate.
     */
    private lateinit var rentalContentExpirationValidator : RentalContentExpirationValidator
    /**
     * Set by AdvertisementCallback.onFinished while the activity is paused, and consumed by the
     * next onResume.
     */
    private var pendingRefresh = false

    /**
     * Full-screen cover shown while the launch reward loads. While it is visible,
     * isGlobalMenuLocked keeps the global menu from showing.
     */
    private lateinit var loadingView: RelativeLayout
    private lateinit var loadingProgress: ProgressBar
    /**
     * ネットワーク状態監視用ブロードキャストレシーバのインスタンス
     */
    private var networkStatusReceiver: NetworkingStatusSynBroadcastReseiver? = null

    /**
     * The bottom tab bar. showGlobalMenu and hideGlobalMenu each return early when it is already
     * in the requested state, so an animation never replays.
     */
    private lateinit var globalMenu: RelativeLayout
    private lateinit var backButton: ImageButton // 通常のバックボタン
    /**
     * Overlay whose TouchBlockListener consumes every touch that reaches it.
     */
    private lateinit var viewPreventGlobal: View
    /**
     * Id of the coin product being bought. clearBuyingState clears it, and onFinished uses it to
     * fetch the product again.
     */
    private var pendingProductId: String? = null
    /**
     * Id of the subscription product being bought. clearRentalState clears it.
     */
    private var pendingRentalUrl: String? = null
    /**
     * Guard shared by coin and subscription purchases: while it is true, onBuyCoin and
     * onSubscribeProduct return at once. clearBuyingState and clearRentalState both reset it.
     */
    private var pendingRestore = false

    /**
     * Set when the cashier asks for a coin retry. It is answered and then nulled when the retry
     * dialog closes or a button is pressed, and also nulled in onDestroy.
     */
    private var buyingHandler: ConfirmCallback? = null
    /**
     * Set when the cashier asks to confirm a subscription receipt retry. It is answered and then
     * nulled by the RETRY_BOOK_DIALOG handlers.
     */
    private var buyingDialog: ConfirmationCallback? = null
    /**
     * Timer of the delayed resume. Each onResume assigns a new one, and onDestroy unsubscribes the
     * one assigned last.
     */
    private var subscription: Subscription? = null
    /**
     * Created in onCreate with this activity. contentList wraps it, so state saving and restoring
     * and the login callbacks go through it.
     */
    private lateinit var sessionComposable: ActivityHostPresenter
    /**
     * 広告IDを持たせておるフィールド
     */
    private var advertisingInfo: AdvertisingIdClient.Info? = null
    /**
     * Set from the OPEN_BLANK_PAGE_FROM_VIEWER extra at each launch or new intent. It is cleared
     * when the comics tab loads a URL.
     */
    private var openBlankPageFromViewer: Boolean = false
    private var onNewIntentFromClickTag: Boolean = false
    private var onNewIntentFromClickShelf: Boolean = false
    /**
     * Set when a purchase is cancelled; the background then stays white.
     */
    private var isForegroundLive = false
    /**
     * While true, every back press is ignored. It is cleared once a content load settles.
     */
    var isBackBlocked: Boolean = false
    /**
     * The bookshelf toolbar views are public so the ActionBarMode constants can change them.
     */
    lateinit var bookshelvesSettingButton: ImageButton
    lateinit var bookshelvesSearchButton: ImageButton
    lateinit var bookshelvesEditButton: ImageButton
    lateinit var bookshelvesBackButton: Button
    lateinit var bookshelvesBackStackButton: ImageButton // 本棚への遷移＆戻るボタン
    lateinit var bookshelvesLogo: ImageView
    lateinit var bookshelvesTitleView: TextView
    lateinit var bookshelvesToolbar: Toolbar
    /**
     * The bar under the bookshelf toolbar; every action bar mode keeps it hidden.
     */
    lateinit var extraLayout: View
    /* ************************************************ Video Reward ************************************************ */
    private var exitPending = false
    /**
     * Assigned on the first launch reward. The dialog handlers check isInitialized before using
     * it.
     */
    private lateinit var videoRewardLaunch: LaunchRewardAd
    /**
     * Callback of the current launch reward. It is replaced on each launch.
     */
    private var rewardAdCallback: RewardAdCallback? = null
    /**
     * The last result dialog. Its visible flag is false while the activity is resumed and true
     * after onStop.
     */
    private lateinit var resultFragment: ResultDialogFragment

    /** フォアグランド判断クラス  */
    private var foregroundListener: ForegroundBackgroundListener? = null

    /**
     * Created on the main looper in onCreate. onFirstResume, loadVideoRewardAd and postToHandler
     * post to it.
     */
    private lateinit var handler: Handler
    /**
     * True once the launch reward's loading view has been hidden; the polling stops then.
     */
    private var isLoadFinished = false
    /**
     * Seconds counted by the polling while the launch reward loads.
     */
    private var loadRetryCount = 0
    /**
     * When true, the next onResume skips the header coin redraw. onResume always resets it to
     * false afterwards.
     */
    private var skipCoinRefresh = false

    // レベル
    private var currentLevel: Int? = 0

    private val facebookAuthPath: String = "/accounts/auth/facebook"
    /**
     * Preference flag recording that the database-ready message has been shown. After it is set,
     * that message never shows again.
     */
    private val databaseOpenedKey = "pref_show_dialog_flag"
    /**
     * Preference key of the accepted terms version. isEulaAccepted counts only the value "1" as
     * accepted.
     */
    private val eulaVersionKey = "AcceptEULAVersion"

    /**
     * A path part of the creator-support (yell) pages; a viewer opened from such a page is told so.
     */
    private val yellCreatorPath: String = "yell_creator"
    /**
     * Host that a custom-scheme link must have for isHostQueryLink to take its url query.
     */
    internal val comicsHost: String = "webview"
    /**
     * A custom-scheme intent whose whole data string equals this opens the system settings page of
     * this app.
     */
    private val notificationSettingUrl = "fuz://notification-setting"
    /**
     * A custom-scheme intent whose whole data string equals this starts the launch video reward
     * through loadAdlimeLaunches.
     */
    private val playRewardVideoUrl = "fuz://play_reward_video2"
    /**
     * Screen name sent with the screen start and stop logs in onResume and onPause.
     */
    override val readerAnalyticsScreenName: String by lazy {
        getString(R.string.screen_name_store)
    }

    /**
     * The tab and menu action that runs once the current page allows leaving it: 1 bookshelf,
     * 2 store top (logo), 3 my page, 5 reselect the tab, 9 search, 10-13 and 19 the tabs, 14 back.
     * -1 means nothing pending.
     */
    private var pendingTab = -1

    /**
     * Created lazily with this activity as its context, and reused for the activity's lifetime.
     * The tutorial's record; while it is not passed, the coin reward and the static ad wait.
     */
    private val activeWebController: FlagStore by lazy { TutorialPrefStore(this) }
    /**
     * Receives local broadcasts only. It is registered in onCreate for the two actions below and
     * unregistered in onDestroy.
     */
    private val seriesDetailReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "OPEN_TARGET_SERIES_ID" -> {
                    // When the comics tab is showing, its web view is made visible first, then the
                    // series intent is handled; on any other tab only the intent is handled.
                    // 12 = コミックスタブ
                    if (currentTab == 12) {
                        storeWebViewComicsFragment.showWebView()
                    }
                    handleSeriesIntent(intent)
                }
                // Runs the page scripts that refresh product info and the coin counter in the
                // current tab.
                ReadingStatusSyncBroadcastReceiver.actionUpdateProductInfo -> {
                    updateProductInfo()
                    refreshCoinDisplay()
                }
                else -> { /** nop */ }
            }
        }
    }
    /**
     * Name of the query parameter that carries the page to open. isHostQueryLink checks it and
     * buildUrlFromIntent reads it.
     */
    private val queryParamName = "url"
    /**
     * Lazy, so sessionComposable must be assigned before the first save or restore call; onCreate
     * assigns it.
     */
    private val contentList: List<ActivityHost> by lazy { listOf(sessionComposable) }

    /**
     * Read from the OPEN_TARGET_CONTENT_ID extra, with -1 when it is absent. Most tab actions in
     * handlePendingTabAction reset it to -1.
     */
    private var lastSeriesId: Long = -1
    /**
     * Created lazily with this activity as its context, and reused for the activity's lifetime.
     * The record of the coin reward dialog having been shown.
     */
    private val storeSetting: PassedFlagStore by lazy { CoinRewardPrefStore(this) }

    /**
     * 0 matches no tab key, so the first switchTab call always takes the full show path instead of
     * the reselect path. 12 is the comics tab that seriesDetailReceiver checks for. defaultTab
     * holds the tab shown before the current one (10 at first).
     */
    private var currentTab = 0
    /**
     * Back from the bookshelf root calls switchTab with this value, which returns to the tab shown
     * before the bookshelf.
     */
    private var defaultTab = 10
    @JvmField
    var actionBarMode = ActionBarMode.VIEW

    /** The callbacks of the tab fragments. */
    private val fragmentCallbacks by lazy { FragmentCallbacks() }

    /**
     * Builds the screen for a fresh launch: terms and splash, view binding, the first tab chosen
     * from the intent, receivers, the database check and the bookshelf toolbar, in that order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the activity is recreated, the method returns before setContentView, so no view or
        // lateinit field is set here. onRestoreInstanceState then passes the saved bundle to
        // contentList.
        if (savedInstanceState != null) {
            return
        }
        this.setContentView(R.layout.activity_store_web_view_comics)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//ユーザが向きを変えても縦画面固定
        // Main-looper handler used by onFirstResume, the launch reward polling and postToHandler.
        handler = Handler(Looper.getMainLooper())

        // ライセンスダイアログ表示
        if (!isEulaAccepted()) {
            // The terms dialog calls back onConfirm on this activity, which stores the accepted
            // version and continues the start-up.
            val licenseDialog = TermsOfServiceDialog()
            val arguments = Bundle()
            arguments.putInt("alert_dialog_view", R.layout.dialog_license_agreement)
            licenseDialog.arguments = arguments
            licenseDialog.callback = this
            UiUtils.showDialogSafely(this, licenseDialog, "LICENSE_DIALOG")
        }
        // forceLogoutShown belongs to the base class. Product details are fetched with the AUTO
        // receipt type only while it is not set.
        if (!forceLogoutShown.get()) {
            CashierFactory.fetchProductDetails(this, BookReceiptType.AUTO)
        }

        // 通常起動時はスプラッシュ画面を表示する
        if (!hasContentIdExtra(intent) && !hasUrlExtra(intent) && !hasStoreScheme(intent) && !hasWebHostUri(intent) && !isPushNotificationIntent(intent) && !hasTabClickExtra(intent) && !hasCustomSchemeData(intent)) {
            // A plain launch (no content id, URL, store scheme, host link, push, tab click or
            // custom-scheme data) shows the splash for splash_time_millisec. Because delayMillis
            // lives in the companion, this longer value also delays onDelayedResume after every
            // later resume.
            delayMillis = resources.getInteger(R.integer.splash_time_millisec).toLong() // スプラッシュ画面を表示する時間をセット
            val splashFragment = SplashScreenFragment.newInstance(delayMillis)
            splashFragment.listener = this
            UiUtils.showDialogSafely(this, splashFragment, "splash")
            // A plain launch that still carries a push id or the REPRO flag is logged as a push
            // open. For REPRO alone the notification id may be null.
            if (intent.hasExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName) || intent.hasExtra(ExtraKey.REPRO.keyName)) {
                sendAppLaunchLog("Push通知開封", intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName))
            } else {
                sendAppLaunchLog("起動", intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName))
            }
        } else {
            // A targeted launch skips the splash. reloadIfConnected only checks external storage
            // and may switch to internal storage.
            reloadIfConnected()

            // A store-scheme or custom-scheme link is logged as a custom URL scheme launch.
            if (hasStoreScheme(intent) || hasCustomSchemeData(intent)) {
                sendAppLaunchLog("カスタムURLスキーム")
            }
            if (hasWebHostUri(intent)) {
                // A deep link to the service host is logged with its full data string as the URL.
                sendAppLaunchLog("ディープリンク", null, intent.dataString)
            }
            if (isPushNotificationIntent(intent)) {
                sendAppLaunchLog("Push通知開封", intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName), intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName))
            }
            // With no splash covering the screen, the window background turns white at once.
            window.decorView.setBackgroundColor(Color.WHITE)
        }

        val root = findViewById<LinearLayout>(R.id.root_view_comics)
        rootView = root
        // Watches layout changes to hide the global menu while the soft keyboard is open.
        root.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener())
        levelText = findViewById<TextView>(R.id.level_text_view)
        toolbar = findViewById<Toolbar>(R.id.store_toolbar)
        setSupportActionBar(toolbar)
        searchButton = findViewById<ImageButton>(R.id.store_search_button)
        // Each toolbar and menu button carries a pending action code (see pendingTab). The search
        // button requests 9.
        searchButton.setOnClickListener(TabCodeClickListener(9))
        myPageButton = findViewById<ImageButton>(R.id.store_my_page_button)
        myPageButton.setOnClickListener(TabCodeClickListener(3))
        backButton = findViewById<ImageButton>(R.id.store_back_button)
        // The store back button starts hidden. updateBackButton(Boolean) and onSetVisible show it
        // when the page has history.
        backButton.visibility = View.GONE
        backButton.setOnClickListener(TabCodeClickListener(14))
        loadingView = findViewById<RelativeLayout>(R.id.view_loading_video)
        loadingProgress = findViewById<ProgressBar>(R.id.progress_video)
        loadingView.visibility = View.GONE
        loadingProgress.visibility = View.GONE
        globalMenu = findViewById<RelativeLayout>(R.id.store_global_menu)
        // This runs before any tab is chosen: currentTab is still 0, so the bookshelf check does
        // not apply and the menu shows if the network is up.
        showGlobalMenu(false, true)
        topButton = findViewById<ImageButton>(R.id.store_gm_top_button)
        topButton.setImageResource(R.drawable.ic_top_selected)
        topButton.setOnClickListener(TabCodeClickListener(10))
        seriesButton = findViewById<ImageButton>(R.id.store_gm_series_button)
        seriesButton.setOnClickListener(TabCodeClickListener(11))
        comicsButton = findViewById<ImageButton>(R.id.store_gm_comics_button)
        comicsButton.setOnClickListener(TabCodeClickListener(12))
        shopButton = findViewById<ImageButton>(R.id.store_gm_favorite_button)
        shopButton.setOnClickListener(TabCodeClickListener(13))
        // The global menu's fifth button opens the monthly plan tab (19).
        bookshelfButton = findViewById<ImageButton>(R.id.store_gm_bookshelves_button)
        bookshelfButton.setOnClickListener(TabCodeClickListener(19))

        bookshelfButtonToolbar = findViewById<View>(R.id.store_book_button)
        // The store toolbar's bookshelf button requests action 1, which opens the bookshelf tab.
        bookshelfButtonToolbar.setOnClickListener(TabCodeClickListener(1))

        // The bookshelf toolbar is bound before the first tab is shown, because switchTab and the
        // action bar modes use its views.
        bookshelvesToolbar = findViewById<Toolbar>(R.id.bookshelves_toolbar)
        extraLayout = findViewById<View>(R.id.bookshelves_extra_layout)
        bookshelvesLogo = bookshelvesToolbar.findViewById<ImageView>(R.id.logo_image_view)
        // The bookshelf logo requests action 2, which opens the store top with its root URL.
        bookshelvesLogo.setOnClickListener(TabCodeClickListener(2))
        bookshelvesTitleView = bookshelvesToolbar.findViewById<TextView>(R.id.title)
        // Default title text. EDIT mode replaces it with the edit label.
        bookshelvesTitleView.text = getString(R.string.title_bookshelf_contents_in_series)
        bookshelvesSettingButton = bookshelvesToolbar.findViewById<ImageButton>(R.id.bookshelves_setting_button)
        bookshelvesSettingButton.setOnClickListener(SettingsMenuClickListener())
        bookshelvesSearchButton = bookshelvesToolbar.findViewById<ImageButton>(R.id.bookshelves_search_button)
        bookshelvesSearchButton.setOnClickListener(SearchButtonListener(this))
        bookshelvesEditButton = bookshelvesToolbar.findViewById<ImageButton>(R.id.bookshelves_edit_button)
        bookshelvesEditButton.setOnClickListener(EditButtonListener(this))
        bookshelvesBackButton = bookshelvesToolbar.findViewById<Button>(R.id.bookshelves_back_button)
        bookshelvesBackButton.setOnClickListener(BackButtonListener(this))
        bookshelvesBackStackButton = bookshelvesToolbar.findViewById<ImageButton>(R.id.bookshelves_back_stack_button)
        // The back-stack button of the bookshelf toolbar is wired to ReloadButtonListener.
        bookshelvesBackStackButton.setOnClickListener(ReloadButtonListener(this))

        // Must be created before the first onSaveInstanceState, since contentList is built from
        // it.
        sessionComposable = ActivityHostPresenter(this)

        //ストアフラグメントの生成
        if (hasStoreScheme(intent)) {
            // A store-scheme link opens in the comics tab through handleStoreIntent.
            handleStoreIntent(intent)
        } else if ((!hasWebHostUri(intent) && !isPushNotificationIntent(intent)) && !isHostQueryLink(intent)) {
            if (hasUrlExtra(intent)) {
                // A URL extra opens in the comics tab.
                switchTab(12, intent.getStringExtra(ExtraKey.OPEN_TARGET_URL.keyName))
            } else if (hasTabClickExtra(intent)) {
                // A TAB_CLICK extra with no int value opens tab 10.
                switchTab(intent.getIntExtra(ExtraKey.TAB_CLICK.keyName, 10), null)
            } else {
                LogUtils.logDebug("WebView will open store top")
                switchTab(10, getStoreUrl().toString())
            }
        } else {
            // Reaching here means the intent is a host deep link, a push or a host query link. The
            // push URL falls back to an empty string, which matches no pattern and leads to the
            // store top.
            val pushNoticeURLString: String =
                    when {
                        hasWebHostUri(intent) -> intent.data.toString()
                        isHostQueryLink(intent) -> buildUrlFromIntent(intent)
                        else -> intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName) ?: ""
                    }
            // A series page of the service host and a query link open in the store top tab (the
            // first switchTab sets currentTab); anything else opens the store top page.
            when {
                Pattern.compile("^((http|https)://comics.example/series/)[A-Z0-9]+$").matcher(pushNoticeURLString)
                        .matches() -> {
                    switchTab(10, pushNoticeURLString)
                }
                isHostQueryLink(intent) -> {
                    switchTab(10, pushNoticeURLString)
                }
                else -> switchTab(10, getStoreUrl().toString())
            }
        }

        // The notification-settings link opens the system app details screen on top of the store.
        if (isPushIntent(intent)) {
            openAppSettings()
        }
        // The reward-video link starts the launch reward, but only when a launch ad id is already
        // known.
        if (isSeriesDataString(intent)) {
            loadAdlimeLaunches()
        }

        startCoinBuyingFlow(this)

        // Reports connectivity changes to NetworkStatusListener. It is unregistered in onDestroy.
        networkStatusReceiver = NetworkingStatusSynBroadcastReseiver.create(this, NetworkStatusListener())

        val intentFilter = IntentFilter()
        intentFilter.addAction("OPEN_TARGET_SERIES_ID")
        intentFilter.addAction(ReadingStatusSyncBroadcastReceiver.actionUpdateProductInfo)
        // LocalBroadcastManager delivers only broadcasts sent inside this app.
        LocalBroadcastManager.getInstance(this).registerReceiver(seriesDetailReceiver, intentFilter)
        // NoOpStoreCallback is passed as the dismiss listener of both database dialogs.
        val listener = NoOpStoreCallback()
        // DB初期化
        val isRealmFilesReady = RealmFiles.isReady(this)
        val isApiRealmAvailable = ApiFactory.isRealmAvailable(this)
        // If either store is not ready, both are reset and the database error dialog shows.
        // Otherwise the success dialog shows once, and databaseOpenedKey records that it has been
        // shown.
        if (!isRealmFilesReady || !isApiRealmAvailable) {
            RealmFiles.initialize(this)
            ApiFactory.clearRealm(this)
            showErrorDialog(getString(R.string.dialog_msg_open_database_error), listener)
        } else {
            val pref = PreferenceManagerFix.getDefaultSharedPreferences(this)
            // 一度も通知していないなら、初期化済み、と通知する
            if (!pref.getBoolean(databaseOpenedKey, false)) {
                showErrorDialog(getString(R.string.dialog_msg_open_database_success), listener)
                pref.edit().putBoolean(databaseOpenedKey, true).apply()
            }
        }

        // Created here, after the tab is chosen. The bookshelf dialog handlers that use it run
        // only on later user actions.
        rentalContentExpirationValidator = RentalContentExpirationValidator(this)

        // setSupportActionBar runs a second time, so the bookshelf toolbar replaces the store
        // toolbar as the support action bar.
        setSupportActionBar(bookshelvesToolbar)

        // Applies the current mode to the bookshelf toolbar; actionBarMode starts as VIEW.
        actionBarMode.applyToViews(this)

        // Sets the tab buttons and the back buttons to match the connection state at launch.
        updateNavigationButtons(NetworkHelper.isNetworkAvailable(this))

        lastSeriesId = intent.getLongExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, -1L)
        openBlankPageFromViewer = intent.getBooleanExtra(ExtraKey.OPEN_BLANK_PAGE_FROM_VIEWER.keyName, false)

        // Loads ad unit ids if neither a launch ad id nor ad settings exist yet.
        loadAdvertisement()

        viewPreventGlobal = findViewById<View>(R.id.view_prevent_click)
        // The overlay consumes every touch that reaches it.
        viewPreventGlobal.setOnTouchListener(TouchBlockListener())

        // Fetches the user level from the coin API and shows it in levelText when the response
        // arrives.
        updateLevel()

        // アプリのフォアグランド/バックグランド遷移を検知するリスナーを登録する。
        ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundBackgroundListener(this).also { foregroundListener = it })

        // Registers this activity with the analytics helper.
        ReaderAnalytics.setActivity(this)
    }

    /**
     * Handles an intent delivered to the running activity. The steps run in order, and a URL extra
     * or a yell address returns early, skipping any step after it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls see this intent instead of the launch one.
        setIntent(intent)
        // キーが存在する場合、対応する値を取得する
        lastSeriesId = intent.getLongExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, -1L)
        openBlankPageFromViewer = intent.getBooleanExtra(ExtraKey.OPEN_BLANK_PAGE_FROM_VIEWER.keyName, false)
        if (hasStoreScheme(intent)) { // 他のアプリ(URL)からIntentを生成された場合シリーズ一覧画面またはWebViewで該当のコンテンツを表示する
            onNewIntentFromClickShelf = true
            handleStoreIntent(intent)
        }

        //queryあり(リンクをタップして開いた場合)
        if (isHostQueryLink(intent)){
            // A host query link loads its built URL into the current tab.
            handleIntent(intent)
        }

        // 通知設定を開くインテント
        if (isPushIntent(intent)) {
            // The notification-settings link opens the system app details screen.
            openAppSettings()
        }

        if (isSeriesDataString(intent)) {
            // The reward-video link starts the launch reward, if an ad id is known.
            loadAdlimeLaunches()
        }

        // A URL extra loads into the current tab and ends the handling, so a tab click or yell
        // address in the same intent is ignored.
        if(hasUrlExtra(intent)){
            onNewIntentFromClickTag = true
            handleIntent(intent)
            return
        }else{
            //リンクから開いた場合
            if (hasWebHostUri(intent) || isPushNotificationIntent(intent)) { // 他のアプリ(URL)からIntentを生成された場合シリーズ一覧画面またはWebViewで該当のコンテンツを表示する
                // push通知から開いた場合
                val linkUrl = if(hasWebHostUri(intent)) intent.dataString else intent.getStringExtra(
                    ExtraKey.PUSH_NOTIFICATION_URL.keyName)
                // URLに対応するタブIDを取得
                val anchor= findTabIdByUrl(linkUrl)
                if(anchor!=null){
                    // A link equal to a tab's root URL switches to that tab and loads it. For
                    // example, the rental root URL gives 12. Any other link loads into the current
                    // tab.
                    navigateTab(anchor, linkUrl)
                }else{
                    // 対応するタブなし
                    navigateTab(-1, linkUrl)
                }
            }

        }

        // A TAB_CLICK with no value opens 10. If it names the current tab, switchTab reloads that
        // tab's default page.
        if (hasTabClickExtra(intent)) { // タブをクリックしたら実行
            val tabId = intent.getIntExtra(ExtraKey.TAB_CLICK.keyName, 10)
            switchTab(tabId, null)
        }

        // YELL!作品マンガエンドのView
        val address = intent.extras?.getString(ExtraKey.YELL_FROM_END_PAGE_VIEWER.keyName, null)
        // Only an address on the service host loads, and it loads into the current tab; any other
        // address is dropped.
        if (address != null && isWebHostUri(Uri.parse(address))) {
            switchTab(currentTab, address)
            return
        }
    }

    /**
     * On each resume: analytics, ad state, the sync receiver, the header coins, the delayed
     * start-up steps, a pending reward content and the update check.
     */
    override fun onResume() {
        super.onResume()
        // Marks the rewarded ad as no longer on screen.
        RewardedVideoAdManager.getInstance(this).showing = false
        if (this::resultFragment.isInitialized) {
            // The result dialog is flagged as not visible while the activity is resumed.
            resultFragment.visible = false
        }
        ReaderAnalytics.send(ScreenLog.start(readerAnalyticsScreenName))
        // A login change while away sends the user back to the store top.
        sessionComposable.runIfVisible {
            openStoreTop()
        }
        // The advertising id is fetched on every resume. AdvertisingIdCallback stores it, and a
        // failure is ignored.
        fetchAdvertisingId(this).done(AdvertisingIdCallback(this)).fail(NoOpDoneCallback())
        // The previous sync receiver is unregistered before a new one is created, so repeated
        // resumes replace the receiver instead of adding one more.
        allContentSyncReceiver?.unregister()
        allContentSyncReceiver = AllContentSyncBroadcastReceiver.create(this, SyncCompletionListener(this))
        if(!skipCoinRefresh){
            // Only the four store web tabs redraw the header coin here. The monthly plan tab (19)
            // and the bookshelf do not.
            when(currentTab){
                10 -> storeWebViewTopFragment.renderHeaderCoin()
                11 -> storeWebViewSeriesFragment.renderHeaderCoin()
                12 -> storeWebViewComicsFragment.renderHeaderCoin()
                13 -> storeWebViewFavoriteFragment.renderHeaderCoin()
            }
        }

        skipCoinRefresh = false

        // Waits delayMillis on the main thread, 500 ms by default or the splash time after a plain
        // launch, then runs onDelayedResume and enables in-app messages.
        subscription = Completable.timer(delayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(Action0 {
                onDelayedResume()
                Repro.enableInAppMessagesOnForegroundTransition(this)
            })

        // In-store reward ads report to a new AdvertisementCallback, replacing the one set by the
        // last resume.
        VideoRewardAd.getInstance(this).callback = AdvertisementCallback()

        // loaded marks the time between resume and pause. A reward that finished while paused set
        // pendingRefresh, so its content opens now.
        loaded = true
        if (pendingRefresh) {
            pendingRefresh = false
            onFirstResume()
        }
        // If the saved version cannot be applied, the update prompt shows.
        if (!UpdateChecker.applySavedVersion(this)) {
            UpdateChecker.promptUpdate(this)
        }
    }

    override fun onPause() {
        super.onPause()
        ReaderAnalytics.send(ScreenLog.stop(readerAnalyticsScreenName))
        // From here until the next resume, a finished reward is only recorded in pendingRefresh.
        loaded = false
    }

    override fun onStop() {
        super.onStop()
        if (this::resultFragment.isInitialized) {
            // The result dialog is flagged as visible again once the activity stops.
            resultFragment.visible = true
        }
    }

    override fun onDestroy() {
        // The coin retry callback is dropped first, so no retry answer is kept after destruction.
        buyingHandler = null
        super.onDestroy()
        networkStatusReceiver?.unregister()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(seriesDetailReceiver)
        // The process lifecycle outlives this activity, and its observer is an inner class holding
        // this activity, so it must be removed here.
        foregroundListener?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }

        // Only the subscription from the latest onResume is unsubscribed, and only if it has not
        // already finished.
        subscription?.let {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets every host in contentList write its state into the outgoing bundle.
        contentList.forEach { it.onHostSave(outState) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Passes the saved bundle to every host in contentList, which matters because onCreate
        // returns early on recreation.
        contentList.forEach { it.onHostCreate(savedInstanceState) }
    }

    /**
     * Handles returns from the viewer, the bookshelf and settings. The viewer branch refreshes the
     * page and offers a recommendation, a sample result syncs the book, an open-target result
     * loads a product page, and on the bookshelf the selection and the tab are updated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            RequestCode.EPUB_VIEWER.rawValue, RequestCode.BOOKSHELF.rawValue -> {

                // A return from the viewer refreshes product info and coins through the current
                // page's scripts. On the comics tab it also updates the page position.
                if (requestCode == RequestCode.EPUB_VIEWER.rawValue) {
                    updateProductInfo()
                    refreshCoinDisplay()
                    if (currentTab == 12) updateComicsPosition()

                    data?.let {
                        if (it.hasExtra(EpubViewerActivity.ResultBundleKey.RECOMMEND_URL.name)) {
                            val url = it.getStringExtra(EpubViewerActivity.ResultBundleKey.RECOMMEND_URL.name)
                            // A blank recommendation URL shows no dialog.
                            if (!url.isNullOrEmpty()) {
                                val bundle = Bundle().apply { putString("url_recommend", url) }
                                val dialog = RecommendCloseViewerDialog().apply {
                                    arguments = bundle
                                    listener = object : RecommendCloseViewerDialog.UrlListener {
                                        override fun onUrlSelected(recommendUrl: String) {
                                            // A chosen recommendation loads in the current tab.
                                            navigateTab(-1, recommendUrl)
                                        }
                                    }
                                }
                                UiUtils.showDialogSafely(this@StoreWebViewActivityComics, dialog, RecommendCloseViewerDialog.FragmentTag.RECOMMEND_DIALOG.name)
                            }
                        }
                    }
                }
                // A sample content id means a sample read was finished: its cached download is
                // cancelled and the book is synced again. A negative id is ignored.
                if (data?.hasExtra(EpubViewerActivity.ResultBundleKey.SAMPLE_CONTENT_ID.name) == true) {
                    val cid = data.getLongExtra(EpubViewerActivity.ResultBundleKey.SAMPLE_CONTENT_ID.name, -1L)
                    if (cid >= 0) {
                        ContentDownloadCache.cancel(cid)
                        SyncThread(this).syncBook(cid)
                    }
                }
                else if (data != null && isOpenTargetIntent(data)) {
                    // Only a content id builds a target. A result with only a URL extra gives
                    // null, and nothing loads.
                    val targetUrl = if (data.hasExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName)) {
                        val intentContentId = data.getLongExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, -1L)
                        "${getString(R.string.protocol)}://bookstore.example${getString(R.string.path_store_product_detail)}?${getString(
                            R.string.param_store_product_detail
                        )}=${intentContentId}"
                    } else {
                        null
                    }
                    targetUrl?.let { navigateTab(-1, it) }
                }

                // The selection updates below apply only while the bookshelf tab is showing.
                if (currentTab == 1) {
                    val bookshelfPosition = data?.extras?.let { BundleUtils.getLongOrNull(it, EpubViewerActivity.ResultBundleKey.CONTENT_ID.name) }
                    // The content type defaults to FULL when the extras or the type value are
                    // missing.
                    val type = data?.extras?.let { bnd -> BundleUtils.getIntOrNull(bnd, EpubViewerActivity.ResultBundleKey.CONTENT_TYPE.name)?.let { toContentType(it) } ?: ContentType.FULL
                    } ?: ContentType.FULL

                    // resultCode 0 is RESULT_CANCELED, which this code treats as a plain return
                    // from the viewer.
                    val isViewer = resultCode == 0
                    val isSaveLocationFailover = data?.extras?.getBoolean(EpubViewerActivity.ResultBundleKey.SAVE_LOCATION_FAILOVER.name) ?: false
                    val isNeedReload = data?.extras?.getBoolean(EpubViewerActivity.ResultBundleKey.IS_NEW_CONTENT_ADDED.name) ?: false
                    when (resultCode) {
                        0 -> {
                            bookshelfPosition?.let { position ->
                                supportFragmentManager.fragments.forEach {
                                    // Only BookshelfEditorFragment instances are touched;
                                    // return@forEach skips every other fragment.
                                    val fragment = (it as? BookshelfEditorFragment) ?: return@forEach
                                    fragment.toggleContentSelection(position)
                                }
                            } ?: run {
                                // With no content id in the result, a forced logout flag runs the
                                // logout and returns, so super.onActivityResult is not called for
                                // that result.
                                val isForcedLogOut = data?.extras?.getBoolean(EpubViewerActivity.ResultBundleKey.IS_FORCED_LOGOUT.name) ?: false
                                if (isForcedLogOut) {
                                    onLogoutCompleted()
                                    return
                                }
                            }
                        }
                        // On RESULT_OK a sample content id is synced again, and the content's
                        // selection is removed with its type.
                        RESULT_OK -> {
                            data?.extras?.let {
                                BundleUtils.getLongOrNull(it, EpubViewerActivity.ResultBundleKey.SAMPLE_CONTENT_ID.name)?.let { id ->
                                    ContentDownloadCache.cancel(id)
                                    SyncThread(this).syncBook(id)
                                }
                            }
                            bookshelfPosition?.let { position ->
                                supportFragmentManager.fragments.forEach {
                                    val fragment = (it as? BookshelfEditorFragment) ?: return@forEach
                                    fragment.removeContentSelection(position, type)
                                }
                            }
                        }
                    }

                    // A plain return, a newly added content or a storage failover resets the
                    // screen to the store top. Otherwise setFragmentActive(true) runs for the
                    // bookshelf's store page.
                    if (isViewer || isNeedReload || isSaveLocationFailover) {
                        openStoreTop()
                    } else {
                        setFragmentActive(true)
                    }

                }
            }
            RequestCode.SETTING.rawValue -> {
                // A storage failover during settings resets the screen to the store top.
                val isSaveLocationFailover = data?.extras?.getBoolean(SettingActivity.ResultBundleKey.SAVE_LOCATION_FAILOVER.name) ?: false
                if (isSaveLocationFailover) openStoreTop()
            }
        }
        // super runs last, after this activity has handled the result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back, in order of priority: blocked during a content load, then the bookshelf's search or
     * edit mode, then page history, then the two-press exit.
     */
    override fun onBackPressed() {

        if (isBackBlocked) return

        // In the bookshelf, search and edit modes step back first, without any navigation.
        if (currentTab == 1 &&
            ((actionBarMode === ActionBarMode.SEARCH) || (actionBarMode === ActionBarMode.EDIT))
        ) {
            actionBarMode = actionBarMode.backButtonClicked()
            actionBarMode.applyToViews(this)
        } else if (canGoBackInWebView()) {
            // When offline on a web detail page, back is refused with a toast. Otherwise action 14
            // runs through navigateBack.
            if (NetworkHelper.isNetworkAvailable(this)) {
                pendingTab = 14
                navigateBack()
            } else {
                if (actionBarMode === ActionBarMode.WEBDETAIL) Toast.makeText(this, getString(R.string.can_not_return_previous_page), Toast.LENGTH_SHORT).show()
                else {
                    pendingTab = 14
                    navigateBack()
                }
            }
        } else if (exitPending) {
            // The second press within the 2000 ms window finishes the activity.
            finish()
        } else {
            // The first press with no history arms exitPending, and a such press within 2000 ms
            // finishes the activity. After 2000 ms the prompt expires and the web view histories
            // are cleared.
            exitPending = true
            // A new handler is created for each first press, and it always clears the flag after
            // 2000 ms, even if the activity has already finished.
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                override fun run() {
                    exitPending = false
                    clearWebViewHistories()
                }
            }, 2000)
            Toast.makeText(this, getString(R.string.press_again_to_finish), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the bookshelf tab logs the hardware back key. Every key event still goes on to
        // super.
        if (currentTab != 1) {
            return super.onKeyDown(keyCode, event)
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                .setCategory("ハードウェアボタン操作")
                .setAction("戻るボタン").build())
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * After a storage failover, every bookshelf list reloads.
     */
    override fun onFailoverComplete() {
        super.onFailoverComplete()
        refreshBookshelfLists(false)
    }

    /**
     * On a series-related mode, the top back-stack entry is popped on a later turn of the main
     * loop, and the mode walks back until it no longer reports series. For example, EDIT with
     * previous SERIES steps to SERIES, then to SERIES.previous.
     */
    override fun onLogoutComplete() {
        super.onLogoutComplete()
        if (actionBarMode.isForSeries()) {
            // post defers the pop until after this method returns.
            Handler(mainLooper).post { supportFragmentManager.popBackStack() }
            while (actionBarMode.isForSeries()) {
                actionBarMode = actionBarMode.backButtonClicked()
            }
            actionBarMode.applyToViews(this)
        }
        refreshBookshelfLists(false)
        // Histories are dropped so back cannot reach pages from the logged-in session.
        clearWebViewHistories()
    }

    /* ************************************************ Tabs ************************************************ */

    // Attaches the fragment of the given tab if it has not been attached yet.
    private fun showTab(tabId: Int) {
        // Each store fragment gets fragmentCallbacks as its listener and its default URL before it
        // is added. The shop fragment gets fragmentType 15, while a bookshelf detail page gets 16.
        val transaction = supportFragmentManager.beginTransaction()
        when (tabId) {
            13 -> {
                // findFragmentById stops a second add. The field is assigned only on the first
                // add, so a fragment restored by the manager without a call here is never assigned
                // to it.
                if (supportFragmentManager.findFragmentById(R.id.web_view_favorite_fragment) == null) {
                    storeWebViewFavoriteFragment = FavoriteWebViewFragment()
                    storeWebViewFavoriteFragment.listener = fragmentCallbacks
                    val url = getShopUrl().toString()
                    storeWebViewFavoriteFragment.url = url
                    storeWebViewFavoriteFragment.fragmentType = 15
                    transaction.add(R.id.web_view_favorite_fragment, storeWebViewFavoriteFragment)
                }
            }
            11 -> {
                if (supportFragmentManager.findFragmentById(R.id.web_view_series_fragment) == null) {
                    storeWebViewSeriesFragment = StoreSeriesWebViewFragment()
                    storeWebViewSeriesFragment.listener = fragmentCallbacks
                    storeWebViewSeriesFragment.url = getSeriesUrl().toString()
                    transaction.add(R.id.web_view_series_fragment, storeWebViewSeriesFragment)
                }
            }
            12 -> {
                if (supportFragmentManager.findFragmentById(R.id.web_view_comics_fragment) == null) {
                    storeWebViewComicsFragment = ComicsWebViewFragment()
                    storeWebViewComicsFragment.listener = fragmentCallbacks
                    storeWebViewComicsFragment.url = getRentalUrl().toString()
                    transaction.add(R.id.web_view_comics_fragment, storeWebViewComicsFragment)
                }
            }
            10 -> {
                if (supportFragmentManager.findFragmentById(R.id.web_view_top_fragment) == null) {
                    storeWebViewTopFragment = StoreWebViewFragment()
                    storeWebViewTopFragment.listener = fragmentCallbacks
                    storeWebViewTopFragment.url = getStoreUrl().toString()
                    transaction.add(R.id.web_view_top_fragment, storeWebViewTopFragment)
                }
            }
            19 -> {
                if (supportFragmentManager.findFragmentById(R.id.web_view_monthly_plan_fragment) == null) {
                    storeWebViewMonthlyPlanFragment = MonthlyPlanFragment()
                    storeWebViewMonthlyPlanFragment.listener = fragmentCallbacks
                    storeWebViewMonthlyPlanFragment.url = getMonthlyPlanUrl().toString()
                    transaction.add(R.id.web_view_monthly_plan_fragment, storeWebViewMonthlyPlanFragment)
                }
            }
            1 -> {
                // The bookshelf is checked through isInitialized instead, because its field is set
                // in the same step that adds it.
                if (!this::bookshelvesFragment.isInitialized) {
                    bookshelvesFragment = BookshelvesFragment()
                    transaction.add(R.id.bookshelves_fragment, bookshelvesFragment)
                }
            }
        }
        // commitAllowingStateLoss lets a tab switch run even after the state has been saved
        // without throwing, but an add made then can be lost when the activity is restored. The
        // commit is asynchronous, so fragments created here are not attached yet when this method
        // returns: a URL handed to one now is kept and loaded when its view is created.
        transaction.commitAllowingStateLoss()
    }

    /**
     *
     * select a tab, loading a URL if specified.
     * if the tab is already shown and url is null, this tab's default url is loaded.
     *
     * @param targetTab key of the tab to be shown
     * (1: bookshelf, 10: top, 11: series, 12: rental, 13: shop, 19: monthly plan)
     * @param url URL to be loaded, or null if the default url should be used
     */
    private fun switchTab(targetTab: Int, url: String?) {
        // Reselecting the current tab never changes the containers; it only loads a URL or steps
        // back.
        if (targetTab == currentTab) {
            when (targetTab) {
                1 -> {
                    // A URL on the bookshelf goes through dispatchUrl.
                    if (url != null) {
                        dispatchUrl(url)
                        return
                    }
                    // Without a visible back-stack button, or outside series and web detail modes,
                    // reselecting the bookshelf does nothing. The && binds tighter than ||, so
                    // either part alone returns.
                    if (bookshelvesBackStackButton.visibility != View.VISIBLE
                            || actionBarMode !== ActionBarMode.SERIES && actionBarMode !== ActionBarMode.WEBDETAIL) {
                        return
                    }
                    // From web detail, the detail page is popped and the mode steps back. If that
                    // lands on SERIES, the series page is popped too. The final backButtonClicked
                    // then returns to the mode before it, so both VIEW-rooted and series-rooted
                    // detail pages return to the root.
                    if (actionBarMode === ActionBarMode.WEBDETAIL) {
                        supportFragmentManager.popBackStackImmediate()
                        actionBarMode = actionBarMode.backButtonClicked()
                        actionBarMode.applyToViews(this)
                    }
                    if (actionBarMode === ActionBarMode.SERIES) {
                        supportFragmentManager.popBackStackImmediate()
                    }
                    actionBarMode = actionBarMode.backButtonClicked()
                    actionBarMode.applyToViews(this)
                }
                // In each store tab, a null URL reloads the tab's root page and a given URL loads
                // with the second flag true.
                11 -> {
                    if (url == null) {
                        storeWebViewSeriesFragment.loadPage(getSeriesUrl().toString(), false, false)
                        return
                    }
                    storeWebViewSeriesFragment.loadPage(url, true, false)
                }
                12 -> {
                    if (url == null) {
                        storeWebViewComicsFragment.loadUrlWithOptions(getRentalUrl().toString(), false, false)
                        return
                    }
                    // A blank-page return from the viewer loads through loadUrl2 once, and the
                    // flag is then cleared.
                    if (openBlankPageFromViewer) {
                        openBlankPageFromViewer = false
                        storeWebViewComicsFragment.loadUrl2(url)
                        return
                    }
                    storeWebViewComicsFragment.loadUrlWithOptions(url, true, false)
                }
                13 -> {
                    if (url == null) {
                        storeWebViewFavoriteFragment.loadPage(getShopUrl().toString(), false, false)
                        return
                    }
                    storeWebViewFavoriteFragment.loadPage(url, true, false)
                }
                10 -> {
                    if (url == null) {
                        storeWebViewTopFragment.loadPage(getStoreUrl().toString(), false, false)
                        return
                    }
                    storeWebViewTopFragment.loadPage(url, true, false)
                }
                19 -> {
                    if (url == null) {
                        storeWebViewMonthlyPlanFragment.loadPage(getMonthlyPlanUrl().toString(), false, false)
                        return
                    }
                    storeWebViewMonthlyPlanFragment.loadPage(url, true, false)
                }
            }
            return
        }
        // Switching tabs: attach the fragment if needed, hide all six containers and both
        // toolbars, then show the target with its own toolbar.
        showTab(targetTab)

        // hide every tab's container
        val top = findViewById<View>(R.id.web_view_top_fragment)
        val series = findViewById<View>(R.id.web_view_series_fragment)
        val comics = findViewById<View>(R.id.web_view_comics_fragment)
        val favorite = findViewById<View>(R.id.web_view_favorite_fragment)
        val bookshelves = findViewById<View>(R.id.bookshelves_fragment)
        val monthlyPlan = findViewById<View>(R.id.web_view_monthly_plan_fragment)
        top.visibility = View.GONE
        series.visibility = View.GONE
        comics.visibility = View.GONE
        favorite.visibility = View.GONE
        bookshelves.visibility = View.GONE
        monthlyPlan.visibility = View.GONE
        bookshelvesToolbar.visibility = View.GONE
        toolbar.visibility = View.GONE

        // show the newly selected tab
        when (targetTab) {
            1 -> {
                // The bookshelf hides the global menu and shows its own toolbar.
                hideGlobalMenu(true)
                bookshelves.visibility = View.VISIBLE
                bookshelvesToolbar.visibility = View.VISIBLE


                // Every bookshelf list reloads whenever the tab is entered.
                refreshBookshelfLists(false)
                // The lambda reads actionBarMode before it is reassigned, so VIEW.previous becomes
                // the mode held before the switch, and the bookshelf always enters in VIEW.
                actionBarMode = ActionBarMode.VIEW.apply { previous = actionBarMode }
                actionBarMode.applyToViews(this)
                // A web detail page, then a series page left on the back stack, are popped in that
                // order, so the bookshelf root shows.
                if (findWebFragment() != null) {
                    supportFragmentManager.popBackStackImmediate()
                }
                val currentFragment: Fragment? = supportFragmentManager.findFragmentById(R.id.bookshelves_fragment)
                if (currentFragment is SeriesFragment) {
                    supportFragmentManager.popBackStackImmediate()
                }
                bookshelvesFragment.loadStoreFavorite()
            }
            // Each store tab marks its button selected, shows its container and the store toolbar,
            // and loads the URL if one is given. Otherwise it shows the global menu on the tab's
            // root page and redraws the header coin. The back button then follows the page
            // history.
            11 -> {
                seriesButton.setImageResource(R.drawable.ic_rensai_selected)
                series.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
                if (url != null) storeWebViewSeriesFragment.loadPage(url) else {
                    if (storeWebViewSeriesFragment.isSeriesUrl()) showGlobalMenu(true, false)
                    storeWebViewSeriesFragment.renderHeaderCoin()
                }
                // Shows the store back button when the tab has history. It is enabled only when
                // online.
                updateBackButton(storeWebViewSeriesFragment.canGoBack())
                storeWebViewSeriesFragment.displayCurrentCoin()
            }
            12 -> {
                // The comics tab also updates the page position when it is shown without a URL.
                comicsButton.setImageResource(R.drawable.ic_rental_selected)
                comics.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
                // Entering the tab with a URL clears the flag, so a later reselect with a URL does
                // not take the loadUrl2 path.
                if (url != null) {
                    openBlankPageFromViewer = false
                    storeWebViewComicsFragment.loadUrl2(url)
                } else {
                    if (storeWebViewComicsFragment.isRentalPage()) showGlobalMenu(true, false)
                    storeWebViewComicsFragment.renderHeaderCoin()
                    updateComicsPosition()
                }
                updateBackButton(storeWebViewComicsFragment.canGoBackInWebView())
                storeWebViewComicsFragment.displayCurrentCoin()
            }
            13 -> {
                shopButton.setImageResource(R.drawable.ic_shop_selected)
                favorite.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
                if (url != null) storeWebViewFavoriteFragment.loadPage(url, true) else {
                    if (storeWebViewFavoriteFragment.isRootPage()) showGlobalMenu(true, false)
                    storeWebViewFavoriteFragment.renderHeaderCoin()
                }
                updateBackButton(storeWebViewFavoriteFragment.canGoBack())
                storeWebViewFavoriteFragment.displayCurrentCoin()
            }
            10 -> {
                topButton.setImageResource(R.drawable.ic_top_selected)
                top.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
                if (url != null) storeWebViewTopFragment.loadPage(url) else {
                    if (storeWebViewTopFragment.isCurrentUrlStore()) showGlobalMenu(true, false)
                    storeWebViewTopFragment.renderHeaderCoin()
                }
                updateBackButton(storeWebViewTopFragment.canGoBack())
                storeWebViewTopFragment.displayCurrentCoin()
            }
            19 -> {
                bookshelfButton.setImageResource(R.drawable.ic_plan_selected)
                monthlyPlan.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
                if (url != null) storeWebViewMonthlyPlanFragment.loadPage(url) else {
                    if (storeWebViewMonthlyPlanFragment.isMonthlyPlanPage()) showGlobalMenu(true, false)
                    storeWebViewMonthlyPlanFragment.renderHeaderCoin()
                }
                updateBackButton(storeWebViewMonthlyPlanFragment.canGoBack())
                storeWebViewMonthlyPlanFragment.displayCurrentCoin()
            }
        }
        // defaultTab keeps the tab just left. Back from the bookshelf root returns to it.
        defaultTab = currentTab
        currentTab = targetTab
        // On the bookshelf, onBookshelfTabSelected also updates the back-stack button of the
        // bookshelf toolbar.
        if (currentTab != 1) {
            updateTabButtons()
        } else {
            onBookshelfTabSelected()
        }
        // Pages with history always try to show the global menu. showGlobalMenu still refuses on
        // the bookshelf, when the menu is locked, or when offline.
        if (canGoBackInWebView())
            showGlobalMenu(true, true)
    }

    private fun navigateTab(tabId: Int, url: String?) {
        switchTab(
            // -1 の場合は現在のタブを使う
            (if (tabId == -1) currentTab else tabId), url
        )
    }

    /**
     * Switches to tab 10 without a URL. If it is already the current tab, its root page reloads;
     * otherwise the tab shows with the page it last had.
     */
    private fun openStoreTop() {
        switchTab(10, null)
    }

    /**
     * Reselects the current tab: a web tab reloads its root page, the bookshelf steps back out of
     * a series or web detail page.
     */
    private fun refreshCurrentTab() {
        navigateTab(-1, null)
    }

    /**
     * Offline, all five buttons show disabled images, and online they show unselected. The current
     * tab's button is then set to selected, even when offline.
     */
    private fun updateTabButtons() {
        if (!NetworkHelper.isNetworkAvailable(this)) {
            topButton.setImageResource(R.drawable.ic_top_disable)
            seriesButton.setImageResource(R.drawable.ic_rensai_disable)
            comicsButton.setImageResource(R.drawable.ic_rental_disable)
            shopButton.setImageResource(R.drawable.ic_shop_disable)
            bookshelfButton.setImageResource(R.drawable.ic_plan_disable)
        } else {
            topButton.setImageResource(R.drawable.ic_top_unselected)
            seriesButton.setImageResource(R.drawable.ic_rensai_unselected)
            comicsButton.setImageResource(R.drawable.ic_rental_unselected)
            shopButton.setImageResource(R.drawable.ic_shop_unselected)
            bookshelfButton.setImageResource(R.drawable.ic_plan_unselected)
        }
        // 選択中のタブのボタンを選択状態の画像にする
        when(currentTab){
            10 -> topButton.setImageResource(R.drawable.ic_top_selected)
            11 -> seriesButton.setImageResource(R.drawable.ic_rensai_selected)
            12 -> comicsButton.setImageResource(R.drawable.ic_rental_selected)
            13 -> shopButton.setImageResource(R.drawable.ic_shop_selected)
            19 -> bookshelfButton.setImageResource(R.drawable.ic_plan_selected)
        }
    }

    /**
     * The bookshelf has no button of the global menu: every tab button shows unselected, and the
     * bookshelf toolbar's back button follows the page.
     */
    private fun onBookshelfTabSelected() {
        // Every tab button shows unselected, since currentTab 1 matches no button.
        updateTabButtons()
        updateBackButton()
    }

    /**
     * Online, the buttons are enabled, and the back buttons are re-enabled only when they are
     * visible and there is history. Offline, the buttons are disabled, the store back button is
     * disabled if visible, and updateBackButton re-checks the back-stack button.
     */
    private fun updateNavigationButtons(enable: Boolean) {
        if (enable) {
            ViewVisibilityUtils.enableViews(listOf(topButton, seriesButton, comicsButton, shopButton, bookshelfButton))
            if (canGoBackInWebView()) {
                if (backButton.visibility == View.VISIBLE) {
                    backButton.isEnabled = true
                }
                if (bookshelvesBackStackButton.visibility == View.VISIBLE) {
                    bookshelvesBackStackButton.isEnabled = true
                }
            }
        } else {
            ViewVisibilityUtils.disableViews(listOf(topButton, seriesButton, comicsButton, shopButton, bookshelfButton))
            if (backButton.visibility == View.VISIBLE) {
                backButton.isEnabled = false
            }
            updateBackButton()
        }
        updateTabButtons()
    }

    /**
     * Only exact matches count, with or without one trailing slash. A query string, a fragment or
     * an extra path gives null, and the caller then loads the link into the current tab. The shop,
     * cart and magazine URLs all map to 13.
     */
    fun findTabIdByUrl(url: String?): Int? {
        var topUrl = getStoreUrl().toString()
        // The top URL loses one trailing slash first, so both forms match. If the store URL is
        // "a/", then topUrl is "a", and "a" and "a/" both return 10.
        if (topUrl.endsWith("/")) {
            topUrl = topUrl.dropLast(1)
        }
        val seriesUrl = getSeriesUrl().toString()
        val rentalUrl = getRentalUrl().toString()
        val shopUrl = getShopUrl().toString()
        val shopCartUrl = AppURLs.WebView.SHOPCART.getURL(this).toString()
        val shopMagazineUrl = AppURLs.WebView.SHOPMAGAZINE.getURL(this).toString()
        val monthlyPlanUrl = getMonthlyPlanUrl().toString()
        when (url) {
            topUrl -> return 10
            "$topUrl/" -> return 10
            seriesUrl -> return 11
            "$seriesUrl/" -> return 11
            rentalUrl -> return 12
            "$rentalUrl/" -> return 12
            shopUrl -> return 13
            "$shopUrl/" -> return 13
            shopCartUrl -> return 13
            "$shopCartUrl/" -> return 13
            shopMagazineUrl -> return 13
            "$shopMagazineUrl/" -> return 13
            monthlyPlanUrl -> return 19
            "$monthlyPlanUrl/" -> return 19
        }
        return null
    }

    // 総合ストアURL
    private fun getStoreUrl(): URL {
        // The root URL of the store top tab (10), also used as the fallback of several links.
        return AppURLs.WebView.STORE.getURL(this)
    }

    // シリーズURL
    private fun getSeriesUrl(): URL {
        return AppURLs.WebView.SERIES.getURL(this)
    }

    // レンタルのURL
    private fun getRentalUrl(): URL {
        return AppURLs.WebView.RENTAL.getURL(this)
    }

    // ショップ
    private fun getShopUrl(): URL {
        return AppURLs.WebView.SHOP.getURL(this)
    }

    // 月額プラン
    private fun getMonthlyPlanUrl(): URL {
        return AppURLs.WebView.MONTHLY_PLAN.getURL(this)
    }

    /* ************************************************ Links ************************************************ */

    private fun handleIntent(intent: Intent?) {
        // A URL extra is taken before a host query link. An intent with neither is ignored.
        val url = getOpenTargetUrl(intent) ?: return
        navigateTab(-1, url)
    }

    private fun getOpenTargetUrl(intent: Intent?):String? {
        if (intent == null) {
            return null
        }
        return if(hasUrlExtra(intent)) {
            intent.getStringExtra(ExtraKey.OPEN_TARGET_URL.keyName)
        }else if(isHostQueryLink(intent)){
            buildUrlFromIntent(intent)
        }else{
            null
        }
    }

    // IntentからURLを生成して表示
    private fun handleStoreIntent(intent: Intent) {
        // buildSeriesUrl gives an auto-login URL for a store-scheme link, or null.
        var runSeriesId = buildSeriesUrl(intent) // IntentからURLを取得
        // 表示しているwebviewなら既にログインしたことを通知
        if (runSeriesId != null) {
            // When the current tab's check (hasCurrentFragmentContent) is true, the
            // already-logged-in message shows and the comics tab opens the store top URL instead
            // of the link.
            if (hasCurrentFragmentContent()) {
                showErrorDialog(getString(R.string.error_alert_message_already_logged_in), null)
                switchTab(12, getStoreUrl().toString())

                return
            }
        }

        // With no auto-login URL, the store top URL opens in the comics tab.
        if (runSeriesId == null) runSeriesId = getStoreUrl()
        LogUtils.logDebug("WebView will open $runSeriesId")
        switchTab(12, runSeriesId.toString())
    }

    // IntentからURLを生成
    private fun buildSeriesUrl(intent: Intent?): URL? {
        val uri = intent?.data
        // Only links of the store scheme build a URL. A builder that returns null also gives null
        // here.
        if (uri != null && isComicUri(uri)) {
            val url = AutoLoginUrlBuilder(this, uri).getAutoLoginUrl()
            if (url != null) return url
        }
        return null
    }

    private fun hasCurrentFragmentContent(): Boolean {
        // Each store tab answers with its own fragment check.
        return when (currentTab) {
            10 -> storeWebViewTopFragment.isClientReady()
            11 -> storeWebViewSeriesFragment.isPageLoading()
            13 -> storeWebViewFavoriteFragment.canReload()
            19 -> storeWebViewMonthlyPlanFragment.canReload()
            12 -> storeWebViewComicsFragment.hasRemoteFlag()
            // No store page is shown yet (0) or the bookshelf is shown (1).
            else -> false
        }
    }

    private fun buildUrlFromIntent(intent: Intent): String {
        // The query value becomes the file part of a URL built from the protocol and domain
        // resources. Callers only reach here after isHostQueryLink, which requires a non-empty
        // query.
        val query = intent.data?.getQueryParameter(queryParamName)
        return URL(getString(R.string.protocol), getString(R.string.domain), query).toString()
    }

    // カスタムスキームのUriかを判定
    private fun isCustomScheme(uri: Uri): Boolean {
        // Compares the scheme with the custom scheme resource exactly, so a scheme with different
        // letter case does not match.
        return uri.scheme == getString(R.string.intent_scheme_custom)
    }

    private fun hasCustomSchemeData(intent: Intent): Boolean {
        intent.data?.let {
            return isCustomScheme(it)
        }
        return false
    }

    /**
     * A link of the custom scheme to the web view host with a URL query: its page opens in the
     * store.
     */
    private fun isHostQueryLink(intent: Intent): Boolean {
        val queryValue = intent.data?.getQueryParameter(queryParamName)
        // equals on a null host returns false here, so a link without a host fails the check.
        return hasCustomSchemeData(intent) && intent.data?.host.equals(comicsHost) && !queryValue.isNullOrEmpty()
    }

    private fun isPushIntent(intent: Intent): Boolean {
        // The whole data string must match exactly, so a link with added query parameters does not
        // open the settings.
        return hasCustomSchemeData(intent) && intent.dataString != null && intent.dataString.equals(notificationSettingUrl)
    }

    private fun isSeriesDataString(intent: Intent): Boolean {
        return hasCustomSchemeData(intent) && intent.dataString != null && intent.dataString.equals(playRewardVideoUrl)
    }

    // ストア用スキームのUriかを判定
    private fun isComicUri(uri: Uri): Boolean {
        // Compares with the store scheme resource. hasStoreScheme and buildSeriesUrl use it.
        return uri.scheme == getString(R.string.intent_data_scheme_for_store)
    }

    private fun hasStoreScheme(intent: Intent): Boolean {
        intent.data?.let {
            return isComicUri(it)
        }
        return false
    }

    // Uriがサービスのホストかを判定
    private fun isWebHostUri(uri: Uri): Boolean {
        // The service host is accepted with either the https or the http protocol resource.
        return (uri.scheme == getString(R.string.protocol) || uri.scheme == getString(R.string.protocol_http))
                    && uri.host == "comics.example"
    }

    /** A deep link: a page of the service host. */
    private fun hasWebHostUri(intent: Intent): Boolean {
        intent.data?.let {
            return isWebHostUri(it)
        }
        return false
    }

    // URLがトップまたはシリーズページかを判定
    private fun isWebHostUrl(url: String?): Boolean {
        if (url == null) return false
        // Matches the host root, with or without one trailing slash, or a series page whose id is
        // made only of uppercase letters and digits. Any other path, including a lowercase id,
        // fails.
        var pattern = Pattern.compile("^((http|https)://comics.example)[/]{0,1}$")
        return if (pattern.matcher(url).matches()) {
            true
        } else {
            pattern = Pattern.compile("^((http|https)://comics.example/series/)[A-Z0-9]+$")
            pattern.matcher(url).matches()
        }
    }

    // Push通知のIntentかを判定
    private fun isPushNotificationIntent(intent: Intent): Boolean {
        // Both push extras must be present, and the URL must pass isWebHostUrl.
        if (intent.hasExtra(ExtraKey.PUSH_NOTIFICATION_ID.keyName)
            && intent.hasExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)
        ) {
            val pushUrl = intent.getStringExtra(ExtraKey.PUSH_NOTIFICATION_URL.keyName)
            return isWebHostUrl(pushUrl)
        }
        return false
    }

    // Intentにタブのクリックデータがあるかを判定
    private fun hasTabClickExtra(intent: Intent): Boolean {
        return intent.hasExtra(ExtraKey.TAB_CLICK.keyName)
    }

    private fun handleSeriesIntent(intent: Intent) {
        if (intent.hasExtra(ExtraKey.OPEN_TARGET_SERIES_ID.keyName)) {
            val seriesId = intent.getLongExtra(ExtraKey.OPEN_TARGET_SERIES_ID.keyName, -1L)
            // The id is appended as digits, so a series id of 42 makes the URL end in "/42" when
            // the detail path ends with a slash.
            val comicsUrl = getString(R.string.protocol) + "://bookstore.example" + getString(R.string.path_store_series_detail) + seriesId
            // The series page loads in the current tab.
            navigateTab(-1, comicsUrl)
        }
    }

    private fun openAppSettings() {
        // ACTION_APPLICATION_DETAILS_SETTINGS with a package URI opens this app's page in the
        // system settings.
        startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", this.packageName, null)))
    }

    private fun reloadIfConnected() {
        if (StorageUtils.isExternalStorageUnusable(this)) {
            // 外部ストレージが使えない場合は内部ストレージに切り替える
            switchToInternalStorage()
        }
    }

    /**
     * Returns the second path segment as a long when the URL starts with the store series path,
     * ignoring case, and -1 otherwise. For example, the path /series/123 splits into "", "series"
     * and "123", so index 2 gives 123. A non-numeric segment or a short path throws, is caught,
     * and also gives -1.
     */
    private fun parseSeriesId(url: URL): Long {
        val seriesUrl = getString(R.string.protocol) + "://" + "store.example" + getString(R.string.path_store_series_detail)

        try {
            if (url.toString().startsWith(seriesUrl, true)) {
                val seriesId = url.path.split("/")[2]
                return seriesId.toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return -1L
    }

    /**
     * -1 marks "no series id": no web view, no URL, a URL string that java.net.URL cannot parse,
     * or parseSeriesId gave -1.
     */
    private fun updateComicsPosition() {
        val contentId = getCurrentWebView()?.url?.let { runCatching { URL(it) }.getOrNull() }?.let { parseSeriesId(it) } ?: -1L

        if (contentId != -1L) {
            // The comics fragment may not be created yet or may have no view, so both are checked
            // before its web view is used.
            if (this::storeWebViewComicsFragment.isInitialized && storeWebViewComicsFragment.view != null) {
                ComicsWebViewHelper.updatePosition(storeWebViewComicsFragment.webView, contentId)
            }
        }
    }

    private fun updateProductInfo() {
        // A javascript: URL sent through navigateTab runs the page's script in the current tab
        // instead of navigating. On the bookshelf, dispatchUrl routes it to the store page there.
        navigateTab(-1, "javascript:PublusX1.product.update_product_info()")
    }

    private fun refreshCoinDisplay() {
        // Redraws the coin counter in the current page through its script.
        navigateTab(-1, "javascript:display_current_coin();")
    }

    /* ************************************************ Back and the global menu ************************************************ */

    private fun clearWebViewHistories() {
        // Each fragment is looked up by container id and skipped unless it is ready, because the
        // lateinit field and its web view may not exist yet.
        supportFragmentManager.findFragmentById(R.id.web_view_top_fragment)?.apply {
            if (!this.isFragmentReady()) return@apply
            storeWebViewTopFragment.webView.clearHistory()
        }
        supportFragmentManager.findFragmentById(R.id.web_view_series_fragment)?.apply {
            if (!this.isFragmentReady()) return@apply
            storeWebViewSeriesFragment.webView.clearHistory()
        }

        supportFragmentManager.findFragmentById(R.id.web_view_comics_fragment)?.apply {
            if (!this.isFragmentReady()) return@apply
            storeWebViewComicsFragment.webView.clearHistory()
        }

        supportFragmentManager.findFragmentById(R.id.web_view_favorite_fragment)?.apply {
            if (!this.isFragmentReady()) return@apply
            storeWebViewFavoriteFragment.webView.clearHistory()
        }

        supportFragmentManager.findFragmentById(R.id.web_view_monthly_plan_fragment)?.apply {
            if (!this.isFragmentReady()) return@apply
            storeWebViewMonthlyPlanFragment.webView.clearHistory()
        }
        // With the histories gone, the store back button is shown or hidden again.
        updateBackButton(canGoBackInWebView())
    }

    /**
     * Visibility follows the flag, but whether the button is enabled follows only the network.
     */
    private fun updateBackButton(enabled: Boolean) {
        if (enabled)
            backButton.visibility = View.VISIBLE
        else
            backButton.visibility = View.GONE
        backButton.isEnabled = NetworkHelper.isNetworkAvailable(this)
    }

    // 戻るボタンの有効・無効を更新する
    fun updateBackButton() {
        // When offline with history, the back-stack button is disabled in web detail mode and
        // enabled otherwise. When online it is always enabled. On the favorite tab, search and
        // edit are then hidden.
        val hasConnection = NetworkHelper.isNetworkAvailable(this)
        if (!hasConnection && canGoBackInWebView()) {
            bookshelvesBackStackButton.isEnabled = actionBarMode != ActionBarMode.WEBDETAIL
        } else {
            bookshelvesBackStackButton.isEnabled = true
        }
        if (::bookshelvesFragment.isInitialized) {
            if (bookshelvesFragment.isFavoriteTabSelected()) {
                hideSearchButton()
                hideEditButton()
            }
        }
    }

    fun hideSearchButton() {
        bookshelvesSearchButton.visibility = View.GONE
    }

    fun hideEditButton() {
        bookshelvesEditButton.visibility = View.GONE
    }

    /**
     * The global menu stays hidden while a content or the launch reward is loading behind the
     * loading view.
     */
    private fun isGlobalMenuLocked(): Boolean {
        // The lateinit check keeps this readable before onCreate has bound the loading view.
        return isBackBlocked || (this::loadingView.isInitialized && loadingView.visibility == View.VISIBLE)
    }

    /**
     * Checks in order: already visible, the bookshelf when checkCurrentTab is set, locked, then
     * offline. Only if all pass does the menu show, sliding in when animate is set.
     */
    private fun showGlobalMenu(animate: Boolean, checkCurrentTab: Boolean) {
        if (globalMenu.visibility == View.VISIBLE) {
            return
        }
        if (checkCurrentTab && currentTab == 1) {
            return
        }
        if (isGlobalMenuLocked()) {
            return
        }
        if (!NetworkHelper.isNetworkAvailable(this)) {
            return
        }
        if (animate) {
            globalMenu.animation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_in)
        }
        globalMenu.visibility = View.VISIBLE
    }

    /**
     * Does nothing when the menu is already gone, so no exit animation replays.
     */
    private fun hideGlobalMenu(animate: Boolean) {
        if (globalMenu.visibility == View.GONE) {
            return
        }
        if (animate) {
            globalMenu.animation = AnimationUtils.loadAnimation(this, R.anim.view_bottom_out)
        }
        globalMenu.visibility = View.GONE
    }

    /**
     * Tabs with no store web view, such as the bookshelf (1), return true. Back there goes to
     * navigateBack with the pending action 14.
     */
    private fun canGoBackInWebView(): Boolean {
        return when (currentTab) {
            10 -> storeWebViewTopFragment.canGoBack()
            11 -> storeWebViewSeriesFragment.canGoBack()
            12 -> storeWebViewComicsFragment.canGoBackInWebView()
            13 -> storeWebViewFavoriteFragment.canGoBack()
            19 -> storeWebViewMonthlyPlanFragment.canGoBack()
            else -> true
        }
    }

    /**
     * Gives null when the tab's fragment has no view yet. The bookshelf (1) and the unset tab 0
     * also give null.
     */
    private fun getCurrentWebView(): WebView? {
        return when (currentTab) {
            10 -> if (storeWebViewTopFragment.view != null) storeWebViewTopFragment.webView else null
            11 -> if (storeWebViewSeriesFragment.view != null) storeWebViewSeriesFragment.webView else null
            12 -> if (storeWebViewComicsFragment.view != null) storeWebViewComicsFragment.webView else null
            13 -> if (storeWebViewFavoriteFragment.view != null) storeWebViewFavoriteFragment.webView else null
            19 -> if (storeWebViewMonthlyPlanFragment.view != null) storeWebViewMonthlyPlanFragment.webView else null
            else -> null
        }
    }

    /** The store web view of the current tab (used by the purchase callbacks). */
    val webView: WebView?
        get() = getCurrentWebView()

    /** The fragment of the current store tab; for the bookshelf, its favorite or detail page. */
    val currentTabFragment: BaseWebViewFragment
        get() = when (currentTab) {
            // Tab 12 and any other value give the comics fragment. On the bookshelf, the detail
            // page comes first, then the favorite page, then the store top fragment.
            10 -> storeWebViewTopFragment
            11 -> storeWebViewSeriesFragment
            13 -> storeWebViewFavoriteFragment
            19 -> storeWebViewMonthlyPlanFragment
            1 -> findWebFragment() ?: bookshelvesFragment.storeFragment ?: storeWebViewTopFragment
            else -> storeWebViewComicsFragment
        }

    /**
     * The current tab's offline web view, which shows the offline page over the store page; null
     * on the bookshelf while no store page is shown there.
     */
    private fun getCurrentWebView2(): WebView? {
        // Tab 13 and the bookshelf use lazyWebView; the other store tabs use webViewNetwork.
        var result: WebView? = null
        when(currentTab) {
            1 -> when(actionBarMode) {
                ActionBarMode.WEBDETAIL -> {
                    val fragment: FavoriteWebViewFragment? = findWebFragment()
                    if (fragment != null) {
                        result = fragment.lazyWebView
                    }
                }
                else-> result = bookshelvesFragment.getStoreWebView()
            }
            10 -> result = storeWebViewTopFragment.webViewNetwork
            11 -> result = storeWebViewSeriesFragment.webViewNetwork
            13 -> result = storeWebViewFavoriteFragment.lazyWebView
            19 -> result = storeWebViewMonthlyPlanFragment.webViewNetwork
            else -> result = storeWebViewComicsFragment.webViewNetwork
        }
        return result
    }

    /**
     * Returns the bookshelf container's fragment only when it is a FavoriteWebViewFragment, which
     * is how a web detail page is found.
     */
    private fun findWebFragment(): FavoriteWebViewFragment? {
        val fragment = supportFragmentManager.findFragmentById(R.id.bookshelves_fragment)
        return if (fragment is FavoriteWebViewFragment) fragment else null
    }

    /**
     * Offline, the pending action runs at once on the UI thread. Online, each tab checks that its
     * offline view is hidden and its client reports no error before going back in the page;
     * otherwise the pending action runs.
     */
    private fun navigateBack() {
        if (!NetworkHelper.isNetworkAvailable(this)) {
            runOnUiThread { navigateSelect() }
            return
        }
        when(currentTab) {
            1 -> {
                when(actionBarMode) {
                    ActionBarMode.WEBDETAIL -> {
                        val fragment: FavoriteWebViewFragment? = findWebFragment()
                        if (fragment != null) {
                            // Goes back inside the page only while its offline view is not visible
                            // and its client reports no error. Otherwise navigateSelect() runs. If
                            // no fragment is found, nothing happens.
                            if (fragment.lazyWebView.visibility != View.VISIBLE
                                && !fragment.webViewClient.hasError) {
                                goBackInWebView()
                                return
                            }
                            runOnUiThread { navigateSelect() }
                        }
                    }
                    else-> {
                        // Outside a series page, back steps back in the favorite page or leaves the
                        // bookshelf for the tab shown before it. The isInitialized check is needed
                        // because reading an unset lateinit property throws.
                        if (actionBarMode != ActionBarMode.SERIES && ::bookshelvesFragment.isInitialized) {
                            goBackInWebView()
                            return
                        }
                        runOnUiThread { navigateSelect() }
                    }
                }
            }
            // The store tabs also require a created view, since the offline view and the client
            // belong to it.
            10 -> {
                if (storeWebViewTopFragment.view != null
                    && storeWebViewTopFragment.webViewNetwork.visibility != View.VISIBLE
                    && !storeWebViewTopFragment.webViewClient.hasError) {
                    goBackInWebView()
                    return
                }
                runOnUiThread { navigateSelect() }
            }
            11 -> {
                if (storeWebViewSeriesFragment.view != null
                    && storeWebViewSeriesFragment.webViewNetwork.visibility != View.VISIBLE
                    && !storeWebViewSeriesFragment.webViewClient.hasError) {
                    goBackInWebView()
                    return
                }
                runOnUiThread { navigateSelect() }
            }
            12 -> {
                if (storeWebViewComicsFragment.view != null
                    && storeWebViewComicsFragment.webViewNetwork.visibility != View.VISIBLE
                    && !storeWebViewComicsFragment.webViewClient.hasError) {
                    goBackInWebView()
                    return
                }
                runOnUiThread { navigateSelect() }
            }
            13 -> {
                if (storeWebViewFavoriteFragment.view != null
                    && storeWebViewFavoriteFragment.lazyWebView.visibility != View.VISIBLE
                    && !storeWebViewFavoriteFragment.webViewClient.hasError) {
                    goBackInWebView()
                    return
                }
                runOnUiThread { navigateSelect() }
            }
            19 -> {
                if (storeWebViewMonthlyPlanFragment.view != null
                    && storeWebViewMonthlyPlanFragment.webViewNetwork.visibility != View.VISIBLE
                    && !storeWebViewMonthlyPlanFragment.webViewClient.hasError) {
                    goBackInWebView()
                    return
                }
                runOnUiThread { navigateSelect() }
            }
        }
    }

    /**
     * Back could not be taken inside the page (offline, an error page, or the bookshelf root):
     * the pending action runs instead; for back (14) that reselects the tab.
     */
    private fun navigateSelect() {
        handlePendingTabAction()
    }

    /**
     * A store tab goes back in its history when it can. Otherwise it returns to its root URL and
     * clears the history. A page already at the root, or with no URL, stays as it is.
     */
    private fun goBackInWebView() {
        when (currentTab) {
            // store top
            10 -> {
                // The && short-circuits, so the web view is only read once the fragment is ready.
                // Going back in the store top tab also needs a network connection.
                if (storeWebViewTopFragment.isFragmentReady() && storeWebViewTopFragment.webView.canGoBack() && NetworkHelper.isNetworkAvailable(this)) {
                    // Going back in the store top also requires the network, unlike the other
                    // tabs.
                    storeWebViewTopFragment.webView.goBack()
                } else {
                    val url = storeWebViewTopFragment.webView.url
                    if (url != null) {
                        val topUrl = AppURLs.WebView.STORE.getURL(this).toString()
                        // This is a plain string comparison, so the root URL with an extra
                        // trailing slash counts as a different page and the root reloads.
                        if (url != topUrl) {
                            storeWebViewTopFragment.webView.clearHistory()
                            storeWebViewTopFragment.webView.loadUrl(topUrl)
                        }
                    }
                }
            }
            // series
            11 -> {
                if (storeWebViewSeriesFragment.isFragmentReady() && storeWebViewSeriesFragment.webView.canGoBack()) {
                    storeWebViewSeriesFragment.webView.goBack()
                } else {
                    val url = storeWebViewSeriesFragment.webView.url
                    if (url != null) {
                        val seriesUrl = AppURLs.WebView.SERIES.getURL(this).toString()
                        if (url != seriesUrl) {
                            storeWebViewSeriesFragment.webView.clearHistory()
                            storeWebViewSeriesFragment.webView.loadUrl(seriesUrl)
                        }
                    }
                }
            }
            // comics
            12 -> {
                if (storeWebViewComicsFragment.isFragmentReady() && storeWebViewComicsFragment.webView.canGoBack()) {
                    storeWebViewComicsFragment.webView.goBack()
                } else {
                    val url = storeWebViewComicsFragment.webView.url
                    if (url != null) {
                        val comicsUrl = AppURLs.WebView.RENTAL.getURL(this).toString()
                        if (url != comicsUrl) {
                            storeWebViewComicsFragment.webView.clearHistory()
                            storeWebViewComicsFragment.webView.loadUrl(comicsUrl)
                        }
                    }
                } }
            // shop
            13 -> {
               // The shop fragment handles back itself.
               storeWebViewFavoriteFragment.handleBackPress()
            }
            // monthly plan
            19 -> {
                if (storeWebViewMonthlyPlanFragment.isFragmentReady() && storeWebViewMonthlyPlanFragment.webView.canGoBack()) {
                    storeWebViewMonthlyPlanFragment.webView.goBack()
                } else {
                    val url = storeWebViewMonthlyPlanFragment.webView.url

                    if (url != null) {
                        val monthlyPlanUrl = AppURLs.WebView.MONTHLY_PLAN.getURL(this).toString()
                        if (url != monthlyPlanUrl) {
                            storeWebViewMonthlyPlanFragment.webView.clearHistory()
                            storeWebViewMonthlyPlanFragment.webView.loadUrl(monthlyPlanUrl)
                        }
                    }
                }
            }
            // bookshelf
            1 -> {
                // On the bookshelf, a series page is popped and the mode steps back.
                if (actionBarMode == ActionBarMode.SERIES) {
                    supportFragmentManager.popBackStackImmediate()
                    actionBarMode = actionBarMode.backButtonClicked()
                    actionBarMode.applyToViews(this)
                } else if (actionBarMode == ActionBarMode.WEBDETAIL) {
                    val detail = findWebFragment()
                    // The detail fragment is popped only when its own handleBackPress finds no
                    // page to go back to.
                    if (detail != null && detail.handleBackPress()) {
                        supportFragmentManager.popBackStackImmediate()
                        actionBarMode = actionBarMode.backButtonClicked()
                        actionBarMode.applyToViews(this)
                    }
                } else {
                    // The store fragment's handleBackPress is only called on the favorite tab. The
                    // view stays put only when that call went back. Every other case, including a
                    // null storeFragment, switches to the tab shown before the bookshelf.
                    val allContents: Boolean = (bookshelvesFragment.isFavoriteTabSelected()
                            && bookshelvesFragment.storeFragment?.handleBackPress() == false)
                    // switchTab with defaultTab and no URL shows the earlier tab with the page it
                    // last had.
                    if (!allContents) {
                        switchTab(defaultTab, null)
                    }
                }
            }
        }
    }

    // Runs the action that was requested before the current screen was ready, then clears it
    private fun handlePendingTabAction() {
        // Tab actions clear lastSeriesId, but 3 and 9 keep it and load into the current tab
        // without switching. 14 reselects the tab and also keeps it.
        when (pendingTab) {
            // 5 clears lastSeriesId, then reselects the tab, which reloads its root page.
            5 -> {
                lastSeriesId = -1L
                refreshCurrentTab()
            }
            // Each tab code logs a store event, opens that tab with its root URL and clears
            // lastSeriesId. Passing the URL makes a switch from another tab load the root page
            // instead of keeping the tab's last page.
            19 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("ストア").build())
                switchTab(19, getMonthlyPlanUrl().toString())
                lastSeriesId = -1L
            }
            1 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("本棚").build())
                switchTab(1, null)
                lastSeriesId = -1L
            }
            // The logo (2) opens the store top in the same way as 10.
            2 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("ストア").build())
                switchTab(10, getStoreUrl().toString())
                lastSeriesId = -1L
            }
            // My page loads in the current tab. On the bookshelf that goes through dispatchUrl and
            // opens a web detail page.
            3 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("マイページ").build())
                navigateTab(-1, AppURLs.WebView.MY_PAGE.getURL(this).toString())
            }
            // Search also loads in the current tab and keeps lastSeriesId.
            9 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("本棚での検索").build())
                navigateTab(-1, AppURLs.WebView.SEARCH.getURL(this).toString())
            }
            10 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("ストア").build())
                switchTab(10, getStoreUrl().toString())
                lastSeriesId = -1L
            }
            11 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("ストア").build())
                switchTab(11, getSeriesUrl().toString())
                lastSeriesId = -1L
            }
            12 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("ストア").build())
                switchTab(12, getRentalUrl().toString())
                lastSeriesId = -1L
            }
            13 -> {
                ReaderAnalytics.send(EventLog.Builder().setScreenName(currentScreenName())
                        .setCategory("ストア").setAction("ストア").build())
                switchTab(13, getShopUrl().toString())
                lastSeriesId = -1L
            }
            // 14 (back) reselects the current tab.
            14 -> refreshCurrentTab()
        }
        // The code is cleared after every run, including unknown codes, so an action runs at most
        // once per request.
        pendingTab = -1
    }

    /**
     * A tap on a toolbar or global menu button: the action is recorded, then the current store
     * page is asked whether it may be left (a page with unsent input answers later through
     * url_leave_page or HTMLOUT.isLeaveCommentPage). A page that has not finished loading cannot
     * answer, so the action runs at once.
     */
    private fun requestPendingTabAction(code: Int) {
        pendingTab = code
        if (code == 14) {
            // back: steps back inside the page, or runs the pending action when it can't
            navigateBack()
            return
        }
        val page = currentStorePage()
        if (page != null && page.isReady) {
            // The page answers later through onLeavePage or onBack, and either one runs the
            // pending action.
            StoreBridge.checkLeaveCommentPage(page)
        } else {
            handlePendingTabAction()
        }
    }

    /** The store page of the current tab, or of the bookshelf's favorite or detail page. */
    private fun currentStorePage(): CustomStoreWebView? {
        // On the bookshelf, the detail page comes before the favorite page, and whichever is found
        // must have a view.
        if (currentTab == 1) {
            if (!::bookshelvesFragment.isInitialized) return null
            val fragment = findWebFragment() ?: bookshelvesFragment.storeFragment
            return if (fragment != null && fragment.view != null) fragment.webView else null
        }
        // as? gives null when the current web view is not a CustomStoreWebView, so the action then
        // runs without asking.
        return getCurrentWebView() as? CustomStoreWebView
    }

    /** A page asked to be left (or confirmed leaving): the pending action runs now. */
    private fun dispatchPendingAction() {
        handlePendingTabAction()
    }

    private fun dispatchUrl(url: String) {
        // Only the bookshelf tab handles URLs here; any other tab ignores them.
        when(currentTab) {
            1 -> {
                // A javascript: URL runs in the detail page in web detail mode, or in the favorite
                // page when that tab is selected. In series mode it is dropped.
                if (url.contains("javascript:")) {
                    if (actionBarMode == ActionBarMode.WEBDETAIL) {
                        findWebFragment()?.loadPage(url, false, false)
                    } else if (actionBarMode != ActionBarMode.SERIES) {
                        if (bookshelvesFragment.isFavoriteTabSelected()){
                            bookshelvesFragment.searchStore(url)
                        }
                    }
                } else {
                    val fragment: FavoriteWebViewFragment? = findWebFragment()
                    if (fragment != null) {
                        // An open detail page loads the URL in place, with the third flag true.
                        fragment.loadPage(url, false, true)
                    } else {
                        // With no detail fragment, the URL opens in a new web detail page.
                        openUrlFromBookshelf(url)
                    }
                }
            }
        }

    }

    // Only handled while the bookshelf tab is shown
    private fun openUrlFromBookshelf(url: String) {
        // Any tab other than the bookshelf ignores the call. An open detail page loads the URL;
        // otherwise a new detail page opens on the back stack.
        if (currentTab == 1) {
            val favoriteFragment = findWebFragment()
            if (favoriteFragment != null) {
                favoriteFragment.loadPage(url)
                return
            }
            openWebDetail(url)
        }
    }

    private fun reloadCurrentPage() {
        // Tabs with no branch here reload nothing.
        when (currentTab) {
            1 -> {
                // In web detail mode the bookshelf tab is showing the detail page, so that page
                // is reloaded instead of the bookshelf.
                if (actionBarMode == ActionBarMode.WEBDETAIL) {
                    findWebFragment()?.reload()
                    return
                }
                val fragment = bookshelvesFragment
                // Outside web detail, only the favorite tab's store page reloads. The bookshelf
                // lists are not refreshed here.
                if (fragment.isFavoriteTabSelected()) {
                    fragment.storeFragment?.reload()
                }
            }
            19 -> storeWebViewMonthlyPlanFragment.webView.reload()
            10 -> storeWebViewTopFragment.webView.reload()
            11 -> storeWebViewSeriesFragment.webView.reload()
            12 -> storeWebViewComicsFragment.webView.reload()
            // The shop reloads through its fragment rather than through the web view.
            13 -> storeWebViewFavoriteFragment.reload()
        }
    }

    /**
     * Loads the given URL in every store web view that is ready.
     */
    private fun loadUrlInAllFragments(url: String) {
        // The field checks come first because the tab fields are lateinit. Each fragment then also
        // needs to be ready and to have a created view, and the readiness property differs between
        // fragments.
        if (::storeWebViewTopFragment.isInitialized) {
            if (storeWebViewTopFragment.initialized && storeWebViewTopFragment.view != null) {
                storeWebViewTopFragment.webView.loadUrl(url)
            }
        }
        if (::storeWebViewSeriesFragment.isInitialized) {
            if (storeWebViewSeriesFragment.isFragmentReady() && storeWebViewSeriesFragment.view != null) {
                storeWebViewSeriesFragment.webView.loadUrl(url)
            }
        }
        if (::storeWebViewComicsFragment.isInitialized) {
            if (storeWebViewComicsFragment.isFragmentReady() && storeWebViewComicsFragment.view != null) {
                storeWebViewComicsFragment.webView.loadUrl(url)
            }
        }
        if (::storeWebViewFavoriteFragment.isInitialized) {
            if (storeWebViewFavoriteFragment.isInitialized && storeWebViewFavoriteFragment.view != null) {
                storeWebViewFavoriteFragment.webView.loadUrl(url)
            }
        }
        if (::storeWebViewMonthlyPlanFragment.isInitialized) {
            if (storeWebViewMonthlyPlanFragment.isFragmentReady() && storeWebViewMonthlyPlanFragment.view != null) {
                storeWebViewMonthlyPlanFragment.webView.loadUrl(url)
            }
        }
    }

    /**
     * forceStop receives the network state from NetworkStatusListener. When it is true (online),
     * only offline views that are not GONE get a loader. When it is false (offline), every
     * attached tab gets one. Each loader is posted to its view and runs later on the UI thread.
     */
    private fun updateWebViewVisibility(forceStop: Boolean) {
        if (supportFragmentManager.findFragmentById(R.id.web_view_top_fragment) != null) {
            val topWebView = storeWebViewTopFragment.webViewNetwork
            if (topWebView.visibility != View.GONE || !forceStop) {
                topWebView.post(WebViewUrlLoader(topWebView, forceStop))
            }
        }
        if (supportFragmentManager.findFragmentById(R.id.web_view_series_fragment) != null) {
            val seriesWebView = storeWebViewSeriesFragment.webViewNetwork
            if (seriesWebView.visibility != View.GONE || !forceStop) {
                seriesWebView.post(StoreSeriesWebViewFragment.WebViewLoader(seriesWebView, forceStop))
            }
        }
        if (supportFragmentManager.findFragmentById(R.id.web_view_comics_fragment) != null) {
            val comicWebView = storeWebViewComicsFragment.webViewNetwork
            if (comicWebView.visibility != View.GONE || !forceStop) {
                comicWebView.post(DelayedUrlLoader(comicWebView, forceStop))
            }
        }
        if (supportFragmentManager.findFragmentById(R.id.web_view_favorite_fragment) != null) {
            val favoriteWebView = storeWebViewFavoriteFragment.lazyWebView
            if (favoriteWebView.visibility != View.GONE || !forceStop) {
                favoriteWebView.post(DelayedUrlLoader(favoriteWebView, forceStop))
            }
        }
        if (supportFragmentManager.findFragmentById(R.id.web_view_monthly_plan_fragment) != null) {
            val monthlyWebView = storeWebViewMonthlyPlanFragment.webViewNetwork
            if (monthlyWebView.visibility != View.GONE || !forceStop) {
                monthlyWebView.post(MonthlyPlanFragment.WebViewLoader(monthlyWebView, forceStop))
            }
        }
    }

    /**
     * The offline page's reload link reloaded a store page: the offline views of all store tabs
     * close.
     */
    private fun hideNetworkViews() {
        // Every attached offline view is set to GONE, so a later updateWebViewVisibility(true)
        // skips all of them until one is shown again.
        if (supportFragmentManager.findFragmentById(R.id.web_view_top_fragment) != null) {
            storeWebViewTopFragment.webViewNetwork.visibility = View.GONE
        }
        if (supportFragmentManager.findFragmentById(R.id.web_view_series_fragment) != null) {
            storeWebViewSeriesFragment.webViewNetwork.visibility = View.GONE
        }
        if (supportFragmentManager.findFragmentById(R.id.web_view_comics_fragment) != null) {
            storeWebViewComicsFragment.webViewNetwork.visibility = View.GONE
        }
        if (supportFragmentManager.findFragmentById(R.id.web_view_favorite_fragment) != null) {
            storeWebViewFavoriteFragment.lazyWebView.visibility = View.GONE
        }
        if (supportFragmentManager.findFragmentById(R.id.web_view_monthly_plan_fragment) != null) {
            storeWebViewMonthlyPlanFragment.webViewNetwork.visibility = View.GONE
        }
    }

    // ルートビューとの高さの差が画面の1/3を超えているか
    private fun isDialogShowing(): Boolean {
        // rootView.rootView is the window's top view. For example, with an 1800 px window the
        // limit is 600 px, so the root must be more than 600 px shorter, as it is when the
        // keyboard is open. With no root view bound, the answer is false.
        val root = rootView ?: return false
        val heightDiff: Double = root.rootView.height * 0.3333333333333333
        return root.rootView.height - root.height > heightDiff
    }

    /* ************************************************ Start-up: terms, splash, tutorial, coin reward ************************************************ */

    private fun isEulaAccepted(): Boolean {
        // A missing key reads as "" and fails the check.
        return "1" == PreferenceManagerFix.getDefaultSharedPreferences(this).getString(eulaVersionKey, "")
    }

    /**
     * Saves the acceptance. An applied saved version finishes the activity, and an update prompt
     * stops here. Otherwise the tutorial or the coin reward continues if it is still due.
     */
    override fun onConfirm() {
        PreferenceManagerFix.getDefaultSharedPreferences(this)
            .edit().putString(eulaVersionKey, "1").apply()
        if (UpdateChecker.applySavedVersion(this)) {
            finish()
            return
        }
        if (UpdateChecker.promptUpdate(this)) {
            return
        }
        if (!storeSetting.isPassed()) {
            resumeStoreContent()
        }
    }

    /**
     * The splash has closed. Once the terms are accepted, the tutorial or the coin reward that is
     * still due follows.
     */
    override fun onDismiss() {
        if (isEulaAccepted() && !storeSetting.isPassed()) {
            resumeStoreContent()
        }
    }

    /**
     * The tutorial comes first; once it has been seen, the coin reward of the first login is
     * offered.
     */
    private fun resumeStoreContent() {
        // The tutorial shows only once: an existing fragment with the tutorial tag stops a second
        // one from showing.
        if (!activeWebController.isPassed()) {
            if (supportFragmentManager.findFragmentByTag(TutorialLauncher.TUTORIAL_TAG) == null) {
                TutorialLauncher.showTutorial(this, this)
            }
            return
        }
        // With the tutorial passed, ErrorCountAsyncTask runs with fragmentCallbacks.
        ErrorCountAsyncTask(fragmentCallbacks).execute()
    }

    // チュートリアルの終了
    override fun onFinished() {
        // Records the tutorial as seen, then starts the coin reward step if that is still due.
        activeWebController.setPassed()
        if (!storeSetting.isPassed()) {
            ErrorCountAsyncTask(fragmentCallbacks).execute()
        }
    }

    override fun onClose() {
        // Closing the coin dialog marks the coin reward as shown.
        storeSetting.setPassed()
    }

    /**
     * 新規ログインの CP に設定されている ID を返す。
     * 新規ログイン CP を設定していない場合は 0。
     * @return 新規ログインの CP に設定されている ID
     */
    private val rewardFirstLogin: Int
        get() {
            // Reads the cookie for the root web URL's domain. For example, "300" gives 300, while
            // "abc" throws NumberFormatException, which is caught, so the result is 0.
            val ebookCookieManager = EbookCookieManager.getInstance()
            val domain = AppURLs.WebView.ROOT.getURL(this).toURI()
            val map = ebookCookieManager.getCookieMap(domain)
            val rewardFirstLogin = map["reward_first_login"]
            if (rewardFirstLogin != null) {
                try {
                    return Integer.parseInt(rewardFirstLogin)
                } catch (e: NumberFormatException) {
                    // Invalid value for the cookie "reward_first_login".
                }

            }

            return 0 // 新規ログイン CP が設定されていない場合及び数値への変換に失敗した場合
        }

    /* ************************************************ Tab fragment callbacks ************************************************ */

    inner class FragmentCallbacks : StoreWebViewFragment.StoreWebViewListener, StoreSeriesWebViewFragment.Listener, ComicsWebViewFragment.ComicsListener, FavoriteWebViewFragment.FragmentListener, MonthlyPlanFragment.Listener {
        /** The activity, for the helper tasks that get only this object. */
        val comics: StoreWebViewActivityComics
            get() = this@StoreWebViewActivityComics

        /**
         * A reload from the offline page hides the offline views of every store tab.
         */
        override fun onReloadRequested() {
            hideNetworkViews()
        }

        /**
         * Each page start fetches the user level again from the coin API.
         */
        override fun onPageStarted() {
            updateLevel()
        }

        /**
         * Hides the global menu. Unless forced, a page with history keeps the menu. A menu that is
         * already hidden is left as it is.
         */
        override fun onPageRequest(needAnimation: Boolean, forceShow: Boolean) {
            if (!forceShow && canGoBackInWebView()) {
                return
            }
            if (globalMenu.visibility == View.GONE) {
                return
            }
            if (needAnimation) {
                globalMenu.animation = AnimationUtils.loadAnimation(this@StoreWebViewActivityComics, R.anim.view_bottom_out)
            }
            globalMenu.visibility = View.GONE
        }

        override fun onPageLoadDone() {
            // The footer comes back only when all of these hold: the tab is not the bookshelf,
            // there is back history, the footer is not already visible, it is not locked and the
            // network is available.
            if (currentTab == 1) {
                return
            }
            // URLスタックが無い時は処理を行わない
            if (!canGoBackInWebView()) {
                return
            }
            // フッタが表示されていた場合は処理を行わない
            if (globalMenu.visibility == View.VISIBLE) {
                return
            }
            if (isGlobalMenuLocked()) {
                return
            }
            if (!NetworkHelper.isNetworkAvailable(this@StoreWebViewActivityComics)) {
                return
            }
            globalMenu.animation = AnimationUtils.loadAnimation(this@StoreWebViewActivityComics, R.anim.view_bottom_in)
            globalMenu.visibility = View.VISIBLE
        }

        /** The tutorial has been seen. */
        override fun isReady(): Boolean = activeWebController.isPassed()

        /** The coin reward has been shown. */
        override fun isLoaded(): Boolean = storeSetting.isPassed()

        /**
         * ErrorCountAsyncTask gets this callbacks object, which exposes the activity through
         * comics.
         */
        override fun onRefresh() {
            ErrorCountAsyncTask(this).execute()
        }

        override fun onSetVisible(visible: Boolean) {
            // On a store tab the request is dropped unless it matches whether that tab's fragment
            // can go back. Any other tab applies the request directly.
            when (currentTab) {
                10 -> if (storeWebViewTopFragment.canGoBack() != visible) {
                    return
                }
                11 -> if (storeWebViewSeriesFragment.canGoBack() != visible) {
                    return
                }
                12 -> if (storeWebViewComicsFragment.canGoBackInWebView() != visible) {
                    return
                }
                13 -> if (storeWebViewFavoriteFragment.canGoBack() != visible) {
                    return
                }
                19 -> if (storeWebViewMonthlyPlanFragment.canGoBack() != visible) {
                    return
                }
            }
            if (visible) {
                backButton.visibility = View.VISIBLE
            } else {
                backButton.visibility = View.GONE
            }
        }

        /**
         * The positive button opens the market link of the share package and falls back to the web
         * store link when no app handles the market URI.
         */
        override fun onShare() {
            AlertDialog.Builder(this@StoreWebViewActivityComics)
                    .setTitle("")
                    .setMessage(getString(R.string.share_line_alert_title))
                    .setPositiveButton(getString(R.string.share_line_alert_ok)) { dialogInterface, _ ->
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.share_link_market) + getString(R.string.share_line_package_name))))
                        } catch (e: ActivityNotFoundException) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.share_link_play_store) + getString(R.string.share_line_package_name))))
                        }
                        dialogInterface.dismiss()
                    }.setNegativeButton(getString(R.string.share_line_alert_cancel)) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .show()
        }

        /**
         * The advertising info stored by the latest successful fetch; null until then.
         */
        override fun getAdInfo(): AdvertisingIdClient.Info? = advertisingInfo

        /**
         * The page allowed leaving, so the pending tab action runs.
         */
        override fun onLeavePage() {
            dispatchPendingAction()
        }

        /** A page asked for a URL that belongs to a tab: that tab opens it. */
        override fun onUrlResult(tabId: Int, url: String) {
            switchTab(tabId, url)
        }

        /** A page asked for its static ad (the reward_cp_coin_url of popup_status()). */
        override fun onPageFinished(url: String?) {
            // The dialog is shown on the UI thread. A null URL shows nothing.
            runOnUiThread(Runnable { if (url != null) showBannerDialog(url) })
        }

        override fun onBack() {
            // Runs the pending action on the UI thread.
            runOnUiThread(Runnable { dispatchPendingAction() })
        }
    }

    /**
     * The network came or went: the tab buttons follow it, and the store tabs show the offline
     * page or leave it.
     */
    private inner class NetworkStatusListener : NetworkingStatusSynBroadcastReseiver.ConnectionListener {
        /**
         * The navigation buttons and the offline views follow each connectivity change.
         */
        override fun onConnectionChanged(networkAvailable: Boolean) {
            updateNavigationButtons(networkAvailable)
            updateWebViewVisibility(networkAvailable)
        }
    }

    /**
     * Hides the global menu while the soft keyboard takes the screen (the root view shrank by a
     * third), and shows it again when the keyboard closes.
     */
    private inner class LayoutReadyListener : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * The last keyboard state seen, so the menu changes only when that state changes.
         */
        private var keyboardShown = false

        override fun onGlobalLayout() {
            val shown = isDialogShowing()
            if (shown == keyboardShown) return
            keyboardShown = shown
            // When the keyboard closes, the menu returns only on pages with no history; on the
            // bookshelf showGlobalMenu still refuses.
            if (shown) hideGlobalMenu(false) else if (!canGoBackInWebView()) showGlobalMenu(false, true)
        }
    }

    /** A toolbar or global menu button: its code is the pending action it requests. */
    private inner class TabCodeClickListener(private val code: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            requestPendingTabAction(code)
        }
    }

    /** The bookshelf toolbar's settings button. */
    private inner class SettingsMenuClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // The result comes back to onActivityResult under the SETTING code.
            startActivityForResult(Intent(this@StoreWebViewActivityComics, SettingActivity::class.java), RequestCode.SETTING.rawValue)
        }
    }

    /** Swallows every touch on the view it is set on. */
    private class TouchBlockListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
    }

    /* ************************************************ Level, analytics ************************************************ */

    @SuppressLint("StringFormatInvalid")
    fun updateLevel() {
        // Asynchronous: levelText changes when the coin response arrives. No failure handler is
        // attached, so a failed request leaves the text unchanged.
        ApiFactory.createCoinRepository().load()
            .done(object : DoneCallback<CoinResponse> {
                override fun onDone(coinResponse: CoinResponse?) {
                    // The level from the coin response is passed as a format argument to the
                    // R.string.level resource. A response without data leaves the text as it is.
                    val level = coinResponse?.data?.level ?: return
                    currentLevel = level
                    levelText.text = getString(R.string.level, level)
                }
            })
    }

    /**
     * The category and action are fixed escaped strings, and the label names the kind of launch. A
     * notification id adds it and the open time; a URL adds the URL dimension, with or without the
     * id.
     */
    private fun sendAppLaunchLog(label: String, notificationId: String? = null, url: String? = null) {
        val builder = EventLog.Builder().setScreenName(currentScreenName())
            .setCategory("\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u30e9\u30a4\u30d5\u30b5\u30a4\u30af\u30eb\u901a\u77e5")
            .setAction("\u30a2\u30d7\u30ea\u8d77\u52d5").setLabel(label)
        if (notificationId != null) {
            // The open time is the current time, formatted with the cookie date format.
            val openDateTime = formatCookieDate(Date())
            if (url == null) {
                builder.setCustomDimensions(mapOf(FAConstants.CustomDimension.NotificationId to notificationId,
                    FAConstants.CustomDimension.NotificationOpenDateTime to openDateTime))
            } else {
                builder.setCustomDimensions(mapOf(FAConstants.CustomDimension.NotificationId to notificationId,
                    FAConstants.CustomDimension.NotificationOpenDateTime to openDateTime,
                    FAConstants.CustomDimension.URL to url))
            }
        } else if (url != null) {
            builder.setCustomDimensions(mapOf(FAConstants.CustomDimension.URL to url))
        }
        ReaderAnalytics.send(builder.build())
    }

    private fun sendReadEvent(contentId: Long, title: String?) {
        // The title dimension may be null when the item has no title.
        val customDimensions = mapOf(
            Pair(FAConstants.CustomDimension.ContentTitle, title)
        )
        ReaderAnalytics.send(
            EventLog.Builder()
                .setScreenName(currentScreenName())
                .setCategory("本棚")
                .setAction("この本を読む")
                .setLabel(contentId.toString())
                .setCustomDimensions(customDimensions)
                .build()
        )
    }

    private fun currentScreenName(): String {
        // The first resumed, user-visible BookshelfEditorFragment supplies its title. If there is
        // none, or its title is null, the all-contents screen name is used.
        val focused = supportFragmentManager.fragments
            .firstOrNull { it != null && it.isResumed && it.userVisibleHint && it is BookshelfEditorFragment }
        if (focused is BookshelfEditorFragment) {
            val manualName = focused.getCurrentTitle()
            if (manualName != null) {
                return manualName
            }
        }
        return getString(R.string.screen_name_all_contents)
    }

    /* ************************************************ Resume ************************************************ */

    /**
     * The app came back to the foreground: the advertisement settings are loaded when missing,
     * and coin purchases left unfinished are resumed.
     */
    private fun onForegroundResumed() {
        loadAdvertisement()
        // Coin purchases left paid but unconsumed are checked each time the app returns to the
        // foreground.
        restoreCoinPurchase()
    }

    /**
     * Resumes coin purchases that were paid but not yet consumed; the outcome comes back through
     * BuyingServiceCallback.
     */
    private fun restoreCoinPurchase() {
        // Starts the billing setup; the outcome comes back through BuyingServiceCallback.
        BillingSetupAction(this).startBillingSetup()
    }

    /**
     * Runs a moment after each resume: once the terms are accepted and the splash is gone, the
     * tutorial or the coin reward that is still due is offered.
     */
    private fun onDelayedResume() {
        // The splash check looks for the "splash" tag used in onCreate. While that dialog is still
        // attached, nothing runs here.
        if (isEulaAccepted() && supportFragmentManager.findFragmentByTag("splash") == null && !storeSetting.isPassed()) {
            resumeStoreContent()
        }
    }

    // それぞれのfragmentのフラグを設定
    private fun setFragmentActive(isActive:Boolean){
        // Tab ids are 10 store top, 11 series, 12 comics, 13 shop, 19 monthly plan and 1
        // bookshelf. Any other id changes nothing. Active shows the loading cover; inactive
        // removes it.
        when(currentTab){
            10 -> {
                // 総合ストア
                storeWebViewTopFragment.run {
                    if (isActive) showWebView() else hideViewLoadingDelayed()
                }
            }
            11 -> {
                // シリーズ
                storeWebViewSeriesFragment.run{
                    if (isActive) showWebView() else hideLoadingDelayed()
                }
            }
            12 -> {
                storeWebViewComicsFragment.run {
                    if (isActive) showWebView() else showWebViewDelayed()
                }
            }
            13 -> {
                // ショップ
                storeWebViewFavoriteFragment.run{
                    if (isActive) showWebView() else showWebViewDelayed()
                }
            }
            19 -> {
                // 月額プラン
                storeWebViewMonthlyPlanFragment.run {
                    if (isActive) showWebView() else hideLoadingDelayed()
                }
            }
            1 -> {// 本棚
                if (actionBarMode != ActionBarMode.SERIES) {
                    if (bookshelvesFragment.isFavoriteTabSelected()) {
                        bookshelvesFragment.storeFragment?.run {
                            if (isActive) showWebView() else showWebViewDelayed()
                        }
                    }
                }
            }
        }
    }

    /* ************************************************ Video reward ************************************************ */

    // 広告を設定するメソッド
    fun setAdvertisement(title: String?, category: String?, action: String?, selectedIndex: Int) {
        // Stores the book's title, format index and analytics labels in the shared VideoRewardAd.
        // loadContent later reads the title and the index back.
        VideoRewardAd.getInstance(this).apply {
            this.title = title
            this.selectedIndex = selectedIndex
            this.category = category
            this.action = action
        }
    }

    private fun cancelAdvertisement() {
        // Calls showAd on the shared VideoRewardAd; the retry button of the in-store play dialog
        // leads here.
        VideoRewardAd.getInstance(this).showAd()
    }

    private fun clearAdvertisementFlag() {
        // Clears the request flag after a retry dialog has been dismissed.
        VideoRewardAd.getInstance(this).requested = false
    }

    fun isAdvertisementUrl(url:String):Boolean{
        // Lets VideoRewardAd decide whether the URL is one of its ad URLs and handle it.
        return VideoRewardAd.getInstance(this).handleUrl(url)
    }

    // コンテンツを読み込む処理
    private fun loadContent(contentId: Long) {
        // The loading cover and the back block stay on until the download settles, whether it
        // succeeds or fails.
        setFragmentActive(true)
        isBackBlocked = true
        val videoRewardAd = VideoRewardAd.getInstance(this)
        // A new downloader is created for each content load.
        val contentDownloader = createDownloader(this)
        FormatFilter.fetchEpubContent(
            contentDownloader,
            contentId,
            ContentType.FULL
        )
            .done {
                // selectedIndex picks the format: 1 gives FIXED_LAYOUT, 0 gives REFLOWABLE, and
                // any other value gives OMF. The title is the one setAdvertisement stored.
                onContentOpened(contentId, videoRewardAd.title ?: "", ContentType.FULL, if (videoRewardAd.selectedIndex == 1) ContentFormat.FIXED_LAYOUT else {
                    if (videoRewardAd.selectedIndex == 0) ContentFormat.REFLOWABLE else ContentFormat.OMF
                })
                // After the viewer starts, the reward's notification shows.
                videoRewardAd.showNotification()
            }
            .fail {
                // A failed download offers a retry, which opens the reward content again.
                showRetryOpenContentDialog()
            }.always { state, _, _ ->
                if (state != Promise.State.PENDING) {
                    // 読み込みが終わったらローディング表示を消す
                    setFragmentActive(false)
                    isBackBlocked = false
                }
            }
    }

    // 少し遅らせてコンテンツを読み込む
    private fun onFirstResume() {
        // Waits 500 ms on the main handler, then opens the reward's content id.
        handler.postDelayed(
            {
                val videoRewardAd = VideoRewardAd.getInstance(this)
                loadContent(videoRewardAd.contentId)
            },
            500
        )
    }

    private fun hasAdvertisingData(): Boolean {
        // True when the shared launch reward holds an ad id.
        return LaunchRewardAd.getInstance(this).hasAdId()
    }

    private fun isAdvertisementLoaded(): Boolean {
        return AdvertisementLoader.getInstance(this).adsEnabled
    }

    private fun loadAdvertisement() {
        // Ad unit ids load only when neither a launch ad id nor loaded ad settings exist yet.
        if (!hasAdvertisingData() && !isAdvertisementLoaded()) {
            AdvertisementLoader.getInstance(this).loadAdUnitIds()
        }
    }

    fun loadAdlimeLaunches() {
        // Without a launch ad id, nothing is requested.
        if (!hasAdvertisingData()) {
            return
        }
        // createVideoRewardRepository may return null, and let then skips the request.
        val repository = ApiFactory.createVideoRewardRepository(NetworkHelper.isNetworkAvailable(this))
        repository?.let {
            it.load().done { result ->
                val response = result?.response?.videoRewardInfors ?: emptyList()
                if (response.isNotEmpty()) {
                    for (reward in response) {
                        // Only "adlime_launch" rewards are handled. Other trigger types are
                        // ignored.
                        when (reward.triggerType) {
                            "adlime_launch" -> {
                                // A reward with views left plays. One with none shows its
                                // view-limit page, if it has one.
                                if (reward.remainingReward > 0) {
                                    loadVideoRewardAd(reward)
                                } else {
                                    reward.viewLimitationUrl?.let { url -> showResultDialog(url, 2) }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Plays the launch reward: the loading view blocks the screen and back while the ad loads,
     * and a poll gives up after 30 seconds with the retry dialog.
     */
    private fun loadVideoRewardAd(reward: VideoRewardInfor) {
        showLoadingView()
        isBackBlocked = true
        isLoadFinished = false
        loadRetryCount = 0
        // isLoadFinished and loadRetryCount are reset before PollingRunnable is posted, so it
        // starts counting from 0.
        handler.post(PollingRunnable(this))
        launchVideoReward(reward)
    }

    private fun launchVideoReward(reward: VideoRewardInfor) {
        // Every call uses the shared LaunchRewardAd and a callback for this reward.
        videoRewardLaunch = LaunchRewardAd.getInstance(this)
        rewardAdCallback = LaunchRewardCallback(reward)
        videoRewardLaunch.callback = rewardAdCallback
        videoRewardLaunch.requested = true
        videoRewardLaunch.showAd()
    }

    /**
     * The launch reward's callbacks: the loading view follows the play state, a failed load
     * offers a retry, and a watched ad gives its reward coins and shows the reward's medal page.
     */
    private inner class LaunchRewardCallback(private val reward: VideoRewardInfor) : RewardAdCallback {
        override fun onPlayState(isShow: Boolean) {
            // Playing shows the loading view. Stopping hides it on a later turn of the handler.
            if (isShow) showLoadingView() else postToHandler()
        }

        /**
         * A failed load hides the cover, lifts the back block and offers a retry.
         */
        override fun onAdError() {
            postToHandler()
            isBackBlocked = false
            showRetryVideoLaunchDialog()
        }

        /**
         * A retry request is handled like a load error.
         */
        override fun onRetry() {
            postToHandler()
            isBackBlocked = false
            showRetryVideoLaunchDialog()
        }

        /**
         * A finished ad hides the cover and lifts the back block without a reward.
         */
        override fun onFinished() {
            postToHandler()
            isBackBlocked = false
        }

        /**
         * Closing a watched ad claims its reward through onVideoRewardCompleted.
         */
        override fun onCloseAd() {
            postToHandler()
            isBackBlocked = false
            onVideoRewardCompleted(reward)
        }

        /**
         * The launch reward sends no extra info.
         */
        override fun getRewardInfo(): Array<String>? = null
    }

    /**
     * A launch reward was watched to the end: the reward coins are claimed (PUT
     * api/v1/me/reward/coin), then the medal page shows and the level and coins are shown again.
     */
    private fun onVideoRewardCompleted(reward: VideoRewardInfor) {
        // Runs only when the option repository exists. No failure handler is attached, so a failed
        // claim shows no medal page.
        ApiFactory.createOptionRepository(NetworkHelper.isNetworkAvailable(this))?.load()?.done {
            reward.medalAcquisitionUrl?.let { showResultDialog(it, 2) }
            updateLevel()
            refreshCoinDisplay()
        }
    }

    /**
     * The in-store video reward's callbacks (VideoRewardAd): the active tab shows its loading
     * cover while the ad loads, a failed load offers a retry, and a finished reward opens the
     * content it unlocked.
     */
    private inner class AdvertisementCallback : RewardAdCallback {
        /**
         * The active tab's loading cover follows the play state.
         */
        override fun onPlayState(isShow: Boolean) {
            setFragmentActive(isShow)
        }

        /**
         * A failed load hides the cover and offers the play retry dialog.
         */
        override fun onAdError() {
            setFragmentActive(false)
            showRetryPlayVideoDialog()
        }

        override fun onRetry() {
            setFragmentActive(false)
            showRetryPlayVideoDialog()
        }

        override fun onFinished() {
            // The content is opened on the next resume, after the ad's activity has closed.
            if (loaded) onFirstResume() else pendingRefresh = true
        }

        /**
         * Closing the in-store ad does nothing here; opening the content waits for onFinished.
         */
        override fun onCloseAd() {
        }

        override fun getRewardInfo(): Array<String>? {
            // Returns the screen name, the content id as text and the title, with an empty string
            // for a null title.
            val ad = VideoRewardAd.getInstance(this@StoreWebViewActivityComics)
            return arrayOf(currentScreenName(), ad.contentId.toString(), ad.title ?: "")
        }
    }

    private fun openRewardContent(contentId: Long) {
        // The retry button of the open-content dialog leads here.
        loadContent(contentId)
    }

    private fun showBannerDialog(url: String) {
        // One StaticAdDialog is created and reused. While it is showing, a new URL is dropped.
        if (bannerView == null) {
            bannerView = StaticAdDialog(this)
        }
        val dialog = bannerView
        if (dialog != null) {
            if (!dialog.isShowing) {
                dialog.url = url
                dialog.show()
            }
        }
    }

    private fun showRetryOpenContentDialog() {
        // Shown under the viewer's retry tag, so onDialogButtonClicked routes its button to
        // openRewardContent.
        OpenContentRetryDialog.newInstance()
                .show(supportFragmentManager, EpubViewerActivity.FragmentTag.RETRY_OPEN_CONTENT_DIALOG.name)
    }

    private fun showRetryPlayVideoDialog() {
        // The earlier retry dialog is removed before a new one shows, so at most one is open.
        UiUtils.removeDialogFragment(this, EpubViewerActivity.FragmentTag.RETRY_PLAY_VIDEO_DIALOG.name)
        RetryPlayVideoDialog.newInstance(1)
                .show(supportFragmentManager, EpubViewerActivity.FragmentTag.RETRY_PLAY_VIDEO_DIALOG.name)
    }

    private fun showRetryVideoLaunchDialog() {
        // A ProgressDialogFragment under the launch tag is dismissed before the retry dialog is
        // shown under that same tag.
        val fragment = supportFragmentManager
                .findFragmentByTag(EpubViewerActivity.FragmentTag.RETRY_PLAY_VIDEO_LAUNCH.name)
        if (fragment != null && fragment is ProgressDialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
        RetryPlayVideoDialog.newInstance(2)
                .show(supportFragmentManager, EpubViewerActivity.FragmentTag.RETRY_PLAY_VIDEO_LAUNCH.name)
    }

    private fun showResultDialog(url: String, resultType: Int) {
        // resultFragment keeps the latest dialog so onResume and onStop can update its visible
        // flag.
        resultFragment = ResultDialogFragment.newInstance(url, resultType)
        UiUtils.showDialogSafely(this, resultFragment, "RESULT_FRAGMENT")
    }

    private fun showLoadingView() {
        // Shows the cover only if it is hidden, so repeated calls change nothing.
        if (loadingView.visibility == View.GONE) {
            loadingView.visibility = View.VISIBLE
            loadingProgress.visibility = View.VISIBLE
        }
    }

    private fun hideLoadingView() {
        // Only hiding a visible cover counts as finishing: isLoadFinished is set and the counter
        // is reset.
        if (loadingView.visibility == View.VISIBLE) {
            loadingView.visibility = View.GONE
            loadingProgress.visibility = View.GONE
            isLoadFinished = true
            loadRetryCount = 0
        }
    }

    private fun postToHandler() {
        // Posting delays the hide until the current message finishes.
        handler.post { hideLoadingView() }
    }

    /* ************************************************ Store pages (WebViewListener) ************************************************ */

    override fun onContentOpened(
        id: Long, title: String, type: ContentType,
        format: ContentFormat
    ) {
        // The page the book was opened from depends on the tab: 1 is the bookshelves store page,
        // 10 top, 11 series, 19 monthly plan, 13 shop, and any other value falls to the comics
        // page. Each uses the URL its web view client last loaded if there is one, else its
        // configured url, else that page's default.
        val currentURL: URL = when (currentTab) {
            1 -> (findWebFragment() ?: bookshelvesFragment.storeFragment)?.getCurrentUrl()
                ?: AppURLs.WebView.FAVORITE.getURL(this)

            10 ->
                storeWebViewTopFragment.webViewClient.currentUrl
                    ?: SafeUrlParser.parseUrlOrDefault(storeWebViewTopFragment.url, AppURLs.WebView.STORE.getURL(this))

            11 ->
                storeWebViewSeriesFragment.webViewClient.currentUrl
                    ?: SafeUrlParser.parseUrlOrDefault(storeWebViewSeriesFragment.url, AppURLs.WebView.SERIES.getURL(this))

            19 ->
                storeWebViewMonthlyPlanFragment.webViewClient.currentUrl
                    ?: SafeUrlParser.parseUrlOrDefault(storeWebViewMonthlyPlanFragment.url, AppURLs.WebView.MONTHLY_PLAN.getURL(this))

            13 -> storeWebViewFavoriteFragment.getCurrentUrl()

            else -> {
                if (storeWebViewComicsFragment.view != null) {
                    storeWebViewComicsFragment.webViewClient.currentUrl
                        ?: SafeUrlParser.parseUrlOrDefault(storeWebViewComicsFragment.url, AppURLs.WebView.COMICS.getURL(this))
                } else {
                    SafeUrlParser.parseUrlOrDefault(storeWebViewComicsFragment.url, AppURLs.WebView.COMICS.getURL(this))
                }
            }
        }

        // A page under the cart URL counts as shopping. A path containing the yell path resource
        // marks a support page. Both are passed to the viewer as flags.
        val cartUrl = AppURLs.WebView.CART.getURL(this)
        val isShopping = currentURL.toString().contains(cartUrl.toString())
        val isPath = currentURL.path.contains(getString(R.string.yell_url_path))
        if (ContentType.FULL == type) {
            val intent = EpubViewerActivity.createIntent(
                this, id, ContentType.FULL,
                format, title,
                true, isShopping, false,
                isPath
            )
            // The result comes back to onActivityResult under the viewer code.
            startActivityForResult(intent, RequestCode.EPUB_VIEWER.rawValue)
            // The contents-page handling runs only when the current page is a creator-support
            // (yell) page.
            if (currentURL.path.contains(yellCreatorPath)) {
                handleContentsPageOpened()
            }
            // On the comics tab, the rental root reloads unless the fragment has a request
            // pending.
            if (currentTab == 12 && !storeWebViewComicsFragment.hasPendingRequest()) {
                storeWebViewComicsFragment.loadUrlWithOptions(getRentalUrl().toString(), false, false)
            }
        } else if (ContentType.SAMPLE == type) {
            val intent = EpubViewerActivity.createSampleIntent(
                this, id, title,
                format, isShopping, isPath
            )
            // The sample viewer result also comes back under the viewer code.
            startActivityForResult(intent, RequestCode.EPUB_VIEWER.rawValue)
            if (currentTab == 12 && !storeWebViewComicsFragment.hasPendingRequest()) {
                storeWebViewComicsFragment.loadUrlWithOptions(getRentalUrl().toString(), false, false)
            }
        }
    }

    /**
     * A book opened from a creator-support page: the page's back history is dropped, so back
     * from the store returns to the tab's root rather than into the support flow.
     */
    private fun handleContentsPageOpened() {
        getCurrentWebView()?.clearHistory()
    }

    /**
     * Syncs the ids into the bookshelf, with 20 as the second argument. Both outcomes are ignored.
     */
    override fun onContentIdsReceived(ids: List<Long>) {
        BookshelfHelper.syncBookshelfEntries(
            ids,
            20, this
        )
            .done { }
            .fail { }
    }

    override fun onContentComplete() {}

    override fun onBookShelfRequested() {
        // A page's request for the bookshelf opens the bookshelf tab.
        switchTab(1, null)
    }

    /**
     * Asks the user first. The answer arrives in onDialogButtonClicked under the RESTORE tag.
     */
    override fun onRestoreSubscription() {
        val message = getString(R.string.epub_viewer_restore_message)
        val positiveLabel = getString(R.string.Dialog_Button_Label_Positive)
        val negativeLabel = getString(R.string.Dialog_Button_Label_Negative)

        val b = Bundle()
        b.putBoolean("IS_CANCELABLE", true)
        UiUtils.showDialogSafely(this, ConfirmDialogFragment.create(this, b, null, message, positiveLabel, negativeLabel), FragmentTag.RESTORE.name)

    }

    private fun showRestoreSuccessDialog() {
        val message = getString(R.string.epub_viewer_restore_success_message)
        // The success message uses the error dialog tag, so it replaces any error dialog shown
        // under that tag.
        UiUtils.showDialogSafely(this, ConfirmDialogFragment.create(this, null, null, message), FragmentTag.ERROR_DIALOG.name)
    }

    /**
     * Logs out behind a progress dialog, then refreshes the user level and rank.
     */
    private fun logout() {
        ReproAnalytics.syncMigrationId(application, false)
        // runWithLoading gets two blocks: one shows the progress dialog, the other removes it and
        // refreshes the level, the user rank and the current page.
        sessionComposable.runWithLoading(
                {
                    UiUtils.showProgressDialogWithOptions(this, Bundle(), getString(R.string.alert_title_logging_out), getString(R.string.store_progress_message_logout))
                },
                {
                    UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag())
                    updateLevel()
                    loadUrlInAllFragments("javascript:PublusX1.rank_user.update_rank_user()")
                    // the store page shown is loaded again for the signed-out user
                    reloadCurrentPage()
                }
        )
    }

    /**
     * After login, every ready page updates its user rank, the analytics id syncs, the product
     * details are fetched again with the AUTO type and the level refreshes.
     */
    override fun onLoginCompleted() {
        loadUrlInAllFragments("javascript:PublusX1.rank_user.update_rank_user()")
        ReproAnalytics.syncMigrationId(application, false) //ReproAnalytics
        ActivityHostPresenter.postFinish(sessionComposable)
        CashierFactory.fetchProductDetails(this, BookReceiptType.AUTO)
        updateLevel()    //update Level
    }

    override fun onLogoutCompleted() {
        // Both logout paths run the same logout and drop every tab's history.
        logout()
        clearWebViewHistories()
    }

    override fun onLoginRedirect() {
        logout()
        clearWebViewHistories()
    }

    /* ************************************************ Purchases ************************************************ */

    override fun setCoinPricesListener(listener: WebViewListener.MapCallback) {
        // Checks billing support. The converter reports coin prices to the page's listener, with
        // separate actions for a server failure and for missing Play services.
        val converter = DetailsMapConverter(listener)
        val serverFailure = ServerFailureAction(this)
        // The same fallback instance is handed to both the success and failure handlers.
        val unavailable = PlayServicesUnavailableFallback(this)
        val supportCallback = BillingSupportCallback(this, converter, serverFailure, unavailable)
        val failCallback = ServerFailFallback(unavailable)
        IabSupportChecker(this)
                .checkBillingSupport()
                .done { supported -> supportCallback.onDone(supported) }
                .fail { error -> failCallback.onFail(error) }
    }

    override fun setSubscriptionPricesListener(listener: WebViewListener.PairMapConsumer) {
        // Here too, one unavailable action is shared by the done and fail branches.
        val unavailable = PlayServicesUnavailableAction(this)
        // done gets WebViewSupportCallback, which reports subscription prices to the page's
        // listener.
        IabSupportChecker(this)
                .checkBillingSupport()
                .done(WebViewSupportCallback(this, listener, unavailable))
                .fail { error -> PlayServicesFailFallback(unavailable).onFail(error) }
    }

    /**
     * Starts a coin purchase from a page. When offline it stops: with a web view,
     * showOfflineIfDisconnected decides, and without one, the network check does.
     */
    override fun onBuyCoin(productId: String) {
        val webView = getCurrentWebView2()
        if (webView != null) {
            if (!NetworkHelper.showOfflineIfDisconnected(webView)) {
                return
            }
        } else {
            if (!NetworkHelper.isNetworkAvailable(this)) {
                return
            }
        }
        // Only one purchase runs at a time, so a second tap while pendingRestore is set is
        // ignored.
        if (pendingRestore) {
            return
        }
        pendingRestore = true
        pendingProductId = productId

        val unavailable = PlayServicesUnavailableNotifier(this)
        IabSupportChecker(this)
                .checkBillingSupport()
                .done { supported ->
                    if (supported == true) {
                        // supported must be exactly true; null or false shows the Play services
                        // error and clears the buying state.
                        buyCoinProduct(productId)
                    } else {
                        unavailable.showPlayServicesError()
                        clearBuyingState()
                    }
                }
                .fail {
                    unavailable.showPlayServicesError()
                    clearBuyingState()
                }
    }

    /**
     * Billing is available: the coin product is looked up among the store's coin products and
     * bought. Its outcome comes back through BuyingView.
     */
    private fun buyCoinProduct(productId: String) {
        CoinProductLoader.loadCoinProducts(this)
                .done { details ->
                    val product = details?.firstOrNull { it.productId == productId }
                    if (product != null) {
                        val service = CashierFactory.createPaymentService(this, ClientIdProvider.getApiClientId(this))
                        service.setCallback(this)
                        service.onProductLoaded(product)
                        // purchaseHelper keeps the product's id, title, currency and price for the
                        // success analytics in setProgressVisible.
                        purchaseHelper = CoinPurchase(product.productId, product.title, product.priceCurrencyCode, product.priceAmount)
                    } else {
                        showErrorMessage(getString(R.string.error_coin_product_not_found_message))
                        clearBuyingState()
                    }
                }
                .fail {
                    showErrorMessage(getString(R.string.error_store_server_connection_failure_message))
                    clearBuyingState()
                }
    }

    /**
     * Starts a subscription with the same offline check and one-at-a-time guard as onBuyCoin.
     */
    override fun onSubscribeProduct(productId: String) {
        val webView = getCurrentWebView2()
        if (webView != null) {
            if (!NetworkHelper.showOfflineIfDisconnected(webView)) {
                return
            }
        } else {
            if (!NetworkHelper.isNetworkAvailable(this)) {
                return
            }
        }
        if (pendingRestore) {
            return
        }
        pendingRestore = true
        // The product is kept in pendingRentalUrl, and the same id is passed straight to
        // subscribe.
        pendingRentalUrl = productId

        // This activity is set as the manager's listener before subscribe is called.
        val purchaseHandler = CashierFactory.createBuyingManager(this, ClientIdProvider.getApiClientId(this))
        purchaseHandler.setListener(this)
        purchaseHandler.subscribe(productId)
    }

    /**
     * Resuming an unfinished coin purchase has started: a progress dialog stays up until
     * onFinished or onError removes it.
     */
    override fun onSuccess() {
        UiUtils.showProgressDialogWithTag(
            this,
            getString(R.string.alert_resume_coin_product_buying_message)
        )
    }

    /**
     * The progress dialog is removed before the error shows.
     */
    override fun onError(error: ProductBuyException) {
        UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag())
        showBuyingError(error)
    }

    /**
     * With updateMyBookList set and a pending product, the product is fetched again and the page
     * reloads on either outcome. Otherwise the buying state clears. The progress dialog is removed
     * in both cases.
     */
    override fun onFinished(updateMyBookList: Boolean) {
        val productId = pendingProductId
        if (!updateMyBookList || productId == null) {
            clearBuyingState()
        } else {
            val reloadAction = { reloadCurrentPage() }
            val billingClient = CashierFactory.createBillingClient(this)
            val productIds = listOf(productId)
            billingClient.fetchProductsByIds(productIds)
                .done { reloadAction() }
                .fail { reloadAction() }
        }
        UiUtils.removeDialogFragment(this, ProgressDialogFragment.dialogTag())
    }

    /**
     * These four error callbacks all show the resolved message in the error dialog.
     */
    override fun showErrorMessage(error: BuyingError) {
        showBuyingError(error)
    }

    override fun onReceiptError(error: ReceiptError) {
        showBuyingError(error)
    }

    override fun showPaymentError(error: PaymentError) {
        showBuyingError(error)
    }

    override fun onError(error: BuyingError) {
        showBuyingError(error)
    }

    /**
     * Keeps the callback so the retry dialog's answer can reach it.
     */
    override fun showPurchaseDialog(confirm: ConfirmCallback) {
        buyingHandler = confirm
        showReceiptRetryDialog(FragmentTag.RETRY_COIN_DIALOG)
    }

    /**
     * Uses the same retry tag as showPurchaseDialog, but with the consume-retry message.
     */
    override fun hidePurchaseDialog(confirm: ConfirmCallback) {
        buyingHandler = confirm
        val message = getString(R.string.alert_should_retry_consume_product_message)
        showRetryDialog(message, FragmentTag.RETRY_COIN_DIALOG)
    }

    /**
     * Keeps the callback so the RETRY_BOOK_DIALOG answer can reach it.
     */
    override fun requestConfirmation(callback: ConfirmationCallback) {
        buyingDialog = callback
        showReceiptRetryDialog(FragmentTag.RETRY_BOOK_DIALOG)
    }

    /**
     * The coin purchase ended: true when the coins were bought and consumed. Pending buying state
     * is cleared before the result is checked, so a failed purchase also drops pendingProductId.
     */
    override fun setProgressVisible(visible: Boolean) {
        clearBuyingState()
        if (visible) {
            LogUtils.logDebug("buying success")
            // application is passed as the context for tracking.
            trackPurchase(purchaseHelper, application)
            logPurchase(purchaseHelper)
            val handler = Handler(Looper.getMainLooper())
            // The reload is posted, so it runs after this callback returns.
            handler.post { reloadCurrentPage() }
        } else {
            LogUtils.logDebug("buying failure")
        }
    }

    /**
     * Rental state clears first. Only a success reloads the page and queries the product.
     */
    override fun onComplete(success: Boolean, product: BookProduct?) {
        clearRentalState()
        if (!success) {
            return
        }
        Handler(Looper.getMainLooper()).post { reloadCurrentPage() }
        loadPurchaseItems(this, product)
    }

    override fun onCancelled() {
        // Sets isForegroundLive and paints the window background white.
        clearImageCache()
        isForegroundLive = true
        window.decorView.setBackgroundColor(Color.WHITE)
    }

    /**
     * Frees the guard for the next purchase and forgets the coin product.
     */
    private fun clearBuyingState() {
        pendingRestore = false
        pendingProductId = null
    }

    /**
     * Frees the guard for the next purchase and forgets the subscription product.
     */
    private fun clearRentalState() {
        pendingRestore = false
        pendingRentalUrl = null
    }

    private fun showBuyingError(exception: ProductBuyException) {
        // A ProductBuyException always resolves to a message.
        val message = ErrorMessageResolver.resolveMessage(exception, resources) ?: return
        showErrorDialog(message, null)
    }

    private fun showErrorMessage(message: String) {
        showErrorDialog(message, null)
    }

    private fun showErrorDialog(
        message: String,
        dismissListener: ConfirmDialogFragment.DismissListener?
    ) {
        // The dismiss listener is set after showDialogSafely has been handed the dialog.
        val dialog = ConfirmDialogFragment.create(this, null, null, message)
        UiUtils.showDialogSafely(this, dialog, FragmentTag.ERROR_DIALOG.name)
        dialog.listener = dismissListener
    }

    private fun showReceiptRetryDialog(tag: FragmentTag) {
        val message = getString(R.string.alert_should_retry_receipt_verification_message)
        showRetryDialog(message, tag)
    }

    /**
     * A cancelable retry dialog with the retry and negative buttons, under the given tag.
     */
    private fun showRetryDialog(message: String, tag: FragmentTag) {
        val positiveButtonTitle = getString(R.string.buying_retry_connection_button)
        val negativeButtonTitle = getString(R.string.Dialog_Button_Label_Negative)
        val arguments = Bundle()
        arguments.putBoolean("IS_CANCELABLE", true)

        val dialog = ConfirmDialogFragment.create(
            this, arguments, null, message,
            positiveButtonTitle, negativeButtonTitle
        )
        UiUtils.showDialogSafely(this, dialog, tag.name)
    }

    /* ************************************************ Dialog results ************************************************ */

    override fun onDialogResult(requester: String?, args: Bundle?) {
        // A dialog closed without a button press counts as no retry for the pending purchase
        // callback, which is then dropped.
        if (requester == FragmentTag.RETRY_COIN_DIALOG.name) {
            buyingHandler?.onConfirm(false)
            buyingHandler = null
        } else if (requester == FragmentTag.RETRY_BOOK_DIALOG.name) {
            buyingDialog?.onConfirmed(false)
            buyingDialog = null
        } else if (requester == FragmentTag.CONTENT_OPERATIONS.name) {
            // 何もしない
        } else if (requester == FragmentTag.OPEN_BOOK_FAILED.name) {
            // 何もしない
        } else if (requester == EpubViewerActivity.FragmentTag.RETRY_OPEN_CONTENT_DIALOG.name) {
            // Closing either in-store retry dialog clears the VideoRewardAd request flag.
            clearAdvertisementFlag()
        } else if (requester == EpubViewerActivity.FragmentTag.RETRY_PLAY_VIDEO_DIALOG.name) {
            clearAdvertisementFlag()
        } else if (requester == EpubViewerActivity.FragmentTag.RETRY_PLAY_VIDEO_LAUNCH.name) {
            // Closing the launch retry dialog clears the launch request, if a launch reward has
            // been created.
            if (::videoRewardLaunch.isInitialized) {
                videoRewardLaunch.requested = false
            }
        }
        // super also receives every result, including the ones handled above.
        super.onDialogResult(requester, args)
    }

    override fun onDialogButtonClicked(requester: String?, args: Bundle?, which: Int) {
        if (requester == FragmentTag.RETRY_COIN_DIALOG.name) {
            // Only the positive button retries. A refusal also drops the pending coin purchase.
            val retry = which == DialogInterface.BUTTON_POSITIVE
            buyingHandler?.onConfirm(retry)
            buyingHandler = null
            if (!retry) {
                clearBuyingState()
            }
            return
        }
        if (requester == FragmentTag.RETRY_BOOK_DIALOG.name) {
            // Only the positive button retries. A refusal also drops the pending subscription.
            val retry = which == DialogInterface.BUTTON_POSITIVE
            buyingDialog?.onConfirmed(retry)
            buyingDialog = null
            if (!retry) {
                clearRentalState()
            }
            return
        }
        if (requester == FragmentTag.RESTORE.name) {
            // Only the positive button restores. The progress dialog is shown before the restore
            // fetch starts; the chained callbacks handle maintenance, the success dialog and the
            // progress dialog.
            if (which != DialogInterface.BUTTON_POSITIVE) return
            UiUtils.showProgressDialog(this)
            // fail and done are attached before always, and the progress dialog callback runs for
            // both outcomes.
            CashierFactory.fetchProductDetails(this, BookReceiptType.RESTORE)
                    .fail(MaintenanceDialogCallback(this))
                    .done(RefreshOnSuccessCallback(this))
                    .always(ProgressDialogCallback(this))
            return
        }

        // args carries the keys written in onItemToggle.
        if (requester == FragmentTag.CONTENT_OPERATIONS.name && args != null) {
            val contentId = args.getLong(ContentSelectionDialogExtraKey.CONTENT_ID.name)
            val seriesId = BundleUtils.getLongOrNull(args, ContentSelectionDialogExtraKey.SERIES_ID.name)
            val isNotPurchased = args.getBoolean(ContentSelectionDialogExtraKey.IS_NOT_PURCHASED.name, false)
            val contentTitle = args.getString(ContentSelectionDialogExtraKey.CONTENT_TITLE.name, null)
            val contentType = toContentType(args.getInt(ContentSelectionDialogExtraKey.CONTENT_TYPE_INT.name))
            // A missing format falls back to the default format's raw value.
            val contentFormatRawValue = args.getInt(ContentSelectionDialogExtraKey.CONTENT_FORMAT.name, ContentFormat.defaultFormat.rawValue)
            // Any raw value other than the three known formats throws AssertionError.
            val contentFormat = when (contentFormatRawValue) {
                ContentFormat.FIXED_LAYOUT.rawValue -> ContentFormat.FIXED_LAYOUT
                ContentFormat.REFLOWABLE.rawValue -> ContentFormat.REFLOWABLE
                ContentFormat.OMF.rawValue -> ContentFormat.OMF
                else -> throw AssertionError("unknown content format")
            }
            // A missing expiration date reads as Long.MAX_VALUE, the farthest date Date can hold.
            val rentalContentAttributes = BundleRentalContentAttributes(
                    args.getBoolean(ContentSelectionDialogExtraKey.IS_RENTAL_CONTENT.name, false),
                    args.getBoolean(ContentSelectionDialogExtraKey.RENTAL_CONTENT_HAS_EXPIRED.name, false),
                    Date(args.getLong(ContentSelectionDialogExtraKey.RENTAL_CONTENT_EXPIRATION_DATE.name, java.lang.Long.MAX_VALUE))
            )

            // which is the index into the options list built in onItemToggle: 0 read or buy, 1
            // sample or series or cancel download, 2 cancel download after a sample or series
            // entry.
            when (which) {

                0 // OPEN
                -> {
                    // An unpurchased item needs the network to show its product page.
                    if (isNotPurchased) {
                        if (!NetworkHelper.isNetworkAvailable(this)) {
                            UiUtils.removeDialogFragment(this, FragmentTag.CONTENT_OPERATIONS.name)
                            showErrorDialog(getString(R.string.bookshelf_cant_be_displayed_because_its_offline), null)
                            return
                        }

                        // 未購入コンテンツは購入フロー開始
                        openProductDetail(contentId)
                        ReaderAnalytics.send(EventLog.Builder()
                                .setScreenName(currentScreenName())
                                .setCategory("本棚")
                                .setAction("購入")
                                .setLabel(contentId.toString())
                                .setCustomDimensions(mapOf(Pair(FAConstants.CustomDimension.ContentTitle,
                                        contentTitle))).build())
                        return
                    }
                    // An expired rental stops here. Any other rental is checked against its
                    // expiration date by the validator.
                    if (rentalContentAttributes.isRental) {
                        if (rentalContentAttributes.hasExpired) {
                            showAvailabilityError(ContentAvailabilityResult.CONTENT_IS_EXPIRED)
                            return
                        } else {
                            val expirationDate = rentalContentAttributes.expirationDate
                            if (expirationDate != null) {
                                val availability = rentalContentExpirationValidator.checkAvailability(expirationDate)
                                if (ContentAvailabilityHelper.isUnavailable(availability)) {
                                    showAvailabilityError(availability)
                                    return
                                }
                            }
                        }
                    }
                    // コンテンツオープン

                    sendReadEvent(contentId, contentTitle)
                    // Opens the full viewer for the chosen content, after logging the read.
                    openEpubViewer(contentId, contentType, contentFormat, contentTitle)
                    return
                }

                1 ->
                    if (isNotPurchased) {
                        // The sample opens with its defaults, and its result returns under the
                        // viewer code.
                        val i = EpubViewerActivity.createSampleIntentDefaults(this, contentId, contentTitle, contentFormat, false)
                        startActivityForResult(i, RequestCode.EPUB_VIEWER.rawValue)

                        ReaderAnalytics.send(EventLog.Builder()
                                .setScreenName(currentScreenName())
                                .setCategory("本棚")
                                .setAction("立ち読み")
                                .setLabel(contentId.toString())
                                .setCustomDimensions(mapOf(Pair(FAConstants.CustomDimension.ContentTitle,
                                        contentTitle))).build())
                        return
                    } else if (null != seriesId) {
                        val seriesName = args.getString(ContentSelectionDialogExtraKey.SERIES_NAME.name)
                        // The series opens with an empty content title.
                        openSeries(seriesId, seriesName, "")
                        ReaderAnalytics.send(EventLog.Builder()
                                .setScreenName(currentScreenName())
                                .setCategory("本棚")
                                .setAction("この本のシリーズを開く")
                                .setLabel(contentId.toString())
                                .setCustomDimensions(mapOf(Pair(FAConstants.CustomDimension.ContentTitle,
                                        contentTitle))).build())
                        return
                    } else return notifyContentFragments(contentId, contentType)

                2 -> {
                    notifyContentFragments(contentId, contentType)
                    return
                }

                // Indexes 3 and 4 do nothing.
                3, 4 -> {
                }

                else -> {
                }
            }
            return
        }

        if (requester == FragmentTag.OPEN_BOOK_FAILED.name) {
            // 何もしない
            return
        }

        if (requester == EpubViewerActivity.FragmentTag.RETRY_OPEN_CONTENT_DIALOG.name) {
            // The retry button opens the reward content again.
            openRewardContent(VideoRewardAd.getInstance(this).contentId)
            return
        }

        if (requester == EpubViewerActivity.FragmentTag.RETRY_PLAY_VIDEO_DIALOG.name) {
            // The retry button plays the in-store ad again.
            cancelAdvertisement()
            return
        }

        if (requester == EpubViewerActivity.FragmentTag.RETRY_PLAY_VIDEO_LAUNCH.name) {
            if (::videoRewardLaunch.isInitialized) {
                // The retry button plays the launch ad again, if one has been created.
                videoRewardLaunch.showAd()
            }
            return
        }
        // Any other requester goes to super.
        super.onDialogButtonClicked(requester, args, which)
    }

    /* ************************************************ Bookshelf ************************************************ */

    override fun onItemToggle(item: Pair<ContentItem, ContentBody?>?, store: Boolean?) {
        // Builds the choice dialog's bundle and options list from the tapped item. When the only
        // option is read, the viewer opens directly instead. A null item or a null content does
        // nothing.
        if (item?.first != null) {
            val storeItem = store ?: false
            val content = item.first
            val contentBody = item.second
            val contentType = contentBody?.contentType ?: ContentType.FULL
            val bundle = Bundle()
            bundle.putLong(ContentSelectionDialogExtraKey.CONTENT_ID.name, content.id)
            bundle.putString(ContentSelectionDialogExtraKey.CONTENT_TITLE.name, content.title)
            // isReady false means the item has not been purchased.
            bundle.putBoolean(ContentSelectionDialogExtraKey.IS_NOT_PURCHASED.name, !content.isReady)
            bundle.putInt(
                ContentSelectionDialogExtraKey.CONTENT_FORMAT.name,
                (content.format ?: ContentFormat.defaultFormat).rawValue
            )
            // Only Content rentals store expiry data. Other items are marked as not rental.
            if (content is Content && RentalUtils.isRental(content)) {
                bundle.putBoolean(ContentSelectionDialogExtraKey.IS_RENTAL_CONTENT.name, true)
                bundle.putBoolean(ContentSelectionDialogExtraKey.RENTAL_CONTENT_HAS_EXPIRED.name, content.hasExpired)
                bundle.putLong(
                    ContentSelectionDialogExtraKey.RENTAL_CONTENT_EXPIRATION_DATE.name,
                    RentalUtils.getRentalExpirationDate(content).time
                )
            } else {
                bundle.putBoolean(ContentSelectionDialogExtraKey.IS_RENTAL_CONTENT.name, false)
            }
            bundle.putInt(ContentSelectionDialogExtraKey.CONTENT_TYPE_INT.name, contentType.rawValue)
            val operations = ArrayList<String>()
            val openContentOperation = if (!content.isReady) {
                R.string.bookshelves_dialog_buy_this_content
            } else {
                R.string.bookshelves_dialog_read_this_content
            }
            // The first option is always buy or read, so index 0 in onDialogButtonClicked means
            // open.
            operations.add(getString(openContentOperation))
            if (!content.isReady) {
                // An unpurchased item adds a sample option only for recommended content with a
                // sample. A purchased item outside the store adds its series option.
                if (content is RecommendedContent && content.hasSample) {
                    val sampleContentOperation = getString(R.string.bookshelves_dialog_sample_this_content)
                    operations.add(sampleContentOperation)
                }
            } else if (!storeItem) {
                val series = (content as? Content)?.series
                if (series != null) {
                    bundle.putLong(ContentSelectionDialogExtraKey.SERIES_ID.name, series.id)
                    bundle.putString(ContentSelectionDialogExtraKey.SERIES_NAME.name, series.name)
                    // The series name replaces the content title in the bundle.
                    bundle.putString(ContentSelectionDialogExtraKey.CONTENT_TITLE.name, series.name)
                    val openSeriesOperation = getString(R.string.bookshelves_dialog_show_series_of_this_content)
                    operations.add(openSeriesOperation)
                }
            }
            // A download in progress adds a cancel option last.
            if (contentBody != null && DownloadStatusUtils.isDownloading(contentBody)) {
                val cancelDownloadingOperation = getString(R.string.bookshelves_dialog_cancel_downloading)
                operations.add(cancelDownloadingOperation)
            }
            // A single "read" option opens the book directly instead of showing the choice dialog.
            if (operations.size == 1 && operations.contains(getString(R.string.bookshelves_dialog_read_this_content))) {
                // A rental that fails the availability check shows its error instead of opening.
                if (content is Content && RentalUtils.isRental(content) && showUnavailableIfNeeded(content)) {
                    return
                }
                val contentId = content.id
                sendReadEvent(contentId, content.title)
                openEpubViewer(contentId, contentType, content.format, content.title)
                return
            }
            // The dialog's negative button label is passed in the bundle.
            bundle.putString("negative_text", getString(R.string.Dialog_Button_Label_Negative))
            UiUtils.showDialogSafely(
                this,
                ChoiceDialogFragment.newInstance(this, bundle, operations),
                FragmentTag.CONTENT_OPERATIONS.name
            )
        }
    }

    /**
     * An unpurchased item opens its product page when online, or shows the offline error. A ready
     * item opens the viewer, unless it is an unavailable rental or is still downloading.
     */
    override fun requestConfirmation(item: ContentItem?) {
        if (item == null) {
            return
        }
        if (!item.isReady) {
            if (NetworkHelper.isNetworkAvailable(this)) {
                openProductDetail(item.id)
            } else {
                showErrorDialog(getString(R.string.bookshelf_cant_be_displayed_because_its_offline), null)
            }
            return
        }
        if (item is Content && RentalUtils.isRental(item) && showUnavailableIfNeeded(item)) {
            return
        }
        val contentBody = findContent(this, item.id)
        val contentId = item.id
        val contentType = contentBody?.contentType ?: ContentType.FULL
        val downloadStatus = contentBody?.contentDownloadStatus ?: ContentDownloadStatus.UNDOWNLOADED
        // A book that is still downloading only updates its selection; every other status opens
        // the viewer.
        when (downloadStatus) {
            ContentDownloadStatus.DOWNLOADING -> {
                notifyContentFragments(contentId, contentType)
            }
            else -> {
                openEpubViewer(contentId, contentType, item.format, item.title)
            }
        }
    }

    override fun onSeriesSelected(series: Series?) {
        if (series != null) {
            // A null short name becomes an empty content title.
            openSeries(series.id, series.name, series.shortName ?: "")
        }
    }

    /**
     * SERIES records the current mode as previous, so back returns to it. The series page replaces
     * the bookshelf container and is added to the back stack.
     */
    private fun openSeries(seriesId: Long, seriesName: String?, contentTitle: String?) {
        val fragment = SeriesFragment.newInstance(seriesId, seriesName, contentTitle)
        val mode = ActionBarMode.SERIES
        mode.previous = actionBarMode
        actionBarMode = mode
        actionBarMode.applyToViews(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.bookshelves_fragment, fragment)
            .addToBackStack(null)
            .commit()
        // The bookshelf fragment stops listening to the network while a page is on top of it.
        bookshelvesFragment.unregisterNetworkReceiver()
        hideGlobalMenu(false)
    }

    /**
     * Builds the product detail URL with the content id as the query value and loads it in the
     * current tab; on the bookshelf that is a web detail page.
     */
    private fun openProductDetail(contentId: Long) {
        val detailUrl = getString(R.string.protocol) + "://store.example" +
            getString(R.string.path_store_product_detail) + "?" +
            getString(R.string.param_store_product_detail) + "=" + contentId.toString()
        switchTab(currentTab, detailUrl)
    }

    /**
     * fragmentType 16 marks a detail page, while the shop tab uses 15. The page reports through
     * fragmentCallbacks like the tab fragments.
     */
    private fun openWebDetail(url: String) {
        val fragment = FavoriteWebViewFragment().apply {
            listener = fragmentCallbacks
            this.url = url
            fragmentType = 16
        }
        val mode = ActionBarMode.WEBDETAIL
        mode.previous = actionBarMode
        actionBarMode = mode
        actionBarMode.applyToViews(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.bookshelves_fragment, fragment)
            .addToBackStack(null)
            .commit()
        bookshelvesFragment.unregisterNetworkReceiver()
        hideGlobalMenu(false)
    }

    private fun notifyContentFragments(contentId: Long, contentType: ContentType) {
        // Every BookshelfEditorFragment updates the selection of this content.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is BookshelfEditorFragment) {
                fragment.updateContentSelection(contentId, contentType)
            }
        }
    }

    private fun openEpubViewer(contentId: Long, contentType: ContentType, contentFormat: ContentFormat?, title: String?) {
        val intent = EpubViewerActivity.createIntent(
            this, contentId, contentType, contentFormat, title
        )
        // The viewer's result comes back to onActivityResult under the viewer code.
        startActivityForResult(intent, RequestCode.EPUB_VIEWER.rawValue)
    }

    /**
     * Walks each editor's child fragments. false calls onBack on every list, while true calls it
     * only on lists sorted by last read.
     */
    private fun refreshBookshelfLists(sortedByLastRead: Boolean) {
        for (managed in supportFragmentManager.fragments) {
            if (managed is BookshelfEditorFragment) {
                for (fragment in managed.childFragmentManager.fragments) {
                    if (fragment is GenericBookshelfListFragment) {
                        if (!sortedByLastRead || fragment.sortKey == ContentSortKey.BY_LAST_READ_AT) {
                            fragment.onBack()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true after showing the error, so callers stop opening the book.
     */
    private fun showUnavailableIfNeeded(content: Content): Boolean {
        val availability = checkContentAvailability(content)
        if (ContentAvailabilityHelper.isUnavailable(availability)) {
            showAvailabilityError(availability)
            return true
        }
        return false
    }

    private fun checkContentAvailability(content: Content): ContentAvailabilityResult {
        // The validator decides from the content's rental data.
        return rentalContentExpirationValidator.getAvailability(content)
    }

    private fun showAvailabilityError(availability: ContentAvailabilityResult) {
        // The local showDialog reads the message and shows it under the OPEN_BOOK_FAILED tag. An
        // available result shows nothing.
        fun showDialog(@StringRes messageId: Int) {
            val message = getString(messageId)
            val dialog = GenericPublusApplicationActivity.createErrorFragment(this, message)
            UiUtils.showDialogSafely(this, dialog, FragmentTag.OPEN_BOOK_FAILED.name)
        }
        if (ContentAvailabilityHelper.isUnavailable(availability)) {
            showDialog(ContentAvailabilityHelper.getMessageResId(availability))
        }
    }
}
