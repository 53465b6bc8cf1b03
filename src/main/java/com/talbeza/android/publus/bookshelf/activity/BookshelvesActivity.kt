/*
 * Hosts the bookshelf screen. It places a BookshelvesFragment in the container, wires the toolbar
 * and the bottom store menu, and sends each item tap from the shelf fragments to one of four
 * places: the EPUB viewer, a store result, a series page or a download-cancel notice. The toolbar
 * state lives in actionBarMode. Each click or back key asks the current ActionBarMode for the next
 * mode, stores it, then calls applyToViews so that views and visible fragments follow it. Choices
 * from ChoiceDialogFragment come back through onDialogButtonClicked with a Bundle keyed by
 * ContentSelectionDialogExtraKey, so onItemToggle and that handler must agree on keys and option
 * order. Viewer and settings results, sync broadcasts and logout all end in reloadFragmentLists.
 */
package com.talbeza.android.publus.bookshelf.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.talbeza.android.PUBLUSReaderAnalytics.FAConstants
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.ebook.bookshelf.ContentSortKey
import com.talbeza.android.ebook.bookshelf.availability.ContentAvailabilityResult
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.model.ContentItem
import com.talbeza.android.ebook.bookshelf.model.RecommendedContent
import com.talbeza.android.ebook.bookshelf.model.Series
import com.talbeza.android.ebook.common.ContentFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.ebook.content.ContentDownloadStatus
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.findContent
import com.talbeza.android.publus.R
import com.talbeza.android.publus.ToggleSetting
import com.talbeza.android.publus.bookshelf.BookshelfEditController
import com.talbeza.android.publus.bookshelf.fragment.BookshelfEditorFragment
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment.ItemActionListener
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment.OnSeriesSelectedListener
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment
import com.talbeza.android.publus.bookshelf.fragment.DownloadStatusUtils
import com.talbeza.android.publus.bookshelf.fragment.GenericBookshelfListFragment
import com.talbeza.android.publus.bookshelf.fragment.SeriesFragment
import com.talbeza.android.publus.bookshelf.service.AllContentSyncBroadcastReceiver
import com.talbeza.android.publus.bookshelf.ContentTypeMapper
import com.talbeza.android.publus.bookshelf.activity.ViewVisibilityUtils.hideViews
import com.talbeza.android.publus.bookshelf.activity.ViewVisibilityUtils.showViews
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.ChoiceDialogFragment
import com.talbeza.android.publus.common.ContentAvailabilityHelper
import com.talbeza.android.publus.common.ContentDownloadCache
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.RentalContentExpirationValidator
import com.talbeza.android.publus.common.sync.SyncThread
import com.talbeza.android.publus.common.util.DetectableSoftKeyLayout
import com.talbeza.android.publus.common.util.BundleUtils
import com.talbeza.android.publus.common.util.RentalUtils
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.webview.WebViewUtil
import com.talbeza.android.publus.epub.EpubViewerActivity
import com.talbeza.android.publus.epub.advertisement.RewardedVideoAdManager
import com.talbeza.android.publus.setting.SettingActivity
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import java.util.ArrayList
import java.util.Date

/**
 * Serves as the ItemActionListener and OnSeriesSelectedListener for its fragments, so list taps
 * arrive here as requestConfirmation, onItemToggle and onSeriesSelected.
 */
