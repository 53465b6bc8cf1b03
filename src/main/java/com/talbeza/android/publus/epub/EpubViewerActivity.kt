/*
 * Runs the book viewer. onCreate reads the launch extras, wires the toolbar and page-view
 * listeners, and starts the open sequence. That sequence looks up the stored bookshelf entries,
 * fetches the content body, downloads its files, pairs the download with the bookshelf content,
 * and has showContent open a container built from the body's key. The companion's static accessors
 * let the viewer's helper classes read and change this activity's private state. Overlays push a
 * navigation-bar mode when they open and restore it when they close. The back key and closeViewer
 * both go through finishReading, which saves the reading state and sets the result.
 */
package com.talbeza.android.publus.epub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.github.amlcurran.showcaseview.targets.Target
import com.github.amlcurran.showcaseview.targets.ViewTarget
import com.talbeza.android.PUBLUSReaderAnalytics.FAConstants
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.bookshelf.ReadingProgressStatus
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.repository.ContentRepository
import com.talbeza.android.ebook.common.ContentFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.content.ContentDirectory
import com.talbeza.android.ebook.content.Progress
import com.talbeza.android.ebook.content.createDownloader
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.reader.ContentFileContainer
import com.talbeza.android.ebook.content.reader.ContentStreamContainer
import com.talbeza.android.ebook.content.reader.KeyedContentDecryptor
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.ContentDownloadCache
import com.talbeza.android.publus.common.FormatFilter
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.OpenContentRetryDialog
import com.talbeza.android.publus.common.analytics.ReproAnalytics
import com.talbeza.android.publus.common.sync.SyncScheduler
import com.talbeza.android.publus.common.util.StorageUtils
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.view.ResultDialogFragment
import com.talbeza.android.publus.epub.EpubViewerSettingPresenter.SettingsDialogFragment
import com.talbeza.android.publus.epub.advertisement.ExtAdvertisementViewProvider
import com.talbeza.android.publus.epub.advertisement.LaunchRewardAd
import com.talbeza.android.publus.epub.advertisement.RewardAdCallback
import com.talbeza.android.publus.epub.api.ApiFactory
import com.talbeza.android.publus.epub.api.EndPageResponse
import com.talbeza.android.publus.epub.api.RewardCoin
import com.talbeza.android.publus.epub.api.VideoRewardInfor
import com.talbeza.android.publus.epub.dialog.RecommendCloseViewerDialog
import com.talbeza.android.publus.epub.maintenance.MiniStoreWebViewFragment
import com.talbeza.android.publus.epub.preference.SharedPrefsTutorialState
import com.talbeza.android.publus.epub.preference.SharedPrefsViewerSettingRepository
import com.talbeza.android.publus.epub.sns.SnsUtils
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import com.talbeza.bookreader.BookPageView
import com.talbeza.bookreader.TapListener
import com.talbeza.bookreader.ViewerError
import com.talbeza.bookreader.container.Container
import java.net.URL
import java.util.Date
import java.util.UUID
import kotlin.jvm.internal.Ref
import org.jdeferred.FailCallback
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

/**
 * 電子書籍ビューアー。コンテンツのライセンスを取得してファイルをダウンロードし、[BookPageView] で表示する。
 *
 * 閉じるときにしおりと読書状態を保存し、[ResultBundleKey] の結果を呼び出し元へ返す。
 */
