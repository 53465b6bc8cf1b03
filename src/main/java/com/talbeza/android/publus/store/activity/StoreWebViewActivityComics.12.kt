package com.talbeza.android.publus.store.activity

import android.os.Bundle
import android.os.Handler
import android.widget.ImageButton
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleObserver
import androidx.preference.PreferenceManagerFix
import com.talbeza.android.PUBLUSReaderAnalytics.FAConstants
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.publus.R
import com.talbeza.android.ebook.bookshelf.ContentSortKey
import com.talbeza.android.ebook.bookshelf.availability.ContentAvailabilityResult
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.model.ContentItem
import com.talbeza.android.ebook.bookshelf.model.RecommendedContent
import com.talbeza.android.ebook.cashier.buying.BuyingCallback2
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.common.ContentFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.ebook.content.ContentDownloadStatus
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.findContent
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfEditorFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment
import com.talbeza.android.publus.bookshelf.fragment.DownloadStatusUtils
import com.talbeza.android.publus.bookshelf.fragment.GenericBookshelfListFragment
import com.talbeza.android.publus.bookshelf.fragment.SeriesFragment
import com.talbeza.android.publus.common.ChoiceDialogFragment
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.ContentAvailabilityHelper
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.RentalContentExpirationValidator
import com.talbeza.android.publus.common.TermsOfServiceDialog
import com.talbeza.android.publus.common.UpdateChecker
import com.talbeza.android.publus.common.activityhost.ActivityHostPresenter
import com.talbeza.android.publus.common.util.RentalUtils
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.epub.EpubViewerActivity
import com.talbeza.android.publus.store.fragment.ComicsWebViewFragment
import com.talbeza.android.publus.store.fragment.FavoriteWebViewFragment
import com.talbeza.android.sh_jojo.common.network.NetworkHelper

