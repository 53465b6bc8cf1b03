package com.talbeza.android.publus.store.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.buying.BuyingCallback2
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.cashier.entity.BookProduct
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.R
import com.talbeza.android.publus.ToggleSetting
import com.talbeza.android.publus.bookshelf.BookshelfEditController
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.common.AppFlyerConst
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.CoinPurchase
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.TermsOfServiceDialog
import com.talbeza.android.publus.common.analytics.ReproAnalytics
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.view.CoinDialog
import com.appsflyer.AppsFlyerLib

class StoreWebViewActivityComics : GenericPublusApplicationActivity(), LifecycleObserver, BuyingListener,
    BuyingView, BuyingCallback2, WebViewListener, AllContentsBookshelfFragment.ItemActionListener,
    BookshelfSeriesListFragment.OnSeriesSelectedListener,
    BaseDialogFragment.DialogListener, TermsOfServiceDialog.OnConfirmListener,
    CoinDialog.CloseListener, SplashScreenFragment.DismissListener,
    TutorialDialogFragment.TutorialFinishedListener {

    private var busy = false
    private var handler: Handler? = null
    private var currentLevel: Int? = 0
    private val name = ""
    private val databaseOpenedKey = ""
    private val eulaVersionKey = ""

    private val contentId = ""
    private var menuButton: ImageButton? = null

    /**
     * Action bar state machine: each mode applies its view state and names the mode that follows a
     * search, edit or back tap.
     */
    enum class ActionBarMode {
        VIEW {
            override fun applyToViews(activity: StoreWebViewActivityComics) {
                listOf(
                    activity.bookshelvesSettingButton, activity.bookshelvesSearchButton,
                    activity.bookshelvesEditButton, activity.bookshelvesBackStackButton
                ).enableViews()
                activity.updateBackButton()
                listOf(activity.bookshelvesBackButton).hideViews()
                activity.bookshelvesLogo.visibility = View.VISIBLE
                activity.bookshelvesTitleView.visibility = View.INVISIBLE
                activity.extraLayout.visibility = View.GONE
                // The fragment list may hold nulls. Only fragments visible now are switched, so
                // hidden ones keep their edit and toggle state.
                activity.supportFragmentManager.fragments?.filter {
                    it?.isVisible ?: false
                }?.apply {
                    forEach {
                        (it as? BookshelfEditController)?.onDestroyView()
                        (it as? BookshelfEditController)?.setEditMode(false)
                        // Only a toggle that is on is switched off, so fragments already off get
                        // no redundant call.
                        if (it is ToggleSetting && it.isEnabled) {
                            it.setEnabled(false)
                        }
                    }
                }
                UiUtils.hideKeyboard(activity)
            }

            override fun searchButtonClicked() = SEARCH
            override fun editButtonClicked(): ActionBarMode {
                EDIT.previous = this
                return EDIT
            }

            // VIEW is the root mode, so back leaves it unchanged.
            override fun backButtonClicked() = this
        },

        SEARCH {
            override fun applyToViews(activity: StoreWebViewActivityComics) {
                listOf(
                    activity.bookshelvesSettingButton, activity.bookshelvesSearchButton, activity.bookshelvesBackStackButton
                ).hideViews()
                listOf(
                    activity.bookshelvesBackButton, activity.bookshelvesEditButton
                ).enableViews()
                activity.bookshelvesBackButton.setText(R.string.bookshelves_toolbar_action_back)
                activity.bookshelvesLogo.isClickable = false
                activity.extraLayout.visibility = View.GONE
                // Unlike the other modes, SEARCH leaves the keyboard up for the search input.
                activity.supportFragmentManager.fragments?.filter {
                    it?.isVisible ?: false
                }?.forEach {
                    (it as? ToggleSetting)?.setEnabled(false)
                    (it as? BookshelfEditController)?.setEditMode(true)
                }
            }

            override fun searchButtonClicked() = this
            override fun editButtonClicked(): ActionBarMode {
                EDIT.previous = this
                return EDIT
            }

            override fun backButtonClicked() = VIEW
        },

        EDIT {
            override fun applyToViews(activity: StoreWebViewActivityComics) {
                listOf(
                    activity.bookshelvesSettingButton, activity.bookshelvesSearchButton, activity.bookshelvesBackStackButton
                ).hideViews()
                listOf(activity.bookshelvesBackButton).enableViews()
                // The edit button stays shown but inactive while editing, unlike the buttons
                // hidden above.
                listOf(activity.bookshelvesEditButton).disableViews()
                activity.bookshelvesBackButton.setText(R.string.bookshelves_toolbar_action_back)
                activity.bookshelvesLogo.visibility = View.INVISIBLE
                activity.bookshelvesTitleView.setText(R.string.title_bookshelf_edit)
                activity.bookshelvesTitleView.visibility = View.VISIBLE
                activity.extraLayout.visibility = View.GONE
                activity.supportFragmentManager.fragments?.filter {
                    it?.isVisible ?: false
                }?.forEach {
                    (it as? BookshelfEditController)?.setEditMode(false)
                    (it as? ToggleSetting)?.setEnabled(true)
                }
                UiUtils.hideKeyboard(activity)
            }

            override fun searchButtonClicked() = this
            override fun editButtonClicked() = this
            // Falls back to VIEW when no previous mode is recorded.
            override fun backButtonClicked() = previous ?: VIEW
        },

        SERIES {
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
                activity.supportFragmentManager.fragments?.filter {
                    it?.isVisible ?: false
                }?.forEach {
                    (it as? BookshelfEditController)?.setEditMode(false)
                    if (it is ToggleSetting && it.isEnabled) {
                        it.setEnabled(false)
                    }
                }
                UiUtils.hideKeyboard(activity)
            }

            override fun isForSeries() = true

            override fun searchButtonClicked() = this
            override fun editButtonClicked(): ActionBarMode {
                EDIT.previous = this
                return EDIT
            }

            override fun backButtonClicked() = previous ?: VIEW
        },

        WEBDETAIL {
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
                activity.supportFragmentManager.fragments?.filter {
                    it?.isVisible ?: false
                }?.forEach {
                    (it as? BookshelfEditController)?.setEditMode(false)
                    if (it is ToggleSetting && it.isEnabled) {
                        it.setEnabled(false)
                    }
                }
                UiUtils.hideKeyboard(activity)
            }

            override fun searchButtonClicked() = this
            override fun editButtonClicked(): ActionBarMode {
                EDIT.previous = this
                return EDIT
            }

            override fun backButtonClicked() = previous ?: VIEW
        };

        abstract fun applyToViews(activity: StoreWebViewActivityComics)
        abstract fun searchButtonClicked(): ActionBarMode
        abstract fun editButtonClicked(): ActionBarMode
        abstract fun backButtonClicked(): ActionBarMode

        /**
         * Follows the previous chain, so EDIT entered from SERIES still reports true. A mode with
         * no previous reports false.
         */
        open fun isForSeries(): Boolean {
            return previous?.isForSeries() ?: false
        }

        /**
         * Enum constants are process-wide singletons, so this value is shared by every activity
         * instance and outlives any one of them. It is written only on EDIT, by the modes that
         * enter it, so a back tap from EDIT returns to the mode it came from.
         */
        var previous: ActionBarMode? = null
    }

    /**
     * The keyName, not the constant name, is the Intent extra key. Several differ from their
     * constant (push_id, url, blank), so renaming a constant keeps the key but editing keyName
     * changes it.
     */
    enum class ExtraKey(val keyName: String) {
        PUSH_NOTIFICATION_ID("push_id"),

        OPEN_TARGET_CONTENT_ID("OPEN_TARGET_CONTENT_ID"),
        OPEN_TARGET_URL("OPEN_TARGET_URL"),

        /* シリーズIDを指定 */
        OPEN_TARGET_SERIES_ID("OPEN_TARGET_SERIES_ID"),

        /**
         * 空白ページからStoreWebViewActivityへ遷移した事を表すフラグとして使用。
         * */
        OPEN_BLANK_PAGE_FROM_VIEWER("blank"),

        PUSH_NOTIFICATION_URL("url"),

        TAB_CLICK("TAB_CLICK"),

        BACK_STACK("BACK_STACK"),
        YELL_FROM_END_PAGE_VIEWER("YELL_FROM_END_PAGE_VIEWER"),

        /**
         * Reproからの場合
         */
        REPRO("REPRO")
    }

    /**
     * Restores coin purchases each time the observed lifecycle reaches ON_START.
     */
    private inner class ForegroundBackgroundListener(private val context: Context?) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onEnterForeground() {
            // Does nothing when the context is null or is not this activity.
            context?.let {
                if (it is StoreWebViewActivityComics) {
                    it.restoreCoinPurchase()
                }
            }
        }

        /**
         * Intentionally empty; only the start event matters here.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onEnterBackground() {
        }
    }


    companion object {
        fun trackPurchase(purchase: CoinPurchase?, context: Context) {
            // A null purchase sends nothing to AppsFlyer.
            purchase ?: return
            val prop = HashMap<String, Any>()
            // Keys use AppsFlyer's "af_" predefined parameter names so revenue is reported in its
            // standard fields.
            prop["af_content_id"] = purchase.contentId
            prop["af_revenue"] = purchase.price
            prop["af_currency"] = purchase.currency
            AppsFlyerLib.getInstance().trackEvent(context, AppFlyerConst.Event.EVENT_NAME.event, prop)
        }

        fun newIntentForContentId(context: Context, contentId: Long): Intent {
            val intent = Intent(context, StoreWebViewActivityComics::class.java)
            // Stored as a Long, so the reader must use getLongExtra with the same key.
            intent.putExtra(ExtraKey.OPEN_TARGET_CONTENT_ID.keyName, contentId)
            // CLEAR_TOP closes the activities above an existing instance in the task instead of
            // stacking another copy on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }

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
         * Mutates and returns the same Intent, so it can be chained into a startActivity call.
         */
        fun markOpenBlankPage(intent: Intent): Intent {
            intent.putExtra(ExtraKey.OPEN_BLANK_PAGE_FROM_VIEWER.keyName, true)
            return intent
        }

        /**
         * A null purchase logs nothing. The price is widened to Double because Repro takes a
         * double amount.
         */
        fun logPurchase(purchase: CoinPurchase?) {
            purchase?.let {
                ReproAnalytics.trackPurchase(
                    purchase.contentId,
                    purchase.contentTitle,
                    purchase.currency,
                    purchase.price.toDouble()
                )
            }
        }

        /**
         * A null product creates no billing client and runs no query.
         */
        fun loadPurchaseItems(context: Context, product: BookProduct?) {
            product?.let {
                val client = CashierFactory.createIabClient(context)
                // Queries only this one product ID. The result callback is empty, so nothing here
                // uses the returned products.
                client.queryProducts(listOf(product.productId)).a { }
            }
        }

    }

}