class EpubViewerActivity : GenericPublusApplicationActivity(),
    TableOfContentsAdapter.OnRowClickListener,
    EpubViewerSettingPresenter.FontFaceListener,
    EpubViewerSettingPresenter.FontSizeListener,
    MiniStoreWebViewFragment.MiniStoreWebViewListener,
    RecommendCloseViewerDialog.UrlListener,
    ExtAdvertisementViewProvider.AdvertisementCallback {

    /**
     * Holds the intent builders and the helper accessors. contentFetchFailed lives here, so it is
     * shared by every viewer in the process until startOpenContent clears it.
     */
    companion object {

        /**
         * 本棚やストアからコンテンツを開く Intent を作る。
         * @param fromStore ストアから開く。本棚にまだない作品かもしれないので、作品情報をサーバーから取り直す
         * @param isFromCart カートのページから開く
         * @param showViewerMenu ミニストアからの購入後などにビューアーのメニューを表示する
         * @param isFromYell エールのページから開く
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            contentId: Long,
            contentType: ContentType,
            contentFormat: ContentFormat?,
            title: String?,
            fromStore: Boolean = false,
            isFromCart: Boolean = false,
            showViewerMenu: Boolean = false,
            isFromYell: Boolean = false
        ): Intent {
            return Intent(context, EpubViewerActivity::class.java).apply {
                putExtra(ExtraKey.CONTENT_ID.name, contentId)
                putExtra(ExtraKey.CONTENT_TYPE.name, contentType.rawValue)
                // A null format adds no extra, and readExtras then reads the format as null
                // instead of a default.
                contentFormat?.let { putExtra(ExtraKey.CONTENT_FORMAT.name, it.rawValue) }
                putExtra(ExtraKey.CONTENT_TITLE.name, title)
                putExtra(ExtraKey.FROM_STORE.name, fromStore)
                putExtra(ExtraKey.FROM_CART.name, isFromCart)
                putExtra(ExtraKey.SHOW_VIEWER_MENU.name, showViewerMenu)
                putExtra(ExtraKey.FROM_YELL.name, isFromYell)
            }
        }

        /**
         * 試し読みの Intent を作る。試し読みは常にストアの作品情報を使う。
         */
        @JvmStatic
        @JvmOverloads
        fun createSampleIntent(
            context: Context,
            contentId: Long,
            title: String?,
            contentFormat: ContentFormat?,
            isFromCart: Boolean,
            isFromYell: Boolean = false
        ): Intent = createIntent(context, contentId, ContentType.SAMPLE, contentFormat, title, true, isFromCart, false, isFromYell)

        @JvmStatic
        @JvmOverloads
        fun createSampleIntentDefaults(
            context: Context,
            contentId: Long,
            title: String?,
            contentFormat: ContentFormat?,
            isFromCart: Boolean = false
        ): Intent = createSampleIntent(context, contentId, title, contentFormat, isFromCart)

        /**
         * ビューアーの中から別のコンテンツを開く。本棚の作品情報を読み終えてから、新しいビューアーで開き直す。
         */
        @JvmStatic
        fun openContentAsync(activity: EpubViewerActivity, contentId: Long, contentType: ContentType) {
            val repository = activity.bookshelfRepository
            val deferred = DeferredObject<Content?, EbookException, Unit>()
            // The bookshelf lookup runs on the shared AsyncTask pool, off the main thread. An
            // EbookException rejects the deferred.
            AsyncTask.THREAD_POOL_EXECUTOR.execute {
                try {
                    deferred.resolve(repository.findContent(contentId))
                } catch (e: EbookException) {
                    deferred.reject(e)
                }
            }
            // always fires on both resolve and reject. On a reject, or when no row exists, found
            // is null, so the new intent has no title or format.
            deferred.always { _, found, _ ->
                activity.runOnUiThread {
                    // Samples reopen through the sample intent. A full content with no bookshelf
                    // row is opened with fromStore true, so the next viewer fetches it from the
                    // server.
                    val intent = if (contentType == ContentType.SAMPLE) {
                        createSampleIntentDefaults(activity, contentId, found?.title, found?.format)
                    } else {
                        createIntent(activity, contentId, ContentType.FULL, found?.format, found?.title, found == null)
                    }
                    // closeViewer saves this viewer's reading state, starts the new intent and
                    // finishes.
                    activity.closeViewer(intent)
                }
            }
        }

        // <editor-fold desc="ビューアーの部品から呼ばれるアクセサ">

        @JvmStatic
        fun currentContent(activity: EpubViewerActivity): Content? = activity.content

        @JvmStatic
        fun contentBody(activity: EpubViewerActivity): ContentBody? = activity.body

        @JvmStatic
        fun contentRepository(activity: EpubViewerActivity): ContentRepository = activity.bookshelfRepository

        @JvmStatic
        fun bookPageView(activity: EpubViewerActivity): BookPageView = activity.bookPageView

        @JvmStatic
        fun readerController(activity: EpubViewerActivity): TableOfContentsView = activity.tableOfContentsView

        @JvmStatic
        fun settingsController(activity: EpubViewerActivity): EpubViewerSettingPresenter = activity.settingPresenter

        /**
         * 目次の行をタップしたときの通知先。
         */
        @JvmStatic
        fun showcaseController(activity: EpubViewerActivity): Any = activity

        /**
         * Reads the seek bar's reversed flag on every isEnabled call, so the answer follows later
         * direction changes.
         */
        @JvmStatic
        fun rightToLeftSetting(activity: EpubViewerActivity): DirectionSetting =
            DirectionSetting { activity.pageIndexComposable.seekBar.reversed }

        /**
         * 右から左へ読む本では、前後の作品へのボタンを入れ替える。
         */
        @JvmStatic
        fun applyReversedDirection(activity: EpubViewerActivity, reversed: Boolean) {
            // Flipping the layout direction mirrors the navigation row's children while their
            // click listeners stay as they are.
            val navigation = activity.findViewById<View>(R.id.epub_viewer_content_navigation)
            navigation.layoutDirection = if (reversed) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        }

        /**
         * Returns the first entry with the id, or null, so the earlier of two duplicates wins.
         */
        @JvmStatic
        fun findBookshelfContent(contents: List<Content>, contentId: Long): Content? =
            contents.firstOrNull { it.id == contentId }

        /**
         * 作品情報をサーバーから取り直せなかった。本棚に新しい作品は加わらない。
         */
        @JvmStatic
        fun onContentFetchFailed() {
            contentFetchFailed = true
        }

        /**
         * resultBundle reports a newly added content only while this flag is false.
         */
        private var contentFetchFailed = false

        @JvmStatic
        fun setPageProgress(activity: EpubViewerActivity, totalPageCount: Int, pageIndex: Int) {
            val seekBar = activity.pageIndexComposable.seekBar
            // Seek bar positions are 0-based page indices. 120 pages give a max of 119, and 0
            // pages give 0 instead of -1.
            seekBar.max = (totalPageCount - 1).coerceAtLeast(0)
            seekBar.progress = pageIndex
            // Every progress update also hides the toolbars.
            activity.pageIndexComposable.setToolbarsVisible(false)
        }

        @JvmStatic
        fun isInternalOrExternalLink(targetType: TapListener.TapTargetType): Boolean =
            targetType == TapListener.TapTargetType.INTERNAL_LINK || targetType == TapListener.TapTargetType.EXTERNAL_LINK

        /**
         * 本の中のリンクを開く。ストアのログイン URI は自動ログインしてストアで、その他の外部リンクはブラウザで、
         * 本の中へのリンクはそのページへ移動する。
         */
        @JvmStatic
        fun isLinkHandled(activity: EpubViewerActivity, uri: Uri?): Boolean {
            // A null URI is reported as not handled.
            uri ?: return false
            val scheme = uri.scheme
            // A URI with no scheme is taken as a place inside the book. The page view's jump
            // result becomes the return value.
            if (scheme == null) {
                return activity.bookPageView.jumpTo(uri)
            }
            val autoLoginUrl = AutoLoginUrlBuilder(activity, uri).getAutoLoginUrl()
            // A store URI that yields an auto-login URL opens in the store web view. Every other
            // URI with a scheme goes to the browser, and both cases count as handled.
            if (autoLoginUrl != null) {
                activity.startActivity(StoreWebViewActivityComics.newIntentForUrl(activity, autoLoginUrl.toString()))
                return true
            }
            AppURLs.openInBrowser(activity, uri.toString())
            return true
        }

        @JvmStatic
        fun isTableOfContentShowing(activity: EpubViewerActivity): Boolean =
            activity.tableOfContentsView.tableOfContentsContainer.visibility == View.VISIBLE

        /**
         * 目次・設定・ミニストア・チュートリアルがページの上に出ている間は、タップでナビゲーションバーを切り替えない。
         */
        @JvmStatic
        fun isMenuVisible(activity: EpubViewerActivity): Boolean =
            isTableOfContentShowing(activity) || isTutorialShowing(activity) ||
                activity.supportFragmentManager.findFragmentByTag(FragmentTag.SETTINGS.name) != null ||
                activity.supportFragmentManager.findFragmentByTag(FragmentTag.MINI_STORE.name) != null

        /**
         * showcase is non-null from showTutorial until finishTutorial clears it.
         */
        @JvmStatic
        fun isTutorialShowing(activity: EpubViewerActivity): Boolean = activity.showcase != null

        @JvmStatic
        fun isContentLoading(activity: EpubViewerActivity): Boolean = activity.contentLoading

        /**
         * 表示中のページが広告のページか。最終ページ（end-page）は広告に数えない。
         */
        @JvmStatic
        fun isAdvertisementPage(activity: EpubViewerActivity, pageIndex: Int): Boolean {
            // Only the page currently shown can be an ad page. If the current index is not known,
            // the answer is false.
            if (activity.advertisementProvider == null || activity.currentPageIndexOrNull() != pageIndex) {
                return false
            }
            var bookmark: Uri? = null
            // The bookmark is read through a callback. If it has not run by the time
            // requestBookmarkUri returns, the name is null and the answer is false.
            activity.bookPageView.requestBookmarkUri { bookmark = it }
            val name = bookmark?.toString() ?: return false
            return ExtAdvertisementViewProvider.extractAdId(name) != null && !ExtAdvertisementViewProvider.isEndPage(name)
        }

        @JvmStatic
        fun showContentNavigation(activity: EpubViewerActivity, visible: Boolean) {
            val content = activity.content
            // Each button shows only when visible is true and the content has that neighbour's id,
            // so false hides both.
            activity.pageIndexComposable.setNextContentButtonVisible(visible && content?.nextContentId != null)
            activity.pageIndexComposable.setPrevContentButtonVisible(visible && content?.prevContentId != null)
        }

        @JvmStatic
        fun updateSupportView(activity: EpubViewerActivity, response: EndPageResponse?) {
            // A null response is ignored, and nothing is applied when there is no advertisement
            // provider.
            response ?: return
            activity.advertisementProvider?.setEndPageResponse(response)
        }

        @JvmStatic
        fun setFavoriteFlag(activity: EpubViewerActivity, isFirstPage: Boolean) {
            activity.isFirstPageShown = isFirstPage
        }

        @JvmStatic
        fun setContentIdValue(activity: EpubViewerActivity, previousPageIndex: Int) {
            // logPageTransition reports this index plus one as the page moved from.
            activity.previousPageIndex = previousPageIndex
        }

        @JvmStatic
        fun pendingPage(activity: EpubViewerActivity): Int = activity.pendingPage

        @JvmStatic
        fun setPendingPage(activity: EpubViewerActivity, pageIndex: Int) {
            // -1 means no page yet. pendingPageNumber turns it into null, and showContent resets
            // it to -1 for each opened book.
            activity.pendingPage = pageIndex
        }

        /**
         * 開いた直後に表示したページ。まだなければ null。
         */
        @JvmStatic
        fun pendingPageNumber(activity: EpubViewerActivity): Int? = activity.pendingPage.takeIf { it != -1 }

        @JvmStatic
        fun setCurrentPageIndex(activity: EpubViewerActivity, pageIndex: Int) {
            activity.currentPageIndex = pageIndex
            // Example: with 50 pages, index 49 sets the flag. It then stays set after paging back,
            // and it drives the one-time recommendation and the FINISHED status on close.
            if (activity.bookPageView.getTotalPageCount() - 1 <= pageIndex) {
                activity.hasReachedLastPage = true
            }
        }

        @JvmStatic
        fun setPageIndexState(activity: EpubViewerActivity, isAdvertisement: Boolean) {
            // dispatchTouchEvent routes touches to the ad view only while this flag is true.
            activity.isAdvertisementShown = isAdvertisement
        }

        @JvmStatic
        fun updateNavigationButtons(activity: EpubViewerActivity) {
            // The contents button is enabled only when the book has a table of contents. The
            // favourite button shows only for contents in a series.
            activity.pageIndexComposable.openTableOfContentsButton.isEnabled =
                activity.bookPageView.getTableOfContents().isNotEmpty()
            activity.pageIndexComposable.setFavoriteVisible(activity.content?.series != null)
        }

        @JvmStatic
        fun logPageTransition(activity: EpubViewerActivity, pageIndex: Int, stayTime: Int, content: Content) {
            // Page numbers are logged 1-based, so a move from index 4 to 5 logs 5 to 6. The stay
            // time becomes the event value.
            ReaderAnalytics.send(
                EventLog.Builder()
                    .setScreenName(activity.getString(R.string.screen_name_epub_viewer))
                    .setCategory("ビューア")
                    .setAction("ページ移動")
                    .setLabel(content.id.toString())
                    .setValue(stayTime.toLong())
                    .setOtherAttributes(
                        mapOf(
                            FAConstants.OtherAttribute.ContentId to content.id.toString(),
                            FAConstants.OtherAttribute.ContentTitle to (content.title ?: ""),
                            FAConstants.OtherAttribute.ContentPageNoFrom to (activity.previousPageIndex + 1).toString(),
                            FAConstants.OtherAttribute.ContentPageNoTo to (pageIndex + 1).toString(),
                            FAConstants.OtherAttribute.Sample to (activity.contentType == ContentType.SAMPLE).toString()
                        )
                    )
                    .build()
            )
        }

        @JvmStatic
        fun logShareTap(activity: EpubViewerActivity, content: Content?, target: ShareTarget) {
            // The target's label is sent as both the event label and the share-type dimension. The
            // content id is empty when no content is loaded.
            ReaderAnalytics.send(
                EventLog.Builder()
                    .setScreenName(activity.getString(R.string.screen_name_epub_viewer))
                    .setCategory("ビューア")
                    .setAction("シェア")
                    .setLabel(target.label)
                    .setCustomDimensions(
                        mapOf(
                            FAConstants.CustomDimension.ShareType to target.label,
                            FAConstants.CustomDimension.ContentId to (content?.id?.toString() ?: "")
                        )
                    )
                    .build()
            )
        }
        // </editor-fold>
    }

    /** 右から左への読み方向の設定 */
    fun interface DirectionSetting {
        fun isEnabled(): Boolean
    }

    /**
     * The constant names are the extra keys themselves, so renaming one changes the key that
     * readExtras looks up.
     */
    enum class ExtraKey {
        CONTENT_ID,
        CONTENT_TYPE,
        CONTENT_FORMAT,
        CONTENT_TITLE,
        FROM_STORE,
        FROM_CART,
        SHOW_VIEWER_MENU,
        FROM_YELL,
    }

    /** 呼び出し元へ返す結果の Intent の extra のキー */
    enum class ResultBundleKey {
        CONTENT_ID,
        CONTENT_TYPE,
        SAMPLE_CONTENT_ID,
        SAVE_LOCATION_FAILOVER,
        IS_NEW_CONTENT_ADDED,
        IS_FORCED_LOGOUT,
        RECOMMEND_URL,
        FAVORITE_STATE_CHANGED,
    }

    /**
     * The names serve as fragment tags. The dialog result callbacks match the requester against
     * them.
     */
    enum class FragmentTag {
        RETRY_OPEN_CONTENT_DIALOG,
        RETRY_PLAY_VIDEO_DIALOG,
        RETRY_PLAY_VIDEO_LAUNCH,
        SETTINGS,
        MINI_STORE,
        RECOMMEND,
        RESULT,
    }

    /** ミニストアで購入した後に移動する先 */
    enum class SkipNavigationType {
        None,
        Next,
        Prev,
    }

    /**
     * The label is the text sent to analytics for the share tap.
     */
    enum class ShareTarget(val label: String) {
        FaceBook("Facebook"),
        Twitter("Twitter"),
        Line("LINE"),
    }

    /**
     * -1 when the intent carries no content id.
     */
    private var openedContentId = -1L

    override val readerAnalyticsScreenName: String
        get() = getString(R.string.screen_name_epub_viewer)
    private var contentType = ContentType.FULL
    private var contentFormat: ContentFormat? = null
    private var contentTitle: String? = null
    private var showViewerMenu = false

    /**
     * ストアから開いた。本棚の作品情報があってもサーバーから取り直す（[ContentBookmarkPipe]）。
     */
    var fragmentHelper = false
        private set

    /** 本棚に保存されている、開いた作品とその前後の作品 */
    var bookshelfContents: List<Content> = emptyList()
        /**
         * startOpenContent fills this with the opened content and its stored neighbours.
         * fetchContentPromise replaces an entry by id.
         */
        private set

    val pageIndexComposable by lazy { PageIndexComposable(this) }
    private val tableOfContentsView by lazy { TableOfContentsView(this) }
    private val settingRepository by lazy { SharedPrefsViewerSettingRepository(this) }
    private val settingPresenter by lazy { EpubViewerSettingPresenter(this, settingRepository) }
    private val tutorialState by lazy { SharedPrefsTutorialState(this) }
    private val bookshelfRepository by lazy { BookshelfHelper.createRepository(this) }
    /**
     * Assigned in onCreate only after the isFinishing check, which is why onDestroy tests
     * isInitialized.
     */
    private lateinit var bookPageView: BookPageView
    private lateinit var loadingProgress: ProgressBar

    /**
     * Set only after setUpAdvertisements has loaded the ad JSON. While it is null, ad touches, ad
     * pages and the end page are all skipped.
     */
    var advertisementProvider: ExtAdvertisementViewProvider? = null
        private set

    /** 最終ページに表示するシリーズの情報（ストアの end-page API から） */
    var supportViewState: EndPageResponse? = null
        private set

    private var content: Content? = null
    private var body: ContentBody? = null
    private var container: Container? = null
    private var contentLoading = false
    /**
     * Cleared before each ad touch dispatch and read right afterwards. setTouchConsumed is how it
     * gets set.
     */
    private var touchConsumed = false
    private var isFavorite = false
    private var favoriteStateChanged = false
    private var newContentAdded = false
    private var forcedLogout = false
    private var recommendUrl: String? = null
    private var showcase: EpubViewerShowcaseView? = null
    private var showcaseStep: EpubViewerShowcaseView.Step? = null
    private var pendingPage = -1
    private var currentPageIndex = 0
    private var previousPageIndex = 0
    private var isFirstPageShown = true
    private var isAdvertisementShown = false
    private var hasReachedLastPage = false
    /**
     * Limits the close recommendation to once per viewer.
     */
    private var recommendShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated viewer has been sent back to the store by the base class.
        if (isFinishing) {
            return
        }
        setContentView(R.layout.activity_epub_viewer)
        // readExtras must run before setUpViews, which shows the title, type and format read here.
        readExtras(intent)
        // The page view must exist before setUpViews attaches its tap, page and scroll listeners.
        bookPageView = findViewById(R.id.epub_viewer_book_page_view)
        loadingProgress = findViewById(R.id.epub_viewer_loading_progress)
        setUpViews()
        pageIndexComposable.showNavigationBar()
        startOpenContent()
    }

    override fun onResume() {
        super.onResume()
        pageIndexComposable.onHostResume()
        tableOfContentsView.onHostResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The hosts write their state in onHostCreate (and read it back in onHostSave).
        pageIndexComposable.onHostCreate(outState)
        tableOfContentsView.onHostCreate(outState)
    }

    override fun onDestroy() {
        // The download is cancelled and the page view closed only if onCreate got as far as
        // assigning the view.
        if (::bookPageView.isInitialized) {
            ContentDownloadCache.cancel(openedContentId)
            bookPageView.close()
        }
        // The container is closed after the page view that reads from it.
        container?.close()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Each back press closes only the top layer: the tutorial first, then the table of
        // contents, then the one-time recommendation.
        when {
            showcase != null -> finishTutorial()
            isTableOfContentShowing(this) -> closeTableOfContents()
            shouldRecommend() -> showRecommendation()
            else -> {
                // The base class logs the back key and finishes.
                finishReading()
                super.onBackPressed()
            }
        }
    }

    /** The toolbar's back button. */
    private fun onCloseTapped() {
        // Follows the same recommendation rule as the back key, but leaves through closeViewer.
        if (shouldRecommend()) {
            showRecommendation()
        } else {
            closeViewer(null)
        }
    }

    /**
     * 最後まで読んで閉じるときは、一度だけおすすめのページを出す。
     */
    private fun shouldRecommend(): Boolean =
        hasReachedLastPage && !recommendShown && content != null && NetworkHelper.isNetworkAvailable(this)

    private fun showRecommendation() {
        // Set before showing, so the next close or back press leaves directly.
        recommendShown = true
        // Resolves the recommend path against the store URL using java.net.URL's relative rules,
        // then adds the opened content id as content_id.
        val url = URL(
            AppURLs.WebView.STORE.getURL(this),
            getString(R.string.path_recommend_close_viewer) + "?content_id=" + openedContentId
        )
        val dialog = RecommendCloseViewerDialog.newInstance(url.toString())
        // onUrlSelected stores the chosen URL for the result and closes the viewer.
        dialog.listener = this
        UiUtils.showDialogSafely(this, dialog, FragmentTag.RECOMMEND.name)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Touches on an advertisement page go to the ad view that is drawn there.
        val provider = advertisementProvider
        // Ad touch handling runs only while an ad page is shown and a provider exists.
        if (provider != null && isAdvertisementShown && ev != null) {
            // Reset before each dispatch. The bookmark callback has to set it before
            // requestBookmarkUri returns for it to be seen below.
            touchConsumed = false
            bookPageView.requestBookmarkUri(AdTouchDispatcher(provider, this, ev))
            // A consumed touch skips the activity's normal dispatch completely.
            if (touchConsumed) {
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun readExtras(intent: Intent) {
        // -1 when the extra is missing.
        openedContentId = intent.getLongExtra(ExtraKey.CONTENT_ID.name, -1L)
        // Any raw type other than SAMPLE, unknown values included, means FULL.
        contentType = if (intent.getIntExtra(ExtraKey.CONTENT_TYPE.name, ContentType.FULL.rawValue) == ContentType.SAMPLE.rawValue) {
            ContentType.SAMPLE
        } else {
            ContentType.FULL
        }
        contentFormat = if (intent.hasExtra(ExtraKey.CONTENT_FORMAT.name)) {
            // A raw value that matches no format gives null.
            val raw = intent.getIntExtra(ExtraKey.CONTENT_FORMAT.name, ContentFormat.defaultFormat.rawValue)
            ContentFormat.values().firstOrNull { it.rawValue == raw }
        } else {
            null
        }
        contentTitle = intent.getStringExtra(ExtraKey.CONTENT_TITLE.name)
        fragmentHelper = intent.getBooleanExtra(ExtraKey.FROM_STORE.name, false)
        showViewerMenu = intent.getBooleanExtra(ExtraKey.SHOW_VIEWER_MENU.name, false)
    }

    private fun setUpViews() {
        pageIndexComposable.setTitle(contentTitle)
        pageIndexComposable.setContentType(contentType)
        pageIndexComposable.setContentFormat(contentFormat)
        findViewById<View>(R.id.epub_viewer_back_button).setOnClickListener { onCloseTapped() }
        pageIndexComposable.backToStoreToBuyButton.setOnClickListener {
            // The buy button opens the mini store for this content with no follow-up navigation.
            showMiniStore(openedContentId, SkipNavigationType.None)
        }
        pageIndexComposable.favoriteButton.setOnClickListener { toggleFavorite() }
        pageIndexComposable.openTableOfContentsButton.setOnClickListener { showTableOfContents() }
        pageIndexComposable.openSettingsButton.setOnClickListener { showSettings() }
        pageIndexComposable.openTableOfShareButton.setOnClickListener { share() }
        pageIndexComposable.openTableOfAllListsButton.setOnClickListener { openSeriesPage(null) }
        pageIndexComposable.openTableOfCommentButton.setOnClickListener {
            openSeriesPage(getString(R.string.support_screen_comment_param))
        }
        pageIndexComposable.nextContentButton.setOnClickListener {
            // The next and previous buttons act only when the content has that neighbour id.
            content?.nextContentId?.let { openNeighbour(it, SkipNavigationType.Next) }
        }
        pageIndexComposable.prevContentButton.setOnClickListener {
            content?.prevContentId?.let { openNeighbour(it, SkipNavigationType.Prev) }
        }
        // The seek bar's position is used directly as the target page index.
        pageIndexComposable.setOnSeekStopListener { progress -> bookPageView.jumpToPage(progress) }
        tableOfContentsView.closeClickListener = View.OnClickListener { closeTableOfContents() }

        // The scroll listener shares this one observer, while showContent and relayout each create
        // their own.
        val directionObserver = ReadingDirectionObserver(this, bookPageView)
        bookPageView.setTapListener(TapGestureListener(this, bookPageView))
        bookPageView.setPageChangeListener(ViewerPageChangeListener(this, Ref.BooleanRef(), bookPageView))
        bookPageView.setPageStateListener(ToolbarRefreshListener(this))
        bookPageView.setPageScrollListener(ReloadListener(directionObserver))
    }

    // <editor-fold desc="コンテンツを開く">

    /**
     * ライセンスを確かめて本文を取得し（保存済みで期限内ならそれを使う）、ファイルをダウンロードして開く。
     */
    private fun startOpenContent() {
        // Clears the shared failure flag so that an earlier viewer's failure does not hide this
        // one's new content.
        contentFetchFailed = false
        setContentLoading(true)
        // Collects the opened content and whichever of its next and previous contents are stored.
        // A missing row or a repository error gives an empty list, and neighbours then open
        // through the mini store.
        bookshelfContents = try {
            bookshelfRepository.findContent(openedContentId)?.let { current ->
                listOfNotNull(current) + listOfNotNull(current.nextContentId, current.prevContentId)
                    .mapNotNull { bookshelfRepository.findContent(it) }
            } ?: emptyList()
        } catch (e: EbookException) {
            emptyList()
        }
        FormatFilter.fetchEpubContent(createDownloader(this), openedContentId, contentType)
            .done(ContentBodyCallback(this))
            .fail(ContentErrorCallback(this))
    }

    fun setContentBody(body: ContentBody) {
        this.body = body
    }

    /**
     * 本文のファイルをダウンロードする。読み込みの結果は [chainLoadCallbacks] が受け取る。
     */
    fun openContent(body: ContentBody) {
        OpenContentLambda(this, body).openContent()
    }

    /**
     * ダウンロードの進み具合を表示し、終わったら作品情報（しおり）と組にして表示する。
     */
    fun chainLoadCallbacks(body: ContentBody, loadPromise: Promise<ContentBody, Throwable, Progress>) {
        loadPromise
            .progress { progress -> showDownloadProgress(progress) }
            .fail { e -> ContentErrorCallback(this).onFail(e as? EbookException ?: EbookException(e)) }
        @Suppress("UNCHECKED_CAST")
        val paired = loadPromise.then(ContentBookmarkPipe(this, body.contentId)) as Promise<Pair<ContentBody, Content>, Any?, Any?>
        paired.done { (downloaded, bookshelfContent) -> showContent(downloaded, bookshelfContent) }
            .fail(FailCallback<Any?> { e ->
                // A failed download is reported by the callback above; only a failed content
                // lookup is reported here.
                if (loadPromise.isResolved) {
                    ContentErrorCallback(this).onFail(e as? EbookException ?: EbookException(e as? Throwable))
                }
            })
    }

    /**
     * 本棚の作品情報をサーバーから取り直す。本棚の同期で取り込んでから読み出す。
     */
    fun fetchContentPromise(bookId: Long): Promise<Content, EbookException, Unit> {
        val deferred = DeferredObject<Content, EbookException, Unit>()
        // Checked before the sync so that an entry the sync adds counts as new.
        val wasInBookshelf = findBookshelfContent(bookshelfContents, bookId) != null
        BookshelfHelper.syncBookshelfEntries(listOf(bookId), 20, this)
            .done {
                val fetched = try {
                    bookshelfRepository.findContent(bookId)
                } catch (e: EbookException) {
                    null
                }
                // A lookup error and a missing row both reject with the same not-found exception.
                if (fetched == null) {
                    deferred.reject(EbookException("content $bookId not found"))
                } else {
                    if (!wasInBookshelf) {
                        newContentAdded = true
                    }
                    // Drops any entry with the same id and appends the fetched content at the end.
                    bookshelfContents = bookshelfContents.filter { it.id != bookId } + fetched
                    deferred.resolve(fetched)
                }
            }
            .fail { e -> deferred.reject(e) }
        return deferred
    }

    fun setContentLoading(loading: Boolean) {
        contentLoading = loading
        loadingProgress.visibility = if (loading) View.VISIBLE else View.GONE
        // Every start of loading shows an indeterminate bar. showDownloadProgress switches it to a
        // determinate one.
        if (loading) {
            loadingProgress.isIndeterminate = true
        }
    }

    private fun showDownloadProgress(progress: Progress) {
        loadingProgress.isIndeterminate = false
        // The value is used as a fraction: 0.25 with a max of 100 shows 25.
        loadingProgress.progress = (progress.value * loadingProgress.max).toInt()
    }

    /**
     * 読み込みに失敗した。再試行ダイアログを出す。
     */
    fun handleLoadError(e: EbookException) {
        // The navigation bar switches to the content-not-shown mode and is shown over the empty
        // page.
        pageIndexComposable.setNavigationBarMode(PageIndexComposable.Companion.NavigationBarMode.ContentNotShown)
        pageIndexComposable.showNavigationBar()
        // Only one retry dialog at a time. Its button reruns startOpenContent, and cancelling it
        // closes the viewer.
        if (supportFragmentManager.findFragmentByTag(FragmentTag.RETRY_OPEN_CONTENT_DIALOG.name) == null) {
            OpenContentRetryDialog.newInstance().show(supportFragmentManager, FragmentTag.RETRY_OPEN_CONTENT_DIALOG.name)
        }
    }

    private fun createContainer(body: ContentBody): Container {
        val directory = ContentDirectory(StorageUtils.getStorageDirectory(this), body)
        // Kotlin's toByteArray encodes the key string as UTF-8 bytes.
        val decryptor = KeyedContentDecryptor(body.contentKey.toByteArray())
        // Pre-rendered books are page images; the others are EPUB documents.
        return if (body.contentFileFormat.isPreRendered()) {
            ContentStreamContainer(directory, decryptor)
        } else {
            ContentFileContainer(directory, decryptor)
        }
    }

    private fun showContent(body: ContentBody, content: Content) {
        this.body = body
        this.content = content
        // The saved position is read before anything else changes the content.
        val bookmark = content.lastOpenedPosition
        // The content's own title and format win, with the intent's values as fallbacks.
        pageIndexComposable.setTitle(content.title ?: contentTitle)
        pageIndexComposable.setContentFormat(content.format ?: contentFormat)
        pageIndexComposable.resetUi()
        pendingPage = -1
        // Only contents with advertisement JSON get a provider. Otherwise the field keeps its
        // previous value, which is null for a new viewer.
        content.advertisement?.let { setUpAdvertisements(it, content) }
        val opened = try {
            createContainer(body).also {
                container = it
                bookPageView.open(it)
            }
        } catch (e: ViewerError) {
            // When the container cannot be created or opened, the loading state stays on and the
            // error callback takes over.
            ContentErrorCallback(this).onFail(EbookException(e))
            return
        }
        setContentLoading(false)
        // A null or empty bookmark leaves the book at the page view's opening position.
        if (!bookmark.isNullOrEmpty()) {
            bookPageView.jumpTo(Uri.parse(bookmark))
        }
        // A content opened unread becomes READING in memory. It is stored on close, and FINISHED
        // is set only there.
        if (content.readingProgressStatus == null || content.readingProgressStatus == ReadingProgressStatus.UNREAD) {
            content.readingProgressStatus = ReadingProgressStatus.READING
        }
        pageIndexComposable.setToolbarsVisible(true)
        // Uses currentPageIndex, which is 0 unless the page-change listener has already reported a
        // page.
        setPageProgress(this, bookPageView.getTotalPageCount(), currentPageIndex)
        pageIndexComposable.isPrevContentAvailable.set(true)
        pageIndexComposable.setNavigationBarMode(PageIndexComposable.Companion.NavigationBarMode.Normal)
        showContentNavigation(this, true)
        updateNavigationButtons(this)
        refreshBookmarkState()
        loadEndPage(content)
        ReadingDirectionObserver(this, bookPageView).observeReadingDirection()
        // The viewer menu is shown when the intent asked for it.
        if (showViewerMenu) {
            pageIndexComposable.showNavigationBar()
        }
        if (opened.content != null && !tutorialState.isShowing()) {
            showTutorial()
        }
    }

    private fun setUpAdvertisements(json: String, content: Content) {
        val provider = ExtAdvertisementViewProvider(
            this, NetworkHelper.isNetworkAvailable(this), content.title ?: "",
            content.series?.name ?: "", json, this, content
        )
        // If the ad JSON fails with an IOException, the provider is discarded and the book opens
        // without ads.
        try {
            provider.loadAdvertisements()
        } catch (e: java.io.IOException) {
            return
        }
        advertisementProvider = provider
        bookPageView.setAdvertisementViewFactory(provider)
        bookPageView.setAdvertisements(json)
    }

    /**
     * 最終ページに表示するシリーズの情報をストアから取得する。
     */
    private fun loadEndPage(content: Content) {
        // The end page is fetched only for series contents that have ads. A failed fetch leaves
        // supportViewState null.
        val series = content.series ?: return
        if (advertisementProvider == null) {
            return
        }
        ApiFactory.createEndPageRepository().fetchRange(series.id, content.id)
            .done { response ->
                runOnUiThread {
                    supportViewState = response
                    updateSupportView(this, response)
                }
            }
    }

    /**
     * The index is known only if the page view's callback runs before requestCurrentPageIndex
     * returns. Otherwise the result is null.
     */
    private fun currentPageIndexOrNull(): Int? {
        var index: Int? = null
        bookPageView.requestCurrentPageIndex { index = it }
        return index
    }

    fun setTouchConsumed(consumed: Boolean) {
        touchConsumed = consumed
    }
    // </editor-fold>

    // <editor-fold desc="お気に入り">

    fun setBookmarkState(favorite: Boolean) {
        isFavorite = favorite
    }

    /**
     * シリーズのお気に入り状態を読み直す。オンラインならストアに、オフラインなら端末の記録に問い合わせる。
     */
    fun refreshBookmarkState() {
        // Contents outside a series have no favourite. Online it asks the store, offline the
        // device record, and the answer is applied on the UI thread.
        val series = content?.series ?: return
        ApiFactory.createFavoriteRepository(this, NetworkHelper.isNetworkAvailable(this))
            .isBookmarked(series.id)
            .done { favorite -> runOnUiThread { BookmarkSaveCallback(false, series, this).onDone(favorite) } }
    }

    private fun toggleFavorite() {
        val series = content?.series ?: return
        // The request is the opposite of the current state, and it always goes through the online
        // repository.
        val requested = !isFavorite
        ApiFactory.createFavoriteRepository(this, true)
            .setBookmarked(series.id, requested)
            .done { favorite ->
                runOnUiThread {
                    // Marked as changed only after the store accepted the change. resultBundle
                    // reports this flag.
                    favoriteStateChanged = true
                    BookmarkSaveCallback(true, series, this).onDone(favorite)
                }
            }
            .fail { runOnUiThread { pageIndexComposable.setFavoriteChecked(isFavorite) } }
    }
    // </editor-fold>

    // <editor-fold desc="目次・設定・チュートリアル・共有">

    private fun showTableOfContents() {
        val items = bookPageView.getTableOfContents()
        // A book without a table of contents ignores the button.
        if (items.isEmpty()) {
            return
        }
        // An unknown current page is treated as page 0.
        bookPageView.requestCurrentPageIndex { page -> TableOfContentShower(items, this).invoke(page ?: 0) }
    }

    private fun closeTableOfContents() {
        tableOfContentsView.hide()
        tableOfContentsView.isTableOfContentsShown = false
        // Pops the mode pushed when the overlay opened, falling back to Normal.
        pageIndexComposable.restoreModeOr(PageIndexComposable.Companion.NavigationBarMode.Normal)
    }

    override fun onRowClicked(position: Int) {
        // Out-of-range rows are ignored. The contents close only if the jump succeeds.
        val item = bookPageView.getTableOfContents().getOrNull(position) ?: return
        if (bookPageView.jumpTo(item)) {
            closeTableOfContents()
        }
    }

    private fun showSettings() {
        // These literal keys are the same strings as BaseDialogFragment's title, view, cancelable
        // and button-text keys. Null button texts give no buttons.
        val dialog = SettingsDialogFragment().apply {
            arguments = Bundle().apply {
                putString("title", this@EpubViewerActivity.getString(R.string.title_epub_viewer_settings))
                putString(EpubViewerSettingPresenter.ExtraKey.FONT_FACE.name, settingRepository.fontFace.rawValue)
                putFloat(EpubViewerSettingPresenter.ExtraKey.FONT_SIZE.name, settingRepository.fontSize)
                putInt("alert_dialog_view", R.layout.dialog_epub_viewer_settings)
                putBoolean("IS_CANCELABLE", true)
                putString("positive_text", null)
                putString("negative_text", null)
            }
        }
        // The pushed Settings mode is restored when the SETTINGS dialog reports back through
        // either dialog callback.
        pageIndexComposable.pushNavigationBarMode(PageIndexComposable.Companion.NavigationBarMode.Settings)
        UiUtils.showDialogSafely(this, dialog, FragmentTag.SETTINGS.name)
    }

    override fun onFontFaceSelected(fontFace: EpubViewerSettingRepository.FontFace) {
        // Saved first so that the relayout uses the new face.
        settingRepository.fontFace = fontFace
        relayout()
    }

    override fun onFontSizeSelected(fontSize: Float) {
        settingRepository.fontSize = fontSize
        relayout()
    }

    /**
     * The book is laid out again in the next frame; its direction is then reported anew, which
     * closes the settings' progress dialog.
     */
    private fun relayout() {
        bookPageView.post(ReadingDirectionObserver(this, bookPageView)::observeReadingDirection)
    }

    private fun showTutorial() {
        // The steps are applied in order to the page, the seek bar and the back button.
        val targets: List<Target> = listOf(
            ViewTarget(bookPageView),
            pageIndexComposable.seekBarTargetForTutorial,
            pageIndexComposable.backButtonTargetForTutorial
        )
        val builder = EpubViewerShowcaseView.Builder(this)
        builder.skipListener = View.OnClickListener { finishTutorial() }
        builder.setStyle(R.style.EpubViewerShowcase)
        builder.setOnClickListener(View.OnClickListener {
            // Each tap advances one step. When there is no next step, or the wrapper is gone, the
            // tutorial ends.
            val next = showcaseStep?.next()
            val wrapper = showcase
            if (next == null || wrapper == null) {
                finishTutorial()
            } else {
                showcaseStep = next
                next.apply(wrapper, targets)
            }
        })
        val wrapper = builder.buildWrappedView()
        showcase = wrapper
        showcaseStep = EpubViewerShowcaseView.Step.First
        // The tutorial's navigation mode is pushed, but finishTutorial replaces it with Normal
        // instead of popping it.
        pageIndexComposable.pushNavigationBarMode(PageIndexComposable.Companion.NavigationBarMode.Tutorial)
        pageIndexComposable.showNavigationBar()
        EpubViewerShowcaseView.Step.First.apply(wrapper, targets)
    }

    private fun finishTutorial() {
        showcase?.let { wrapper ->
            wrapper.removeOverlayViews()
            wrapper.hide()
        }
        // Clearing showcase is what makes isTutorialShowing false and lets the back key move on to
        // the next layer.
        showcase = null
        showcaseStep = null
        tutorialState.dismiss()
        pageIndexComposable.setNavigationBarMode(PageIndexComposable.Companion.NavigationBarMode.Normal)
        pageIndexComposable.hideNavigationBar()
    }

    private fun share() {
        val current = content ?: return
        // Shares the store's top URL when the content has no series.
        val url = seriesUrl(current)?.toString() ?: AppURLs.WebView.STORE.getURL(this).toString()
        // The title falls back from the content's title to the intent's title to an empty string.
        SnsUtils.showShareDialog(this, url, current.title ?: contentTitle ?: "", SnsShareLogListener(this))
    }

    private fun seriesUrl(content: Content): URL? {
        val series = content.series ?: return null
        // The series path and id are resolved against the store URL.
        return URL(AppURLs.WebView.STORE.getURL(this), getString(R.string.web_view_series_path) + "/" + series.id)
    }

    private fun openSeriesPage(query: String?) {
        val current = content ?: return
        val url = seriesUrl(current) ?: return
        // The query is appended after a question mark, for example the comment parameter for the
        // comment button.
        val target = if (query == null) url.toString() else "$url?$query"
        startActivity(StoreWebViewActivityComics.newIntentForUrl(this, target))
    }
    // </editor-fold>

    // <editor-fold desc="前後の作品・ミニストア">

    /**
     * 前後の作品を開く。本棚にあればそのまま、なければミニストアの購入ページを出す。
     */
    private fun openNeighbour(neighbourId: Long, skipNavigationType: SkipNavigationType) {
        val neighbour = findBookshelfContent(bookshelfContents, neighbourId)
        // A neighbour not on the bookshelf opens the mini store, which carries the direction to
        // take after a purchase.
        if (neighbour == null) {
            showMiniStore(neighbourId, skipNavigationType)
            return
        }
        closeViewer(createIntent(this, neighbour.id, ContentType.FULL, neighbour.format, neighbour.title))
    }

    private fun showMiniStore(targetContentId: Long, skipNavigationType: SkipNavigationType) {
        // Only one mini store at a time. A second request does nothing.
        if (supportFragmentManager.findFragmentByTag(FragmentTag.MINI_STORE.name) != null) {
            return
        }
        // The pushed mode is restored when the mini store reports onDestroyed.
        pageIndexComposable.pushNavigationBarMode(PageIndexComposable.Companion.NavigationBarMode.MiniStoreWebView)
        val fragment = MiniStoreWebViewFragment.newInstance(targetContentId, openedContentId, skipNavigationType.name)
        UiUtils.showDialogSafely(this, fragment, FragmentTag.MINI_STORE.name)
    }

    override fun onClose() {
        closeViewer(null)
    }

    override fun onContentSelected(cId: Long, ePubId: String, fType: ContentFormat?, showMenu: Boolean) {
        // The chosen content opens as a full viewer with fromStore true, so its information is
        // fetched again. showMenu is passed on.
        closeViewer(createIntent(this, cId, ContentType.FULL, fType, null, true, false, showMenu))
    }

    override fun onBuyContent(contentId: Long) {
        // A bought content opens with the viewer menu shown and keeps this viewer's format.
        closeViewer(createIntent(this, contentId, ContentType.FULL, contentFormat, null, true, false, true))
    }

    override fun onCoinBuying(contentId: Long, skipNavigationType: String) {
        // An unknown name falls back to None.
        showMiniStore(contentId, SkipNavigationType.values().firstOrNull { it.name == skipNavigationType } ?: SkipNavigationType.None)
    }

    override fun onDestroyed() {
        pageIndexComposable.restoreModeOr(PageIndexComposable.Companion.NavigationBarMode.Normal)
    }
    // </editor-fold>

    // <editor-fold desc="起動リワード">

    /**
     * 起動報酬のコインを受け取った。残りの視聴回数に応じて、起動リワード動画を再生するか上限のページを出す。
     */
    fun applyLaunchReward(reward: RewardCoin) {
        // Only a successful reward continues to the video reward lookup.
        if (!reward.success) {
            return
        }
        // When the repository is null, nothing further happens.
        ApiFactory.createVideoRewardRepository(NetworkHelper.isNetworkAvailable(this))
            ?.load()
            ?.done(AdlimeLaunchCallback(this))
    }

    fun initVideoRewardLaunch(info: VideoRewardInfor) {
        val launchReward = LaunchRewardAd.getInstance(this)
        launchReward.callback = object : RewardAdCallback {
            override fun onPlayState(isShow: Boolean) {
                // The loading indicator follows the ad's play state.
                setContentLoading(isShow)
            }

            override fun onAdError() {
                setContentLoading(false)
                UiUtils.showDialogSafely(
                    this@EpubViewerActivity,
                    buildErrorFragment(this@EpubViewerActivity, getString(R.string.error_video_reward_load_failed)),
                    FragmentTag.RETRY_PLAY_VIDEO_LAUNCH.name
                )
            }

            override fun onRetry() {
                launchReward.reloadAd()
            }

            override fun onFinished() {
                setContentLoading(false)
                // The result dialog appears only when the reward info has a medal URL.
                info.medalAcquisitionUrl?.let { showResultDialog(it, 1) }
            }

            override fun onCloseAd() {
                setContentLoading(false)
            }

            // The reward report carries the screen name, the opened content id and the title,
            // which is empty when no content is loaded.
            override fun getRewardInfo(): Array<String>? =
                arrayOf(getString(R.string.screen_name_epub_viewer), openedContentId.toString(), content?.title ?: "")
        }
        launchReward.requested = true
        launchReward.showAd()
    }

    fun showResultDialog(url: String?, resultType: Int) {
        url ?: return
        UiUtils.showDialogSafely(this, ResultDialogFragment.newInstance(url, resultType), FragmentTag.RESULT.name)
    }
    // </editor-fold>

    // <editor-fold desc="閉じる">

    override fun onUrlSelected(url: String) {
        // Kept for the result bundle, then the viewer closes.
        recommendUrl = url
        closeViewer(null)
    }

    override fun onFailoverComplete() {
        closeViewer(null)
    }

    override fun onLogoutComplete() {
        // Reported as IS_FORCED_LOGOUT in the result.
        forcedLogout = true
        closeViewer(null)
    }

    override fun onDialogButtonClicked(requester: String?, args: Bundle?, which: Int) {
        when (requester) {
            // The retry dialog's button reopens the content from the start.
            FragmentTag.RETRY_OPEN_CONTENT_DIALOG.name -> startOpenContent()
            // Whichever way the settings dialog closes, the navigation mode pushed for it is
            // popped.
            FragmentTag.SETTINGS.name -> pageIndexComposable.restorePreviousMode()
            else -> super.onDialogButtonClicked(requester, args, which)
        }
    }

    override fun onDialogResult(requester: String?, args: Bundle?) {
        when (requester) {
            // Cancelling the retry closes the viewer without showing the book.
            FragmentTag.RETRY_OPEN_CONTENT_DIALOG.name -> closeViewer(null)
            FragmentTag.SETTINGS.name -> pageIndexComposable.restorePreviousMode()
            else -> super.onDialogResult(requester, args)
        }
    }

    /**
     * しおりと読書状態を保存し、結果を返して閉じる。[next] があればそれを開く。
     */
    fun closeViewer(next: Intent?) {
        // A second call does nothing, so the state is not saved twice and no second intent is
        // started.
        if (isFinishing) {
            return
        }
        finishReading()
        // The next viewer is started before this one finishes.
        next?.let { startActivity(it) }
        finish()
    }

    private fun finishReading() {
        saveReadingState()
        // The result is set here, before finish, so the caller receives it.
        setResult(Activity.RESULT_OK, Intent().putExtras(resultBundle()))
    }

    private fun saveReadingState() {
        // If the book was never shown, nothing is saved.
        val current = content ?: return
        var bookmark: Uri? = null
        // The bookmark is only seen if the callback runs before requestBookmarkUri returns.
        // Otherwise the previous position is kept.
        bookPageView.requestBookmarkUri { bookmark = it }
        bookmark?.toString()?.let { current.lastOpenedPosition = it }
        // Reaching the last page once marks the book FINISHED, whatever page is shown now.
        if (hasReachedLastPage) {
            current.readingProgressStatus = ReadingProgressStatus.FINISHED
        }
        // The read time is set for samples as well, but only full contents are stored below.
        current.lastReadAt = Date()
        // Samples are not on the bookshelf; only full contents keep their place.
        if (contentType != ContentType.FULL) {
            return
        }
        try {
            // The repository's deleteContents stores (upserts) the given contents.
            bookshelfRepository.deleteContents(listOf(current))
        } catch (e: EbookException) {
            // A failed store skips the status check and the sync.
            return
        }
        // The reading state is queued and pushed to the store by the sync.
        BookshelfHelper.checkContentStatus(this, current.id, UUID.randomUUID().toString())
            .always { _, _, _ -> SyncScheduler.scheduleSync(applicationContext) }
    }

    private fun resultBundle(): Bundle = Bundle().apply {
        putLong(ResultBundleKey.CONTENT_ID.name, openedContentId)
        putInt(ResultBundleKey.CONTENT_TYPE.name, contentType.rawValue)
        if (contentType == ContentType.SAMPLE) {
            // A sample's id is sent under both CONTENT_ID and SAMPLE_CONTENT_ID.
            putLong(ResultBundleKey.SAMPLE_CONTENT_ID.name, openedContentId)
        }
        // Reports the base class's restartRequired flag.
        putBoolean(ResultBundleKey.SAVE_LOCATION_FAILOVER.name, restartRequired)
        // Example: a content added by fetchContentPromise reports true, unless a content fetch
        // failure has been reported since the open began.
        putBoolean(ResultBundleKey.IS_NEW_CONTENT_ADDED.name, newContentAdded && !contentFetchFailed)
        putBoolean(ResultBundleKey.IS_FORCED_LOGOUT.name, forcedLogout)
        // The key is present only when a recommendation URL was chosen.
        recommendUrl?.let { putString(ResultBundleKey.RECOMMEND_URL.name, it) }
        putBoolean(ResultBundleKey.FAVORITE_STATE_CHANGED.name, favoriteStateChanged)
    }
    // </editor-fold>
}