class BookshelvesActivity :
    GenericPublusApplicationActivity(),
    ItemActionListener,
    OnSeriesSelectedListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bookshelves)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // ソフトキーボードの表示変更を受け取るため、ルートViewにListenerを設定
        rootView = findViewById<DetectableSoftKeyLayout>(R.id.bookshelf_root_view)!!
        rootView.setListener(SoftKeyVisibilityListener(this))

        // ツールバーのセットアップ
        val toolbar = findViewById<Toolbar>(R.id.bookshelves_toolbar)!!
        setSupportActionBar(toolbar)
        // Every lateinit view that ActionBarMode.applyToViews touches is assigned in this block,
        // so applyToViews must not run before these assignments finish.
        logo = toolbar.findViewById<ImageView>(R.id.logo_image_view)!!
        logo.setOnClickListener(LogoClickListener(this))
        titleView = toolbar.findViewById<TextView>(R.id.title)!!
        titleView.text = getString(R.string.title_bookshelf_contents_in_series)
        settingButton = toolbar.findViewById<ImageButton>(R.id.bookshelves_setting_button)!!
        settingButton.setOnClickListener(SettingClickListener(this))
        searchButton = toolbar.findViewById<ImageButton>(R.id.bookshelves_search_button)!!
        searchButton.setOnClickListener(SearchClickListener(this))
        editButton = toolbar.findViewById<ImageButton>(R.id.bookshelves_edit_button)!!
        editButton.setOnClickListener(EditClickListener(this))
        backButton = toolbar.findViewById<Button>(R.id.bookshelves_back_button)!!
        backButton.setOnClickListener(BackButtonListener(this))
        backImageButton = toolbar.findViewById<ImageButton>(R.id.bookshelves_back_image_button)!!
        backImageButton.setOnClickListener(BackImageButtonListener(this))

        // グローバルメニューのセットアップ
        globalMenu = findViewById<RelativeLayout>(R.id.store_global_menu)!!
        topButton = findViewById<ImageButton>(R.id.store_gm_top_button)!!
        topButton.setOnClickListener(StoreTopClickListener(this))
        seriesButton = findViewById<ImageButton>(R.id.store_gm_series_button)!!
        seriesButton.setOnClickListener(StoreSeriesClickListener(this))
        comicsButton = findViewById<ImageButton>(R.id.store_gm_comics_button)!!
        comicsButton.setOnClickListener(StoreComicsClickListener(this))
        favoriteButton = findViewById<ImageButton>(R.id.store_gm_favorite_button)!!
        favoriteButton.setOnClickListener(StoreFavoriteClickListener(this))
        monthlyPlanButton = findViewById<ImageButton>(R.id.store_gm_bookshelves_button)!!
        // Only the selected icon is set on this button; the other four menu buttons get listeners
        // that call navigateToStore.
        monthlyPlanButton.setImageResource(R.drawable.ic_plan_selected)

        // Must exist before any tap reaches requestConfirmation or onItemToggle, because both
        // reach it through checkRentalAvailability.
        rentalContentExpirationValidator = RentalContentExpirationValidator(this)

        // 本棚画面を表示
        val fragmentManager = supportFragmentManager
        // Pops every back-stack entry, including any series page, so the container always starts
        // from a single BookshelvesFragment.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragmentManager
            .beginTransaction()
            .replace(R.id.bookshelves_fragment_container, BookshelvesFragment())
            .commit()

        // A fresh instance starts in VIEW. Enum constants are process-wide, so the previous fields
        // of SERIES and EDIT keep whatever an earlier instance set.
        actionBarMode.applyToViews(this)
        pauseBookshelfSync()

        // ReaderAnalytics用にActivity情報を保持する
        ReaderAnalytics.setActivity(this)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Resets the flag held by BaseDialogFragment before any request code is handled, so it is
        // cleared even when the forced-logout branch returns early.
        BaseDialogFragment
            .dialogShownFlag()
            .set(false)
        if (requestCode == RequestCode.EPUB_VIEWER.rawValue) {
            // Extras may be absent. In that case contentId stays null and contentType falls back
            // to FULL whenever the viewer sent no CONTENT_TYPE.
            val contentId = data?.extras?.let { BundleUtils.getLongOrNull(it, EpubViewerActivity.ResultBundleKey.CONTENT_ID.name) }
            val contentType =
                data?.extras
                    ?.let { BundleUtils.getIntOrNull(it, EpubViewerActivity.ResultBundleKey.CONTENT_TYPE.name) }
                    ?.let { ContentTypeMapper.toContentType(it) } ?: ContentType.FULL
            val isCanceled = resultCode == Activity.RESULT_CANCELED
            val saveLocationFailoverReceived =
                data?.extras?.getBoolean(EpubViewerActivity.ResultBundleKey.SAVE_LOCATION_FAILOVER.name) ?: false
            // These flags, together with isCanceled, decide at the end whether every list reloads
            // or only the last-read lists.
            var newContentAdded = data?.extras?.getBoolean(EpubViewerActivity.ResultBundleKey.IS_NEW_CONTENT_ADDED.name) ?: false
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val addedSampleBookId = data?.extras?.let { BundleUtils.getLongOrNull(it, EpubViewerActivity.ResultBundleKey.SAMPLE_CONTENT_ID.name) }
                    // When the viewer reports an added sample, any cached download of it is
                    // cancelled and a SyncThread syncs that one book.
                    if (addedSampleBookId != null) {
                        ContentDownloadCache.cancel(addedSampleBookId)
                        val syncThread = SyncThread(this)
                        syncThread.syncBook(addedSampleBookId)
                    }
                    if (contentId != null) {
                        // Every top-level BookshelfEditorFragment drops its selection for the
                        // content that was opened.
                        for (fragment in supportFragmentManager.fragments) {
                            if (fragment is BookshelfEditorFragment) {
                                fragment.removeContentSelection(contentId, contentType)
                            }
                        }
                    }
                }
                Activity.RESULT_CANCELED -> {
                    // On cancel with a content id, that content's selection is toggled. Without an
                    // id, the forced-logout flag runs onLogoutComplete and returns. That skips the
                    // reload and the result pass-through below, but onLogoutComplete reloads the
                    // lists itself.
                    if (contentId != null) {
                        for (fragment in supportFragmentManager.fragments) {
                            if (fragment is BookshelfEditorFragment) {
                                fragment.toggleContentSelection(contentId)
                            }
                        }
                    } else if (data?.extras?.getBoolean(EpubViewerActivity.ResultBundleKey.IS_FORCED_LOGOUT.name) == true) {
                        onLogoutComplete()
                        return
                    }
                }
            }
            // Example: RESULT_OK with both flags false gives reloadFragmentLists(true), so only
            // lists sorted by BY_LAST_READ_AT refresh. A cancel, a new content or a failover
            // reloads every list. Result codes other than OK and CANCELED also count as not
            // cancelled.
            if (!isCanceled && !newContentAdded && !saveLocationFailoverReceived) {
                // 通常終了時は最終閲覧日順のリストのみ更新する
                reloadFragmentLists(true)
            } else {
                reloadFragmentLists(false)
            }
        } else if (requestCode == RequestCode.SETTING.rawValue) {
            val saveLocationFailoverReceived =
                data?.extras?.getBoolean(SettingActivity.ResultBundleKey.SAVE_LOCATION_FAILOVER.name) ?: false
            // From settings, the lists reload only after a save-location failover; other returns
            // leave them as they are.
            if (saveLocationFailoverReceived) {
                reloadFragmentLists(false)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }

        // コンテンツIDを含む結果は呼び出し元へそのまま返す
        if (data != null && StoreWebViewActivityComics.hasContentIdExtra(data)) {
            setResult(Activity.RESULT_OK, data)
        }
    }

    override fun onResume() {
        super.onResume()

        // Clears the shared ad-showing flag on each resume. After that, onPause pauses WebView
        // timers unless a video is marked as showing later.
        RewardedVideoAdManager.getInstance(this).isShowing = false

        // これまで登録されていたReceiverがあれば捨てて新規登録
        if (allContentSyncReceiver != null) {
            allContentSyncReceiver!!.unregister()
        }
        allContentSyncReceiver =
            AllContentSyncBroadcastReceiver.create(
                this,
                object : AllContentSyncBroadcastReceiver.SyncResultListener {
                    override fun onSyncResult(
                        success: Boolean,
                        error: Throwable?,
                    ) {
                        // A successful sync reloads every list. A failure reloads nothing, and
                        // only a SimpleMessageException leads to a dialog.
                        if (success) {
                            reloadFragmentLists(false)
                        } else if (error is SimpleMessageException) {
                            // ログアウト通知は一度のみ
                            if (!forceLogoutShown.getAndSet(true)) {
                                showPurchaseDialog(error)
                            }
                        }
                    }
                },
            )
        // resumeTimers and pauseTimers act on the JavaScript timers of all WebViews in the
        // process, and this hidden WebView serves as the handle for that. The first access here
        // creates it lazily.
        dummyWebViewToControlTimer.resumeTimers()
    }

    override fun onPause() {
        val manager = RewardedVideoAdManager.getInstance(this@BookshelvesActivity)
        // 動画広告が再生中の場合は WebView の JavaScript 実行を停止しない
        if (!manager.isShowing) {
            dummyWebViewToControlTimer.pauseTimers()
        }
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the timer WebView. If it was never accessed before, this access creates it
        // first.
        WebViewUtil.destroyWebView(this, dummyWebViewToControlTimer)
    }

    /**
     * Computed on every read, so it follows whichever editor fragment is resumed at that moment.
     */
    override val readerAnalyticsScreenName: String
        get() = resolveScreenName()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onFailoverComplete() {
        super.onFailoverComplete()
        // After a failover, every list reloads rather than only the last-read lists.
        reloadFragmentLists(false)
    }

    private fun resolveScreenName(): String {
        // Only fragments that are resumed, have userVisibleHint set and are
        // BookshelfEditorFragment count, and the first in manager order wins. With none found, or
        // with a null title, the all-contents screen name is used.
        val resumedList =
            supportFragmentManager.fragments.filter {
                it != null && it.isResumed && it.userVisibleHint && it is BookshelfEditorFragment
            }
        val shelfEditorFragment =
            if (resumedList.isNotEmpty()) {
                resumedList[0] as BookshelfEditorFragment
            } else {
                null
            }
        return shelfEditorFragment?.getCurrentTitle()
            ?: getString(R.string.screen_name_all_contents)
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ReaderAnalytics.send(
                EventLog
                    .Builder()
                    .setScreenName(resolveScreenName())
                    .setCategory("ハードウェアボタン操作")
                    .setAction("戻るボタン")
                    .build(),
            )
            // Each branch that returns true consumes the back key. In VIEW, the key is left to the
            // superclass.
            return when (actionBarMode) {
                ActionBarMode.SERIES -> {
                    // FragmentManagerのbackStackのみを操作する
                    val fragmentManager = supportFragmentManager
                    // Pops the series page at once, then moves to SERIES.previous, or to VIEW when
                    // that is null. This is the same sequence as BackButtonListener.
                    fragmentManager.popBackStackImmediate()
                    actionBarMode = actionBarMode.backButtonClicked()
                    actionBarMode.applyToViews(this)
                    true
                }
                ActionBarMode.VIEW ->
                    // VIEWモードでは通常のバックキー処理に任せる
                    super.onKeyDown(keyCode, event)
                else -> {
                    // 検索、編集時は戻るボタンと同じ動作
                    actionBarMode = actionBarMode.backButtonClicked()
                    actionBarMode.applyToViews(this)
                    true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    // - ItemActionListener
    override fun requestConfirmation(item: ContentItem?) {
        if (null == item) {
            return
        }

        // 未購入の場合はストアへ結果を返す
        if (!item.isReady) {
            // setResult only stores the content id for the screen that started this one; the
            // activity is not finished here.
            setStoreResult(item.id)
            return
        }

        // レンタル作品のチェック。警告ダイアログが表示された場合は trueが返る
        if (item is Content && RentalUtils.isRental(item) && tryOpenRentalContent(item)) {
            return
        }
        // 必要なパラメーターを集める
        val body: ContentBody? = findContent(this, item.id)
        val contentId = item.id
        val contentType = body?.contentType ?: ContentType.FULL
        val contentStatus = body?.contentDownloadStatus ?: ContentDownloadStatus.UNDOWNLOADED

        // ダウンロード状態に応じた処理
        when (contentStatus) {
            // A DOWNLOADING item is not opened. The editor fragments update its selection instead,
            // which is the same call used for the cancel-download choice.
            ContentDownloadStatus.DOWNLOADING -> {
                notifyFragmentsContentOpen(contentId, contentType)
            }
            else -> {
                // Unlike the dialog path and the single-option shortcut in onItemToggle, no read
                // event is sent here.
                openEpubViewer(contentId, contentType, item.format, item.title)
            }
        }
    }

    /**
     * Records the current mode as SERIES.previous before switching, so back returns there. The
     * series page replaces the container with a back-stack entry that the back handlers pop.
     * Example: from VIEW, SERIES.previous becomes VIEW, and one back press restores VIEW and the
     * shelf fragment.
     */
    private fun openSeries(
        seriesId: Long,
        seriesName: String?,
        seriesShortName: String,
    ) {
        val newFragment =
            SeriesFragment.newInstance(
                seriesId,
                seriesName,
                seriesShortName,
            )
        val mode = ActionBarMode.SERIES
        mode.previous = actionBarMode
        actionBarMode = mode
        actionBarMode.applyToViews(this)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.bookshelves_fragment_container, newFragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Builds the option list and dialog Bundle for one item, and the option order fixes the index
     * seen in onDialogButtonClicked. Index 0 is buy or read. Next comes sample (unready with a
     * sample) or show series (ready, not from a series page, with a series). Cancel download comes
     * last, when the body is downloading.
     */
    override fun onItemToggle(
        dataPair: Pair<ContentItem, ContentBody?>?,
        fromSeries: Boolean?,
    ) {
        if (dataPair == null) return
        val item = dataPair.first ?: return
        // A null fromSeries counts as not coming from a series page, so the series option can
        // still be offered.
        val formSeries = fromSeries ?: false
        // 必要なパラメーターを集める
        val body: ContentBody? = dataPair.second
        val contentType = body?.contentType ?: ContentType.FULL

        // Everything the handler needs travels in this Bundle, because the dialog reports back
        // only a tag, these extras and an index.
        val dialogBundle =
            Bundle().apply {
                putLong(ContentSelectionDialogExtraKey.CONTENT_ID.name, item.id)
                putString(ContentSelectionDialogExtraKey.CONTENT_TITLE.name, item.title)
                putBoolean(ContentSelectionDialogExtraKey.IS_NOT_PURCHASED.name, !item.isReady)
                // nullの場合はdefaultFormatを使う
                val format = item.format ?: ContentFormat.defaultFormat
                // Stored as rawValue. onDialogButtonClicked maps it back and throws AssertionError
                // for any value other than FIXED_LAYOUT, REFLOWABLE or OMF.
                putInt(ContentSelectionDialogExtraKey.CONTENT_FORMAT.name, format.rawValue)
                val rentalItem = item as? Content
                if (rentalItem != null && RentalUtils.isRental(rentalItem)) {
                    putBoolean(ContentSelectionDialogExtraKey.IS_RENTAL_CONTENT.name, true)
                    putBoolean(
                        ContentSelectionDialogExtraKey.RENTAL_CONTENT_HAS_EXPIRED.name,
                        rentalItem.hasExpired,
                    )
                    // The expiration Date travels as epoch milliseconds and is rebuilt with
                    // Date(long) in the handler. For non-rental items the key is absent, and the
                    // handler's default applies.
                    putLong(
                        ContentSelectionDialogExtraKey.RENTAL_CONTENT_EXPIRATION_DATE.name,
                        RentalUtils.getRentalExpirationDate(rentalItem).time,
                    )
                } else {
                    putBoolean(ContentSelectionDialogExtraKey.IS_RENTAL_CONTENT.name, false)
                }
                putInt(ContentSelectionDialogExtraKey.CONTENT_TYPE_INT.name, contentType.rawValue)
            }

        val optionMessages = ArrayList<String>()
        optionMessages.add(
            getString(
                if (!item.isReady) {
                    // 購入済みでない場合は「購入して読む」オプション
                    R.string.bookshelves_dialog_buy_this_content
                } else {
                    // 購入済みの場合は「読む」オプション
                    R.string.bookshelves_dialog_read_this_content
                },
            ),
        )
        // The sample option is offered only for an unready RecommendedContent with hasSample.
        // Ready items may get the series option instead.
        if (!item.isReady) {
            if (item is RecommendedContent && item.hasSample) {
                optionMessages.add(getString(R.string.bookshelves_dialog_sample_this_content))
            }
        } else if (!formSeries) {
            // シリーズ画面以外ではシリーズを開く選択肢を追加する
            val series = (dataPair.first as? Content)?.series
            val seriesId = series?.id
            if (seriesId != null) {
                // Once this branch runs, CONTENT_TITLE holds the series short name. The handler
                // then uses that short name both as the viewer title and as seriesShortName.
                dialogBundle.putLong(ContentSelectionDialogExtraKey.SERIES_ID.name, seriesId)
                dialogBundle.putString(ContentSelectionDialogExtraKey.SERIES_NAME.name, series?.name)
                // CONTENT_TITLE にはシリーズのshortNameを入れる
                dialogBundle.putString(ContentSelectionDialogExtraKey.CONTENT_TITLE.name, series?.shortName)
                optionMessages.add(getString(R.string.bookshelves_dialog_show_series_of_this_content))
            }
        }

        // Cancel download is appended last, so its index is 1 or 2, depending on whether a second
        // option came before it.
        if (body != null && DownloadStatusUtils.isDownloading(body)) {
            optionMessages.add(getString(R.string.bookshelves_dialog_cancel_downloading))
        }

        // 選択項目が「開く」単項目の時は選択ダイアログの表示を省略して開く
        if (optionMessages.size == 1 && optionMessages.contains(
                getString(R.string.bookshelves_dialog_read_this_content),
            )
        ) {
            // レンタル作品は開く前に期限を確認する
            val content = item as? Content
            if (content != null && RentalUtils.isRental(content)) {
                if (tryOpenRentalContent(content)) {
                    return
                }
            }
            val contentId = item.id
            sendReadEvent(contentId, item.title)
            openEpubViewer(contentId, contentType, item.format, item.title)
            return
        }
        // The cancel label uses a plain string key rather than a ContentSelectionDialogExtraKey.
        dialogBundle.putString(
            "negative_text",
            getString(R.string.Dialog_Button_Label_Negative),
        )
        val optionsDialog =
            ChoiceDialogFragment.newInstance(
                this,
                dialogBundle,
                optionMessages,
            )

        // Tagged CONTENT_OPERATIONS so that onDialogButtonClicked and onDialogResult can recognise
        // its callbacks.
        UiUtils.showDialogSafely(this, optionsDialog, FragmentTag.CONTENT_OPERATIONS.name)
    }

    /**
     * Decodes the Bundle written by onItemToggle and acts on the chosen index. Callbacks from
     * other dialogs go to the superclass, except OPEN_BOOK_FAILED, whose buttons are ignored.
     */
    override fun onDialogButtonClicked(
        dialogTag: String?,
        extras: Bundle?,
        index: Int,
    ) {
        if (dialogTag == FragmentTag.CONTENT_OPERATIONS.name && extras != null) {
            val contentId = extras.getLong(ContentSelectionDialogExtraKey.CONTENT_ID.name)
            // SERIES_ID is read through BundleUtils.getLongOrNull, and a null result is what sends
            // index 1 to its last branch.
            val seriesId = BundleUtils.getLongOrNull(extras, ContentSelectionDialogExtraKey.SERIES_ID.name)
            val isNotPurchased =
                extras.getBoolean(
                    ContentSelectionDialogExtraKey.IS_NOT_PURCHASED.name,
                    false,
                )
            val contentTitle =
                extras.getString(ContentSelectionDialogExtraKey.CONTENT_TITLE.name, null)
            val contentType =
                ContentTypeMapper.toContentType(extras.getInt(ContentSelectionDialogExtraKey.CONTENT_TYPE_INT.name))
            val formatRawValue =
                extras.getInt(
                    ContentSelectionDialogExtraKey.CONTENT_FORMAT.name,
                    ContentFormat.defaultFormat.rawValue,
                )
            // Maps the stored rawValue back to a ContentFormat; an unmatched value throws
            // AssertionError instead of picking a default.
            val format =
                when (formatRawValue) {
                    ContentFormat.FIXED_LAYOUT.rawValue -> ContentFormat.FIXED_LAYOUT
                    ContentFormat.REFLOWABLE.rawValue -> ContentFormat.REFLOWABLE
                    ContentFormat.OMF.rawValue -> ContentFormat.OMF
                    else -> throw AssertionError("unknown content format")
                }
            // Absent rental keys give isRental false and an expiration of Long.MAX_VALUE
            // milliseconds, so a non-rental Bundle never reaches the expiry check.
            val rentalAttributes =
                BundleRentalContentAttributes(
                    isRental =
                        extras.getBoolean(
                            ContentSelectionDialogExtraKey.IS_RENTAL_CONTENT.name,
                            false,
                        ),
                    hasExpired =
                        extras.getBoolean(
                            ContentSelectionDialogExtraKey.RENTAL_CONTENT_HAS_EXPIRED.name,
                            false,
                        ),
                    expirationDate =
                        Date(
                            extras.getLong(
                                ContentSelectionDialogExtraKey.RENTAL_CONTENT_EXPIRATION_DATE.name,
                                Long.MAX_VALUE,
                            ),
                        ),
                )

            // Index 0 means buy for an unready item and read otherwise, matching the first entry
            // added in onItemToggle.
            when (index) {
                0 -> {
                    // 購入して読むの選択肢は、content未購入の場合のみ使用される
                    if (isNotPurchased) {
                        setStoreResult(contentId)
                        ReaderAnalytics.send(
                            EventLog
                                .Builder()
                                .setScreenName(resolveScreenName())
                                .setCategory("本棚")
                                .setAction("購入")
                                .setLabel(contentId.toString())
                                .setCustomDimensions(
                                    mapOf(
                                        FAConstants.CustomDimension.ContentTitle to
                                            contentTitle,
                                    ),
                                ).build(),
                        )
                    } else {
                        // レンタル期限の確認
                        if (rentalAttributes.isRental) {
                            // The stored expired flag goes straight to the CONTENT_IS_EXPIRED
                            // message. Otherwise the validator checks the stored date, and the
                            // viewer opens only if that check does not report the content
                            // unavailable.
                            if (rentalAttributes.hasExpired) {
                                showAvailabilityError(ContentAvailabilityResult.CONTENT_IS_EXPIRED)
                                return
                            }
                            val availability = checkRentalAvailability(rentalAttributes.expirationDate!!)
                            if (ContentAvailabilityHelper.isUnavailable(availability)) {
                                showAvailabilityError(availability)
                                return
                            }
                        }
                        sendReadEvent(contentId, contentTitle)
                        openEpubViewer(contentId, contentType, format, contentTitle)
                    }
                }

                // Index 1 means sample when unready, show series when a series id was stored, and
                // cancel download otherwise.
                1 ->
                    if (isNotPurchased) {
                        // 試し読み操作
                        val createSampleIntent =
                            EpubViewerActivity.createSampleIntentDefaults(
                                this,
                                contentId,
                                contentTitle,
                                format,
                            )
                        // Started with the EPUB_VIEWER request code, so its result, including any
                        // SAMPLE_CONTENT_ID, is handled by onActivityResult.
                        startActivityForResult(createSampleIntent, RequestCode.EPUB_VIEWER.rawValue)
                        ReaderAnalytics.send(
                            EventLog
                                .Builder()
                                .setScreenName(resolveScreenName())
                                .setCategory("本棚")
                                .setAction("立ち読み")
                                .setLabel(contentId.toString())
                                .setCustomDimensions(
                                    mapOf(
                                        FAConstants.CustomDimension.ContentTitle to
                                            contentTitle,
                                    ),
                                ).build(),
                        )
                    } else if (seriesId != null) {
                        // シリーズを開く操作
                        val seriesName =
                            extras.getString(ContentSelectionDialogExtraKey.SERIES_NAME.name)
                        val seriesShortName =
                            extras.getString(ContentSelectionDialogExtraKey.CONTENT_TITLE.name)
                        // The short name comes from CONTENT_TITLE, which onItemToggle overwrote
                        // with the series short name; a missing one becomes an empty string.
                        openSeries(seriesId, seriesName!!, seriesShortName ?: "")
                        ReaderAnalytics.send(
                            EventLog
                                .Builder()
                                .setScreenName(resolveScreenName())
                                .setCategory("本棚")
                                .setAction("この本のシリーズを開く")
                                .setLabel(contentId.toString())
                                .setCustomDimensions(
                                    mapOf(
                                        FAConstants.CustomDimension.ContentTitle to
                                            contentTitle,
                                    ),
                                ).build(),
                        )
                    } else {
                        // With the item neither unready nor tied to a series, index 1 can only be
                        // the cancel-download option.
                        notifyFragmentsContentOpen(contentId, contentType)
                    }

                // Index 2 exists only when a second option and cancel download were both added.
                2 ->
                    notifyFragmentsContentOpen(contentId, contentType)
            }
            // Returning here keeps CONTENT_OPERATIONS clicks from reaching the superclass.
            return
        }
        // Button clicks on the OPEN_BOOK_FAILED error dialog end here with no action.
        if (dialogTag != FragmentTag.OPEN_BOOK_FAILED.name) {
            super.onDialogButtonClicked(dialogTag, extras, index)
        }
    }

    /**
     * Both dialogs owned by this screen end without any action; every other tag is left to the
     * superclass.
     */
    override fun onDialogResult(
        dialogTag: String?,
        extras: Bundle?,
    ) {
        if (dialogTag == FragmentTag.CONTENT_OPERATIONS.name) {
            // 何もしない
            return
        }
        if (dialogTag == FragmentTag.OPEN_BOOK_FAILED.name) {
            return
        }
        super.onDialogResult(dialogTag, extras)
    }

    /**
     * A null series is ignored, and a null shortName becomes an empty string.
     */
    override fun onSeriesSelected(series: Series?) {
        if (series != null) {
            openSeries(series.id, series.name, series.shortName ?: "")
        }
    }

    /**
     * Hands the content id back to the screen that started this one. It uses the same intent form
     * that onActivityResult forwards when a child screen returns it.
     */
    private fun setStoreResult(contentId: Long) {
        val data = StoreWebViewActivityComics.newIntentForContentId(this, contentId)
        setResult(Activity.RESULT_OK, data)
    }

    /**
     * Tells every top-level BookshelfEditorFragment to update the selection of this content. Used
     * both for items still downloading and for the cancel-download choice.
     */
    private fun notifyFragmentsContentOpen(
        contentId: Long,
        contentType: ContentType,
    ) {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is BookshelfEditorFragment) {
                fragment.updateContentSelection(contentId, contentType)
            }
        }
    }

    /**
     * Every viewer launch uses the EPUB_VIEWER request code, so its result reaches the first
     * branch of onActivityResult.
     */
    private fun openEpubViewer(
        contentId: Long,
        contentType: ContentType,
        format: ContentFormat?,
        title: String?,
    ) {
        val intent =
            EpubViewerActivity.createIntent(
                this,
                contentId,
                contentType,
                format,
                title,
            )
        startActivityForResult(intent, RequestCode.EPUB_VIEWER.rawValue)
    }

    /**
     * Logs the read action with the content id as label and the title as a custom dimension. A
     * null title is passed through as is.
     */
    private fun sendReadEvent(
        contentId: Long,
        contentTitle: String?,
    ) {
        ReaderAnalytics.send(
            EventLog
                .Builder()
                .setScreenName(resolveScreenName())
                .setCategory("本棚")
                .setAction("この本を読む")
                .setLabel(contentId.toString())
                .setCustomDimensions(
                    mapOf(
                        FAConstants.CustomDimension.ContentTitle to contentTitle,
                    ),
                ).build(),
        )
    }

    /**
     * Walks two levels: each top-level BookshelfEditorFragment, then its child
     * GenericBookshelfListFragment lists, calling onBack on each to refresh it. With
     * ignoreLastReadAt true, only lists sorted by BY_LAST_READ_AT refresh; with false, every list
     * does. Fragments of other types at either level are skipped.
     */
    private fun reloadFragmentLists(ignoreLastReadAt: Boolean) {
        for (fragment in supportFragmentManager.fragments) {
            val shelfEditorFragment = fragment as? BookshelfEditorFragment ?: continue

            for (bookshelfListFragment in shelfEditorFragment.childFragmentManager.fragments) {
                val list = bookshelfListFragment as? GenericBookshelfListFragment
                if (list == null) {
                    continue
                }
                if (!ignoreLastReadAt || list.sortKey == ContentSortKey.BY_LAST_READ_AT) {
                    list.onBack()
                }
            }
        }
    }

    /**
     * Returns true when the rental is unavailable and the error dialog has been shown, and false
     * when the caller may go on to open it.
     */
    private fun tryOpenRentalContent(content: Content): Boolean {
        val availability = checkRentalAvailability(content)
        if (ContentAvailabilityHelper.isUnavailable(availability)) {
            showAvailabilityError(availability)
            return true
        }
        return false
    }

    /**
     * Does nothing for an available result, so callers may pass any result. Otherwise it shows the
     * helper's message in an error dialog tagged OPEN_BOOK_FAILED, whose callbacks this activity
     * swallows.
     */
    private fun showAvailabilityError(availability: ContentAvailabilityResult) {
        if (ContentAvailabilityHelper.isUnavailable(availability)) {
            val text = getString(ContentAvailabilityHelper.getMessageResId(availability))
            val fragment =
                GenericPublusApplicationActivity.createErrorFragment(this, text)
            UiUtils.showDialogSafely(this, fragment, FragmentTag.OPEN_BOOK_FAILED.name)
        }
    }

    private fun checkRentalAvailability(content: Content): ContentAvailabilityResult =
        rentalContentExpirationValidator.getAvailability(content)

    /**
     * The Date overload serves the dialog path, where only the expiration date from the Bundle is
     * available rather than a Content.
     */
    private fun checkRentalAvailability(expirationDate: Date): ContentAvailabilityResult =
        rentalContentExpirationValidator.checkAvailability(expirationDate)

    override fun onLogoutComplete() {
        super.onLogoutComplete()
        if (actionBarMode.isForSeries) {
            // シリーズのFragmentは次のメッセージ処理でバックスタックから戻す
            val handler = Handler(mainLooper)
            handler.post {
                val fragmentManager = supportFragmentManager
                fragmentManager.popBackStack()
            }
            // Steps back until no series mode is left. Example: EDIT has previous SERIES, and
            // SERIES has previous VIEW. EDIT.back gives SERIES, which is still for series, and
            // SERIES.back gives VIEW, which reports false while VIEW.previous is null. Within this
            // class, only SERIES and EDIT have previous assigned.
            while (actionBarMode.isForSeries) {
                // 戻るボタンと同じ扱いで、戻るボタンの処理結果に従う
                actionBarMode = actionBarMode.backButtonClicked()
            }
            actionBarMode.applyToViews(this)
        }
        // Reloads every list after logout, whether or not a series page was showing.
        reloadFragmentLists(false)
    }

    /**
     * Keys of the content-operations dialog Bundle. onItemToggle writes them and
     * onDialogButtonClicked reads them by name, so both sides change together when a constant is
     * renamed.
     */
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
        RENTAL_CONTENT_EXPIRATION_DATE,
    }

    /**
     * Tags that tell this screen's own dialog callbacks apart from those passed on to the
     * superclass.
     */
    enum class FragmentTag {
        CONTENT_OPERATIONS,
        OPEN_BOOK_FAILED,
    }

    enum class BookshelvesPageTitle(
        val pageTitle: String,
    ) {
        BOOKSHELVES_ALL_CONENTS("A-03-001 すべての本棚"),
        BOOKSHELVES_SERIES_LIST("A-03-002 シリーズ別本棚"),
        BOOKSHELVES_CONENT_IN_SERIES("A-03-003 シリーズ一覧"),
    }

    /**
     * TAB_CLICK names the Intent extra that navigateToStore fills with the tab number.
     */
    enum class ExtraKey(
        val keyName: String,
    ) {
        TAB_CLICK("TAB_CLICK"),
    }

    /**
     * Request codes for startActivityForResult. onActivityResult compares them by rawValue, and
     * any other code goes to the superclass.
     */
    enum class RequestCode(
        val rawValue: Int,
    ) {
        EPUB_VIEWER(1),
        SETTING(2),
    }

    /**
     * A small state machine for the toolbar. Each constant sets the visibility of the toolbar
     * buttons, logo, title, both back buttons and the global menu, and tells the visible fragments
     * what to do. The Clicked methods only return the next mode; nothing on screen changes until
     * the caller runs applyToViews.
     */
    enum class ActionBarMode {
        /**
         * Plain shelf: logo and menu are shown and the title is hidden. Visible fragments have
         * their search cleared, edit mode set off and ToggleSetting disabled.
         */
        VIEW {
            override fun applyToViews(activity: BookshelvesActivity) {
                hideViews(listOf(activity.backButton))
                showViews(
                    listOf(
                        activity.settingButton,
                        activity.searchButton,
                        activity.editButton,
                    ),
                )
                activity.logo.visibility = View.VISIBLE
                activity.titleView.visibility = View.INVISIBLE
                activity.globalMenu.visibility = View.VISIBLE
                activity.backImageButton.visibility = View.GONE
                applyToVisibleFragments(activity, false, true)
                UiUtils.hideKeyboard(activity)
            }

            // From VIEW, edit records VIEW as EDIT.previous, and back stays in VIEW.
            override fun searchButtonClicked(): ActionBarMode = SEARCH

            override fun editButtonClicked(): ActionBarMode = EDIT.apply { previous = this@VIEW }

            override fun backButtonClicked(): ActionBarMode = this
        },
        SEARCH {
            // Shows back and edit and hides settings, search and the global menu. Each visible
            // fragment has ToggleSetting disabled and setEditMode(true) called. Search text is not
            // cleared here; that happens only when VIEW is applied.
            override fun applyToViews(activity: BookshelvesActivity) {
                hideViews(listOf(activity.settingButton, activity.searchButton))
                showViews(listOf(activity.backButton, activity.editButton))
                activity.backButton.setText(R.string.bookshelves_toolbar_action_back)
                activity.logo.visibility = View.INVISIBLE
                activity.titleView.setText(R.string.title_bookshelf_search)
                activity.titleView.visibility = View.VISIBLE
                activity.globalMenu.visibility = View.GONE
                activity.backImageButton.visibility = View.GONE
                for (fragment in activity.supportFragmentManager.fragments) {
                    val visible = fragment.isVisible
                    if (visible) {
                        (fragment as? ToggleSetting)?.isEnabled = false
                        (fragment as? BookshelfEditController)?.setEditMode(true)
                    }
                }
            }

            override fun searchButtonClicked(): ActionBarMode = this

            override fun editButtonClicked(): ActionBarMode = EDIT.apply { previous = this@SEARCH }

            // Back from SEARCH always lands in VIEW, whose applyToViews clears the search.
            override fun backButtonClicked(): ActionBarMode = VIEW
        },
        EDIT {
            // The edit button stays visible but disabled. Visible fragments get setEditMode(false)
            // and ToggleSetting enabled, the reverse of what SEARCH does.
            override fun applyToViews(activity: BookshelvesActivity) {
                hideViews(listOf(activity.settingButton, activity.searchButton))
                showViews(listOf(activity.backButton))
                activity.editButton.visibility = View.VISIBLE
                activity.editButton.isEnabled = false

                activity.backButton.setText(R.string.bookshelves_toolbar_action_back)
                activity.logo.visibility = View.INVISIBLE
                activity.titleView.setText(R.string.title_bookshelf_edit)
                activity.titleView.visibility = View.VISIBLE
                activity.globalMenu.visibility = View.GONE
                activity.backImageButton.visibility = View.GONE
                for (fragment in activity.supportFragmentManager.fragments) {
                    val visible = fragment.isVisible
                    if (visible) {
                        (fragment as? BookshelfEditController)?.setEditMode(false)
                        (fragment as? ToggleSetting)?.isEnabled = true
                    }
                }
                UiUtils.hideKeyboard(activity)
            }

            override fun searchButtonClicked(): ActionBarMode = this

            override fun editButtonClicked(): ActionBarMode = this

            // Returns to whichever mode entered EDIT. EDIT from SEARCH therefore goes back to
            // SEARCH, and SEARCH.applyToViews does not call clearSearch.
            override fun backButtonClicked(): ActionBarMode = this.previous ?: VIEW
        },
        SERIES {
            // Shows the image back button instead of the text one, keeps the logo and menu, and
            // sets edit mode off on visible fragments without clearing their search.
            override fun applyToViews(activity: BookshelvesActivity) {
                hideViews(
                    listOf(
                        activity.settingButton,
                        activity.searchButton,
                        activity.backButton,
                    ),
                )
                showViews(listOf(activity.editButton))
                activity.logo.visibility = View.VISIBLE
                activity.titleView.visibility = View.INVISIBLE
                activity.globalMenu.visibility = View.VISIBLE
                activity.backImageButton.visibility = View.VISIBLE
                applyToVisibleFragments(activity, false, false)
                UiUtils.hideKeyboard(activity)
            }

            // Search keeps the mode unchanged while a series page is shown; the search button is
            // hidden in this mode.
            override fun searchButtonClicked(): ActionBarMode = this

            override fun editButtonClicked(): ActionBarMode = EDIT.apply { previous = this@SERIES }

            override fun backButtonClicked(): ActionBarMode = this.previous ?: VIEW

            // Only SERIES reports true on its own. The other constants inherit the answer through
            // their previous chain, so EDIT entered from SERIES counts as a series mode.
            override val isForSeries: Boolean
                get() = true
        }, ;

        /**
         * One value per constant for the whole process, since enum constants are singletons.
         * openSeries and the editButtonClicked methods overwrite it each time a mode is entered.
         */
        var previous: ActionBarMode? = null

        open val isForSeries: Boolean
            get() = previous?.isForSeries ?: false

        abstract fun applyToViews(activity: BookshelvesActivity)

        abstract fun searchButtonClicked(): ActionBarMode

        abstract fun editButtonClicked(): ActionBarMode

        abstract fun backButtonClicked(): ActionBarMode

        /**
         * Touches only fragments visible in the activity's own manager; child fragments are not
         * visited. resetState clears search first, and enabled ToggleSetting fragments end up
         * disabled.
         */
        protected fun applyToVisibleFragments(
            activity: BookshelvesActivity,
            showEditMode: Boolean,
            resetState: Boolean,
        ) {
            for (fragment in activity.supportFragmentManager.fragments) {
                val visible = fragment.isVisible
                if (visible) {
                    if (resetState) {
                        (fragment as? BookshelfEditController)?.clearSearch()
                    }
                    (fragment as? BookshelfEditController)?.setEditMode(showEditMode)
                    if ((fragment is ToggleSetting) && fragment.isEnabled) {
                        fragment.isEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Each store listener passes a fixed tab number to navigateToStore, which acts only on the
     * numbers it handles.
     */
    class StoreTopClickListener(
        private val activity: BookshelvesActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            navigateToStore(activity, 10)
        }
    }

    class StoreSeriesClickListener(
        private val activity: BookshelvesActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            navigateToStore(activity, 11)
        }
    }

    class StoreComicsClickListener(
        private val activity: BookshelvesActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            navigateToStore(activity, 12)
        }
    }

    class StoreFavoriteClickListener(
        private val activity: BookshelvesActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            navigateToStore(activity, 13)
        }
    }

    /**
     * Hides the global menu while the keyboard is up. When the keyboard closes, the menu returns
     * in any mode but EDIT, so in SEARCH the menu reappears even though SEARCH.applyToViews hid
     * it.
     */
    class SoftKeyVisibilityListener(
        private val activity: BookshelvesActivity,
    ) : DetectableSoftKeyLayout.OnSoftKeyVisibilityChangedListener {
        override fun onSoftKeyVisibilityChanged(isVisible: Boolean) {
            if (isVisible) {
                activity.globalMenu.visibility = View.GONE
            } else if (activity.actionBarMode != ActionBarMode.EDIT) {
                activity.globalMenu.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Passes 2, which navigateToStore turns into tab 10 for the store intent.
     */
    class LogoClickListener(
        private val activity: BookshelvesActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            navigateToStore(activity, 2)
        }
    }

    /**
     * Settings open only in VIEW, and clicks in other modes do nothing.
     * overridePendingTransition(0, 0) turns off the transition animation.
     */
    class SettingClickListener(
        private val activity: BookshelvesActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (activity.actionBarMode == ActionBarMode.VIEW) {
                ReaderAnalytics.send(
                    EventLog
                        .Builder()
                        .setScreenName(activity.resolveScreenName())
                        .setCategory("本棚")
                        .setAction("メニュー")
                        .build(),
                )
                val intent = Intent(activity, SettingActivity::class.java)
                activity.startActivityForResult(
                    intent,
                    RequestCode.SETTING.rawValue,
                )
                activity.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Logs first, then asks the current mode for its next mode. In EDIT or SERIES,
     * searchButtonClicked returns the same mode, and applyToViews runs anyway.
     */
    class SearchClickListener(
        private val activity: BookshelvesActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            ReaderAnalytics.send(
                EventLog
                    .Builder()
                    .setScreenName(activity.resolveScreenName())
                    .setCategory("本棚")
                    .setAction("検索")
                    .build(),
            )
            activity.actionBarMode = activity.actionBarMode.searchButtonClicked()
            activity.actionBarMode.applyToViews(activity)
        }
    }

    /**
     * Logs, then moves to EDIT with the current mode recorded as its previous, unless already in
     * EDIT, which stays as it is.
     */
    class EditClickListener(
        private val activity: BookshelvesActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            ReaderAnalytics.send(
                EventLog
                    .Builder()
                    .setScreenName(activity.resolveScreenName())
                    .setCategory("本棚")
                    .setAction("編集")
                    .build(),
            )
            activity.actionBarMode = activity.actionBarMode.editButtonClicked()
            activity.actionBarMode.applyToViews(activity)
        }
    }

    /**
     * Pops the series page before changing mode, so fragment and toolbar stay in step; this is the
     * same sequence as the SERIES branch of onKeyDown.
     */
    class BackButtonListener(
        private val activity: BookshelvesActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (activity.actionBarMode == ActionBarMode.SERIES) {
                // SERIES表示中はシリーズのFragmentをバックスタックから戻す
                val fragmentManager = activity.supportFragmentManager
                fragmentManager.popBackStackImmediate()
            }
            activity.actionBarMode = activity.actionBarMode.backButtonClicked()
            activity.actionBarMode.applyToViews(activity)
        }
    }

    /**
     * Same steps as BackButtonListener; in SERIES mode, this image button is the only visible back
     * control.
     */
    class BackImageButtonListener(
        private val activity: BookshelvesActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (activity.actionBarMode == ActionBarMode.SERIES) {
                // SERIES表示中はシリーズのFragmentをバックスタックから戻す
                val fragmentManager = activity.supportFragmentManager
                fragmentManager.popBackStackImmediate()
            }
            activity.actionBarMode = activity.actionBarMode.backButtonClicked()
            activity.actionBarMode.applyToViews(activity)
        }
    }

    /**
     * Assigned in onCreate. ActionBarMode and the listeners read these directly, so any use before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: DetectableSoftKeyLayout
    lateinit var settingButton: ImageButton
    lateinit var searchButton: ImageButton
    lateinit var editButton: ImageButton
    lateinit var backButton: Button
    lateinit var backImageButton: ImageButton
    lateinit var logo: ImageView
    private lateinit var globalMenu: RelativeLayout
    lateinit var titleView: TextView
    /**
     * Current toolbar mode. It is internal so that the nested listener classes can read and
     * replace it, and each change is followed by applyToViews.
     */
    internal var actionBarMode: ActionBarMode = ActionBarMode.VIEW

    // Global Navigation Menu
    private lateinit var topButton: ImageButton
    private lateinit var seriesButton: ImageButton
    private lateinit var comicsButton: ImageButton
    private lateinit var favoriteButton: ImageButton
    private lateinit var monthlyPlanButton: ImageButton
    private lateinit var rentalContentExpirationValidator: RentalContentExpirationValidator

    /**
     * Never added to a layout; it exists only so that onResume and onPause can call the
     * process-wide timer controls.
     */
    private val dummyWebViewToControlTimer by lazy {
        WebView(this)
    }

    companion object {
        /**
         * Logs a store event and opens the store with a tab number in TAB_CLICK. Inputs 2 and 10
         * both send 10, and 11, 12 and 13 are sent unchanged. Any other value returns before
         * logging or launching. Example: LogoClickListener passes 2, so the store receives 10.
         */
        fun navigateToStore(
            activity: BookshelvesActivity,
            tabClicked: Int,
        ) {
            val trackerTab: Int
            val screenName =
                when (tabClicked) {
                    2, 10 -> {
                        trackerTab = 10
                        activity.resolveScreenName()
                    }

                    11, 12, 13 -> {
                        trackerTab = tabClicked
                        // readerAnalyticsScreenName itself calls resolveScreenName, so both
                        // branches log a name from the same lookup.
                        activity.readerAnalyticsScreenName
                    }

                    else -> return
                }

            ReaderAnalytics.send(
                EventLog
                    .Builder()
                    .setScreenName(screenName)
                    .setCategory("本棚")
                    .setAction("ストア")
                    .build(),
            )
            val intent =
                Intent(activity, StoreWebViewActivityComics::class.java).apply {
                    putExtra(ExtraKey.TAB_CLICK.keyName, trackerTab)
                }
            // Started without a request code, so the store screen's result does not come back
            // through onActivityResult here.
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }
    }
}
