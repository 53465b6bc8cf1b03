package com.talbeza.android.publus.store.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.talbeza.android.ebook.cashier.buying.BuyingCallback2
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.cashier.buying.ConfirmCallback
import com.talbeza.android.ebook.cashier.buying.ConfirmationCallback
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.TermsOfServiceDialog
import com.talbeza.android.publus.common.RentalContentExpirationValidator
import com.talbeza.android.publus.common.CoinPurchase
import com.talbeza.android.publus.common.service.ReadingStatusSyncBroadcastReceiver
import com.talbeza.android.publus.common.activityhost.ActivityHostPresenter
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.common.view.ResultDialogFragment
import com.talbeza.android.publus.common.view.StaticAdDialog
import com.talbeza.android.publus.epub.advertisement.LaunchRewardAd
import com.talbeza.android.publus.epub.advertisement.RewardAdCallback
import com.talbeza.android.publus.store.preference.CoinRewardRepository
import com.talbeza.android.publus.store.preference.TutorialTopRepository
import com.talbeza.android.publus.store.fragment.ComicsWebViewFragment
import com.talbeza.android.publus.store.fragment.FavoriteWebViewFragment
import com.talbeza.android.publus.store.fragment.MonthlyPlanFragment
import com.talbeza.android.publus.store.fragment.StoreSeriesWebViewFragment
import com.talbeza.android.publus.store.fragment.StoreWebViewFragment
import com.talbeza.android.sh_jojo.common.service.NetworkingStatusSynBroadcastReseiver
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class StoreWebViewActivityComics : GenericPublusApplicationActivity(), LifecycleObserver, BuyingListener, BuyingView, BuyingCallback2 , WebViewListener, AllContentsBookshelfFragment.ItemActionListener,
    BookshelfSeriesListFragment.OnSeriesSelectedListener, BaseDialogFragment.DialogListener,
    TermsOfServiceDialog.OnConfirmListener, CoinDialog.CloseListener, SplashScreenFragment.DismissListener,
    TutorialDialogFragment.TutorialFinishedListener {
    /**
     * As an inner class it holds a reference to the enclosing activity as well as the context it
     * is given.
     */
    private inner class ForegroundBackgroundListener(private val context: Context?) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onEnterForeground() {
            // Only a non-null context that is this activity loads the advertisement on ON_START;
            // any other context, or null, makes the callback a no-op.
            if(context != null){
                if (context is StoreWebViewActivityComics) {
                    context.loadAdvertisement()
                }
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onEnterBackground() { /** 何もなし **/ }
    }
    companion object {
        /**
         * This lives in the companion object, so it is shared by every instance of the activity
         * and outlives any one of them.
         */
        var purchaseHelper: CoinPurchase? = null
        val TAG = StoreWebViewActivityComics::class.java.simpleName

        /**
         * Delay in milliseconds; 500L is half a second.
         */
        private var delayMillis = 500L
    }

    private var hasPendingRestore:Boolean = false

    private var rootView: LinearLayout? = null
    private var toolbar: Toolbar? = null
    private lateinit var searchButton: ImageButton
    private lateinit var myPageButton: ImageButton
    private var bookshelfButton: ImageButton? = null
    private var headerView: View? = null
    private lateinit var levelText: TextView
    private var topButton: ImageButton? = null
    private var seriesButton: ImageButton? = null
    private var settingsButton: ImageButton? = null
    private var shopButton: ImageButton? = null
    private lateinit var storeWebViewTopFragment: StoreWebViewFragment
    private lateinit var storeWebViewSeriesFragment: StoreSeriesWebViewFragment
    private lateinit var storeWebViewComicsFragment: ComicsWebViewFragment
    private lateinit var storeWebViewFavoriteFragment: FavoriteWebViewFragment
    private var bookshelvesFragment: BookshelvesFragment? = null
    private lateinit var storeWebViewMonthlyPlanFragment: MonthlyPlanFragment
    private var loaded = false
    private var adView: CoinDialog? = null
    private var bannerView: StaticAdDialog? = null
    private var rentalContentExpirationValidator : RentalContentExpirationValidator? = null
    private var pendingRefresh = false

    private var loadingView: RelativeLayout? = null
    private var loadingProgress: ProgressBar? = null
    /**
     * ネットワーク状態監視用ブロードキャストレシーバのインスタンス
     */
    private var networkStatusReceiver: NetworkingStatusSynBroadcastReseiver? = null

    private lateinit var globalMenu: RelativeLayout
    private lateinit var backButton: ImageButton
    private var pendingProductId: String? = null
    private var pendingRentalUrl: String? = null
    private var pendingRestore = false

    private var buyingHandler: ConfirmCallback? = null
    private var buyingDialog: ConfirmationCallback? = null
    private var subscription: rx.h? = null
    private lateinit var sessionComposable: ActivityHostPresenter
    /**
     * 広告IDを持たせておるフィールド
     */
    private var advertisingInfo: AdvertisingIdClient.Info? = null
    private var openBlankPageFromViewer: Boolean = false

    private var flagAw = false

    private var shade: View? = null
    private var flagAz:Boolean = false
    var isBackBlocked:Boolean = false
     lateinit var bookshelvesSettingButton: ImageButton
     lateinit var bookshelvesSearchButton: ImageButton
     lateinit var bookshelvesEditButton: ImageButton
     lateinit var bookshelvesBackButton: Button
     lateinit var bookshelvesBackStackButton: ImageButton
     lateinit var bookshelvesLogo: ImageView
     lateinit var bookshelvesTitleView: TextView
     lateinit var bookshelvesToolbar: Toolbar
    /* ************************************************ Video Reward ************************************************ */
    private var exitPending = false
    private lateinit var videoRewardLaunch : LaunchRewardAd
    private var interstitialLaunch : RewardAdCallback? = null
    private var resultFragment: ResultDialogFragment? = null

    /** フォアグランド判断クラス  */
    private var foregroundListener: ForegroundBackgroundListener? = null

    private lateinit var handler: Handler
    private var busy = false
    private var errorCount = 0

    private var currentLevel: Int? = 0

    private val name: String = "reward_video_info"
    private val facebookAuthPath: String = "/accounts/auth/facebook"
    private val databaseOpenedKey = "pref_show_dialog_flag"
    private val eulaVersionKey = "AcceptEULAVersion"

    val contentId: String = "yell_creator"
    internal val comicsHost: String = "webview"
    private val notificationSettingUrl = "fuz://notification-setting"
    private val playRewardVideoUrl = "fuz://play_reward_video2"
    /**
     * Resolved on first use, so it must not be read before the activity can reach its resources.
     */
    private val readerAnalyticsScreenName: String by lazy {
        getString(R.string.screen_name_store)
    }

    /**
     * The view is looked up once, on first access, and then cached. Reading it before the layout
     * holding title_logo is set fails, because the result is held as a non-null ImageView.
     */
    private val titleLogo: ImageView by lazy { findViewById<ImageView>(R.id.title_logo) }
    /**
     * -1 until a back action is set.
     */
    private var backAction = -1

    /**
     * Created lazily with this activity as its context, and reused for the activity's lifetime.
     */
    private val tutorialTopRepository: TutorialTopRepository by lazy { TutorialTopRepository(this) }
    private val seriesDetailReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts with any other action, or a null intent, are ignored.
            when (intent?.action) {
                "OPEN_TARGET_SERIES_ID" -> {
                    // When the comics tab is showing, its web view is made visible first, then the
                    // series intent is handled; on any other tab only the intent is handled.
                    if (intent != null) {
                        // 12 = コミックスタブ
                        if (currentTab == 12) {
                            storeWebViewComicsFragment.showWebView()
                        }
                        handleSeriesIntent(intent)
                    }
                }
                // A product info update also refreshes the coin display, so both stay in step
                // after a reading status sync.
                ReadingStatusSyncBroadcastReceiver.actionUpdateProductInfo -> {
                    updateProductInfo()
                    refreshCoinDisplay()
                }
                else -> { /** nop */ }
            }
        }
    }
    private val queryParamName = "url"
    /**
     * The list is built once on first access, so sessionComposable must already be set by then or
     * the lateinit read throws; a later reassignment is not seen by this list.
     */
    private val components by lazy { listOf(sessionComposable) }

    /**
     * -1 stands for no series or target chosen yet.
     */
    private var lastSeriesId:Long = -1
    private var lastTargetId = -1
    /**
     * Created lazily with this activity as its context, and reused for the activity's lifetime.
     */
    private val coinRewardRepository: CoinRewardRepository by lazy { CoinRewardRepository(this) }

    /**
     * Starts on the same tab as defaultTab (10); 12 is the comics tab that seriesDetailReceiver
     * checks for.
     */
    private var currentTab = 10
    private var defaultTab = 10
    /**
     * Exposed to Java as a plain public field, with no getter or setter.
     */
    @JvmField
    var actionBarMode = ActionBarMode.VIEW

}