// Store screen: handles bookshelf item taps, series and web detail screens,
// content availability and dialog results.
class StoreWebViewActivityComics
    : GenericPublusApplicationActivity(),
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
        TutorialDialogFragment.TutorialFinishedListener {
    // The constant names are used as dialog fragment tags, so renaming one changes which existing
    // dialog is found.
    enum class FragmentTag {
        ERROR_DIALOG,
        RETRY_COIN_DIALOG,
        RETRY_BOOK_DIALOG,
        MAINTENANCE_DIALOG,
        RESTORE,
        CONTENT_OPERATIONS,
        OPEN_BOOK_FAILED
    }
    // The constant names are the Bundle keys read by the choice dialog, so renaming one breaks the
    // lookup.
    enum class ContentSelectionDialogExtraKey {
        CONTENT_ID,
        CONTENT_TYPE_INT,
        SERIES_ID,
        SERIES_NAME,
        IS_NOT_PURCHASED,
        CONTENT_TITLE,
        CONTENT_FORMAT,
        IS_RENTAL_CONTENT,
        RENTAL_CONTENT_HAS_EXPIRED,
        RENTAL_CONTENT_EXPIRATION_DATE
    }
    // rawValue is what startActivityForResult receives and what the result handling must match.
    enum class RequestCode(val rawValue: Int) {
        EPUB_VIEWER(1),
        BOOKSHELF(2),
        SETTING(3)
    }
    private var pendingRestore = false
    private var currentTab = 0
    private lateinit var rentalContentExpirationValidator: RentalContentExpirationValidator
    private var storeWebViewComicsFragment: ComicsWebViewFragment? = null
    private var backButton: ImageButton? = null
    var bookshelvesBackStackButton: ImageButton? = null
    private lateinit var bookshelvesFragment: BookshelvesFragment
    lateinit var actionBarMode: ActionBarMode
    private var sessionComposable: ActivityHostPresenter? = null
    private val eulaVersionKey: String
    // Builds the choice-dialog arguments and option list for a tapped item. Nothing happens when
    // the pair or its item is null. A missing isStoreItem counts as false, so the series option
    // may be offered.
    override fun onItemToggle(pair: Pair<ContentItem, ContentBody?>?, isStoreItem: Boolean?) {
        if (pair?.first != null) {
            val storeItem = isStoreItem ?: false
            val content = pair!!.first
            val contentBody = pair.second
            val contentType = contentBody?.contentType ?: ContentType.FULL
            val bundle = Bundle()
            bundle.putLong(ContentSelectionDialogExtraKey.CONTENT_ID.name, content.id)
            bundle.putString(ContentSelectionDialogExtraKey.CONTENT_TITLE.name, content.title)
            bundle.putBoolean(ContentSelectionDialogExtraKey.IS_NOT_PURCHASED.name, !content.isReady)
            bundle.putInt(
                ContentSelectionDialogExtraKey.CONTENT_FORMAT.name,
                (content.format ?: ContentFormat.defaultFormat).rawValue
            )
            if (content is Content && RentalUtils.isRental(content)) {
                bundle.putBoolean(ContentSelectionDialogExtraKey.IS_RENTAL_CONTENT.name, true)
                bundle.putBoolean(ContentSelectionDialogExtraKey.RENTAL_CONTENT_HAS_EXPIRED.name, content.hasExpired)
                bundle.putLong(
                    ContentSelectionDialogExtraKey.RENTAL_CONTENT_EXPIRATION_DATE.name,
                    RentalUtils.getExpirationDate(content).time
                )
            } else {
                bundle.putBoolean(ContentSelectionDialogExtraKey.IS_RENTAL_CONTENT.name, false)
            }
            bundle.putInt(ContentSelectionDialogExtraKey.CONTENT_TYPE_INT.name, contentType.rawValue)
            val operations = ArrayList<String>()
            // Unpurchased items (not ready) get "buy" as the first option, and ready items get
            // "read". The index-based handling of dialog results relies on this first entry.
            val openContentOperation = if (!content.isReady) {
                R.string.bookshelves_dialog_buy_this_content
            } else {
                R.string.bookshelves_dialog_read_this_content
            }
            operations.add(getString(openContentOperation))
            if (!content.isReady) {
                // A sample option is offered only for unpurchased recommended items that have a
                // sample.
                if (content is RecommendedContent && content.hasSample) {
                    val sampleContentOperation = getString(R.string.bookshelves_dialog_sample_this_content)
                    operations.add(sampleContentOperation)
                }
            } else if (!storeItem) {
                // Series extras are written only when the content has a series id. CONTENT_TITLE
                // is then overwritten with the series title, so the dialog shows the series rather
                // than the book.
                val seriesId = (content as? Content)?.series?.id
                if (seriesId != null) {
                    bundle.putLong(ContentSelectionDialogExtraKey.SERIES_ID.name, seriesId)
                    bundle.putString(ContentSelectionDialogExtraKey.SERIES_NAME.name, (content as Content).series?.name)
                    bundle.putString(ContentSelectionDialogExtraKey.CONTENT_TITLE.name, content.series?.title)
                }
                val openSeriesOperation = getString(R.string.bookshelves_dialog_show_series_of_this_content)
                operations.add(openSeriesOperation)
            }
            // Cancelling is offered only while a local content body reports downloading. Items
            // with no body never get this option.
            if (contentBody != null && DownloadStatusUtils.isDownloading(contentBody)) {
                val cancelDownloadingOperation = getString(R.string.bookshelves_dialog_cancel_downloading)
                operations.add(cancelDownloadingOperation)
            }
            // A single "read" option opens the book directly instead of showing the choice dialog.
            if (operations.size == 1 && operations.contains(getString(R.string.bookshelves_dialog_read_this_content))) {
                // Rental items are checked before opening. If they are unavailable, an error
                // dialog is shown and the viewer is not started.
                if (content is Content && RentalUtils.isRental(content) && showUnavailableIfNeeded(content)) {
                    return
                }
                val contentId = content.id
                sendReadEvent(contentId, content.title)
                openEpubViewer(contentId, contentType, content.format, content.title)
                return
            }
            // The dialog reads its cancel label from this key.
            bundle.putString("negative_text", getString(R.string.Dialog_Button_Label_Negative))
            UiUtils.showDialogSafely(
                this,
                ChoiceDialogFragment.newInstance(this, bundle, operations),
                FragmentTag.CONTENT_OPERATIONS.name
            )
        }
    }
    private fun openSeries(seriesId: Long, seriesName: String?, contentTitle: String?) {
        val fragment = SeriesFragment.newInstance(seriesId, seriesName, contentTitle)
        val mode = ActionBarMode.SERIES
        // The previous mode is linked so the back button can return to it. The views are refreshed
        // to the new mode before the fragment swap.
        mode.setPrevious(actionBarMode)
        actionBarMode = mode
        actionBarMode.applyToViews(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.bookshelves_fragment, fragment)
            .addToBackStack(null)
            .commit()
        // The bookshelf stops listening for network changes while it is replaced.
        bookshelvesFragment?.unregisterNetworkReceiver()
        hideGlobalMenu(false)
    }
    private fun openProductDetail(contentId: Long) {
        val detailUrl = getString(R.string.protocol) + "://store.example" +
            getString(R.string.path_store_product_detail) + "?" +
            getString(R.string.param_store_product_detail) + "=" + contentId.toString()
        // The detail page loads in the currently selected tab.
        switchTab(currentTab, detailUrl)
    }
    private fun openWebDetail(url: String) {
        val fragment = FavoriteWebViewFragment().apply {
            listener = FragmentCallbacks()
            this.url = url
            fragmentType = 16
        }
        val mode = ActionBarMode.WEBDETAIL
        mode.setPrevious(actionBarMode)
        actionBarMode = mode
        actionBarMode.applyToViews(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.bookshelves_fragment, fragment)
            .addToBackStack(null)
            .commit()
        bookshelvesFragment?.unregisterNetworkReceiver()
        hideGlobalMenu(false)
    }
    // Only top-level BookshelfEditorFragments are notified. Nested fragments are not searched.
    private fun notifyContentFragments(contentId: Long, contentType: ContentType) {
        val fragmentList = supportFragmentManager.fragments ?: return
        for (fragment in fragmentList) {
            if (fragment is BookshelfEditorFragment) {
                fragment.updateContentSelection(contentId, contentType)
            }
        }
    }
    private fun openEpubViewer(contentId: Long, contentType: ContentType, contentFormat: ContentFormat?, title: String?) {
        val intent = EpubViewerActivity.createIntent(
            this, contentId, contentType, contentFormat, title
        )
        // The request code lets the viewer's result be told apart from bookshelf and setting
        // results.
        startActivityForResult(intent, RequestCode.EPUB_VIEWER.rawValue)
    }
    private fun sendReadEvent(contentId: Long, title: String?) {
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
        // Uses the first resumed, visible bookshelf editor. If there is none, or it has no title,
        // the all-contents screen name is used.
        val focused = supportFragmentManager?.fragments
            ?.firstOrNull { it != null && it.isResumed && it.userVisibleHint && it is BookshelfEditorFragment }
        if (focused is BookshelfEditorFragment) {
            val manualName = focused.getCurrentTitle()
            if (manualName != null) {
                return manualName
            }
        }
        return getString(R.string.screen_name_all_contents)
    }
    private fun refreshBookshelfLists(sortedByLastRead: Boolean) {
        val managedFragments = supportFragmentManager.fragments ?: return
        for (managed in managedFragments) {
            if (managed is BookshelfEditorFragment) {
                val existing = managed.getChildFragmentManager()?.fragments ?: continue
                for (fragment in existing) {
                    if (fragment is GenericBookshelfListFragment) {
                        // With sortedByLastRead true, only lists sorted by last-read time reload.
                        // With false, every list reloads.
                        if (!sortedByLastRead || fragment.sortKey == ContentSortKey.BY_LAST_READ_AT) {
                            fragment.onBack()
                        }
                    }
                }
            }
        }
    }
    // Returns true once an error dialog is shown, which tells callers to stop opening the book.
    private fun showUnavailableIfNeeded(content: Content): Boolean {
        val availability = checkContentAvailability(content)
        if (ContentAvailabilityHelper.isUnavailable(availability)) {
            showAvailabilityError(availability)
            return true
        }
        return false
    }
    private fun checkContentAvailability(content: Content): ContentAvailabilityResult {
        return rentalContentExpirationValidator.getAvailability(content)
    }
    private fun showAvailabilityError(availability: ContentAvailabilityResult) {
        fun showDialog(@StringRes messageId: Int) {
            val message = getString(messageId)
            val dialog = GenericPublusApplicationActivity.createErrorFragment(this, message)
            UiUtils.showDialogSafely(this, dialog, FragmentTag.OPEN_BOOK_FAILED.name)
        }
        // The dialog appears only for unavailable results, so calling this with an available
        // result does nothing.
        if (ContentAvailabilityHelper.isUnavailable(availability)) {
            showDialog(ContentAvailabilityHelper.getMessageResId(availability))
        }
    }
    // Unpurchased items go to the store detail page. That only works online, so offline users get
    // an error instead.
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
        // If no local body exists, the type defaults to FULL and the status to UNDOWNLOADED, so
        // the viewer is still opened.
        val contentBody = findContent(this, item.id)
        val contentId = item.id
        val contentType = contentBody?.contentType ?: ContentType.FULL
        val downloadStatus = contentBody?.downloadStatus ?: ContentDownloadStatus.UNDOWNLOADED
        when (downloadStatus) {
            // While downloading, the editor fragments update their selection instead of opening
            // the book.
            ContentDownloadStatus.DOWNLOADING -> {
                notifyContentFragments(contentId, contentType)
            }
            else -> {
                openEpubViewer(contentId, contentType, item.format, item.title)
            }
        }
    }
    // After logout, series screens must not stay visible. The pop is posted to the main looper so
    // it runs after this callback returns, not during it.
    override fun onLogoutComplete() {
        super.onLogoutComplete()
        if (actionBarMode.isForSeries) {
            Handler(mainLooper).post { supportFragmentManager.popBackStack() }
            // Walks the mode chain back until it leaves series mode. Only one back-stack pop is
            // posted above.
            while (actionBarMode.isForSeries) {
                actionBarMode = actionBarMode.backButtonClicked()
            }
            actionBarMode.applyToViews(this)
        }
        // Passing false reloads every bookshelf list, not only the last-read ones.
        refreshBookshelfLists(false)
        clearWebViewHistories()
    }
    // Acceptance is stored as "1" under the EULA key before the update checks. It stays recorded
    // even if the activity then finishes.
    override fun onConfirm() {
        PreferenceManagerFix.getDefaultSharedPreferences(this)
            .edit().putString(eulaVersionKey, "1").apply()
        // A true result ends this activity, and no further steps run.
        if (UpdateChecker.applySavedVersion(this)) {
            finish()
            return
        }
        // When an update prompt is shown, resuming store content is left for later.
        if (UpdateChecker.promptUpdate(this)) {
            return
        }
        if (!getStoreSettings().isPassed()) {
            resumeStoreContent()
        }
    }
}
