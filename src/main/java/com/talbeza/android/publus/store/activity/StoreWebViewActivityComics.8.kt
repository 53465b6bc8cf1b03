package com.talbeza.android.publus.store.activity

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageButton
import androidx.lifecycle.LifecycleObserver
import com.talbeza.android.PUBLUSReaderAnalytics.FAConstants
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.ebook.bookshelf.availability.ContentAvailabilityResult
import com.talbeza.android.ebook.cashier.BookReceiptType
import com.talbeza.android.ebook.cashier.CashierFactory
import com.talbeza.android.ebook.cashier.buying.BuyingCallback2
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.cashier.buying.ConfirmCallback
import com.talbeza.android.ebook.cashier.buying.ConfirmationCallback
import com.talbeza.android.ebook.cashier.entity.BookProduct
import com.talbeza.android.ebook.common.ContentFormat
import com.talbeza.android.ebook.common.EbookCookieManager
import com.talbeza.android.ebook.common.webview.WebViewListener
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.ContentTypeMapper
import com.talbeza.android.publus.bookshelf.fragment.AllContentsBookshelfFragment
import com.talbeza.android.publus.bookshelf.fragment.BookshelfSeriesListFragment
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.ContentAvailabilityHelper
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.RentalContentExpirationValidator
import com.talbeza.android.publus.common.activityhost.ActivityHostPresenter
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.common.util.getLongOrNull
import com.talbeza.android.publus.common.view.CoinDialog
import com.talbeza.android.publus.epub.EpubViewerActivity
import com.talbeza.android.publus.epub.advertisement.LaunchRewardAd
import com.talbeza.android.publus.epub.advertisement.VideoRewardAd
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import java.util.Date
import kotlin.Pair

class StoreWebViewActivityComics : GenericPublusApplicationActivity(), LifecycleObserver, BuyingListener,
        BuyingView, BuyingCallback2, WebViewListener, AllContentsBookshelfFragment.ItemActionListener,
        BookshelfSeriesListFragment.OnSeriesSelectedListener, BaseDialogFragment.DialogListener,
        ConfirmDialogFragment.Listener, CoinDialog.CloseListener, SplashScreenFragment.Listener,
        StorePageFragment.Callback {

    /**
     * Constant names are used as dialog tags and compared by name, so renaming one breaks matching
     * with dialogs already shown.
     */
    enum class FragmentTag {
        ERROR_DIALOG,
        RETRY_COIN_DIALOG,
        RETRY_BOOK_DIALOG,
        MAINTENANCE_DIALOG,
        RESTORE,
        CONTENT_OPERATIONS, // コンテンツ操作の選択肢を含むダイアログ
        OPEN_BOOK_FAILED // コンテンツのオープンに失敗した際に出すダイアログ
    }

    private lateinit var backButton: ImageButton
    private lateinit var forwardButton: ImageButton
    private lateinit var bookshelfButton: ImageButton
    private lateinit var topButton: ImageButton
    private lateinit var seriesButton: ImageButton
    private lateinit var comicsButton: ImageButton
    private lateinit var shopButton: ImageButton
    private lateinit var rentalContentExpirationValidator: RentalContentExpirationValidator
    private lateinit var menuButton: ImageButton
    private var isLoading: Boolean = false
    private var buyingHandler: ConfirmCallback? = null
    private var buyingDialog: ConfirmationCallback? = null
    private var sessionComposable: ActivityHostPresenter? = null
    private lateinit var videoRewardLaunch: LaunchRewardAd
    lateinit var actionBarMode: ActionBarMode

    override fun onComplete(success: Boolean, product: BookProduct?) {
        // Rental state is cleared on every completion, including failures, before the success
        // check returns early.
        clearRentalState()
        if (!success) {
            return
        }
        // The reload is posted to the main looper, so it runs after loadPurchaseItems has been
        // called, not before.
        Handler(Looper.getMainLooper()).post { reloadCurrentWebView() }
        loadPurchaseItems(this, product)
    }

    override fun onDialogResult(dialogTag: String, args: Bundle?) {
        if (dialogTag == FragmentTag.RETRY_COIN_DIALOG.name) {
            // A dismissed retry dialog counts as declining: the pending handler is told false,
            // then dropped so it is never answered twice.
            if (buyingHandler != null) {
                buyingHandler!!.onConfirm(false)
            }
            buyingHandler = null
        } else if (dialogTag == FragmentTag.RETRY_BOOK_DIALOG.name) {
            if (buyingDialog != null) {
                buyingDialog!!.onConfirmed(false)
            }
            buyingDialog = null
        } else if (dialogTag == FragmentTag.CONTENT_OPERATIONS.name) {
            // 何もしない
        } else if (dialogTag == FragmentTag.OPEN_BOOK_FAILED.name) {
            // 何もしない
        } else if (dialogTag == EpubViewerActivity.FragmentTag.RETRY_OPEN_CONTENT_DIALOG.name) {
            // Dismissing either retry dialog for reward content clears the advertisement flag
            // instead of retrying.
            clearAdvertisementFlag()
        } else if (dialogTag == EpubViewerActivity.FragmentTag.RETRY_PLAY_VIDEO_DIALOG.name) {
            clearAdvertisementFlag()
        } else if (dialogTag == EpubViewerActivity.FragmentTag.RETRY_PLAY_VIDEO_LAUNCH.name) {
            // The lateinit field may never have been set, and reading it unset would throw
            // UninitializedPropertyAccessException.
            if (::videoRewardLaunch.isInitialized) {
                videoRewardLaunch.requested = false
            }
        }
        super.onDialogResult(dialogTag, args)
    }

    /**
     * Constant names serve as Bundle keys. SERIES_NAME is present whenever SERIES_ID is not null.
     */
    enum class ContentSelectionDialogExtraKey {
        CONTENT_ID,
        CONTENT_TYPE_INT,
        SERIES_ID, // nullable
        SERIES_NAME, // SERIES_IDがnullでない場合はnullでない
        IS_NOT_PURCHASED,
        CONTENT_TITLE,
        CONTENT_FORMAT,
        IS_RENTAL_CONTENT,
        RENTAL_CONTENT_HAS_EXPIRED,
        RENTAL_CONTENT_EXPIRATION_DATE
    }

    /**
     * rawValue is the request code passed to startActivityForResult, so the values must stay
     * distinct.
     */
    enum class RequestCode constructor(val rawValue: Int) {
        EPUB_VIEWER(1),
        BOOKSHELF(2),
        SETTING(3);
    }

    override fun onDialogButtonClicked(dialogTag: String, args: Bundle, buttonIndex: Int) {
        if (dialogTag == FragmentTag.RETRY_COIN_DIALOG.name) {
            // Only the positive button counts as retry. Any other button declines and also clears
            // the buying state.
            val retry = buttonIndex == DialogInterface.BUTTON_POSITIVE
            if (buyingHandler != null) {
                buyingHandler!!.onConfirm(retry)
            }
            buyingHandler = null
            if (!retry) {
                clearBuyingState()
            }
            return
        }
        if (dialogTag == FragmentTag.RETRY_BOOK_DIALOG.name) {
            // Same rule as the coin retry, but declining clears the rental state instead.
            val retry = buttonIndex == DialogInterface.BUTTON_POSITIVE
            if (buyingDialog != null) {
                buyingDialog!!.onConfirmed(retry)
            }
            buyingDialog = null
            if (!retry) {
                clearRentalState()
            }
            return
        }
        if (dialogTag == FragmentTag.RESTORE.name) {
            // The progress dialog is shown before the restore fetch starts. The chained callbacks
            // handle maintenance, refresh and the progress dialog.
            UiUtils.showProgressDialog(this)
            CashierFactory.fetchProductDetails(this, BookReceiptType.RESTORE)
                    .a(MaintenanceDialogCallback(this))
                    .a(RefreshOnSuccessCallback(this))
                    .a(ProgressDialogCallback(this))
            return
        }

        if (dialogTag == FragmentTag.CONTENT_OPERATIONS.name) {
            val contentId = args.getLong(ContentSelectionDialogExtraKey.CONTENT_ID.name)
            val seriesId = args.getLongOrNull(ContentSelectionDialogExtraKey.SERIES_ID.name)
            val isNotPurchased = args.getBoolean(ContentSelectionDialogExtraKey.IS_NOT_PURCHASED.name, false)
            val contentTitle = args.getString(ContentSelectionDialogExtraKey.CONTENT_TITLE.name, null)
            val contentType = ContentTypeMapper.toContentType(args.getInt(ContentSelectionDialogExtraKey.CONTENT_TYPE_INT.name))
            // A missing format falls back to the default format's raw value. Any value that is not
            // one of the three known formats throws AssertionError.
            val contentFormatRawValue = args.getInt(ContentSelectionDialogExtraKey.CONTENT_FORMAT.name, ContentFormat.defaultFormat.rawValue)
            val contentFormat = when (contentFormatRawValue) {
                ContentFormat.FIXED_LAYOUT.rawValue -> ContentFormat.FIXED_LAYOUT
                ContentFormat.REFLOWABLE.rawValue -> ContentFormat.REFLOWABLE
                ContentFormat.OMF.rawValue -> ContentFormat.OMF
                else -> throw AssertionError("unknown content format")
            }
            // A missing expiration date becomes Long.MAX_VALUE milliseconds, a date far in the
            // future, so only the expired flag or the validator can block opening.
            val rentalContentAttributes = BundleRentalContentAttributes(
                    args.getBoolean(ContentSelectionDialogExtraKey.IS_RENTAL_CONTENT.name, false),
                    args.getBoolean(ContentSelectionDialogExtraKey.RENTAL_CONTENT_HAS_EXPIRED.name, false),
                    Date(args.getLong(ContentSelectionDialogExtraKey.RENTAL_CONTENT_EXPIRATION_DATE.name, java.lang.Long.MAX_VALUE))
            )

            when (buttonIndex) {

                0 // OPEN
                -> {
                    // Unpurchased content goes to the product page. When offline, the operations
                    // dialog is removed and an error shown instead, and no analytics event is
                    // sent.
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
                    if (rentalContentAttributes.isRental) {
                        // The expired flag is checked before the date, so an item flagged as
                        // expired is rejected without asking the validator.
                        if (rentalContentAttributes.hasExpired) {
                            showAvailabilityError(ContentAvailabilityResult.CONTENT_IS_EXPIRED)
                            return
                        } else {
                            val expirationDate = rentalContentAttributes.expirationDate
                            val availability = rentalContentExpirationValidator.checkAvailability(expirationDate)
                            if (ContentAvailabilityHelper.isUnavailable(availability)) {
                                showAvailabilityError(availability)
                                return
                            }
                        }
                    }
                    // コンテンツオープン

                    sendReadEvent(contentId, contentTitle)
                    // The read event is sent before the viewer is opened.
                    openEpubViewer(contentId, contentType, contentFormat, contentTitle)
                    return
                }

                // Button 1 opens the sample for unpurchased content, the series for content with a
                // series id, and otherwise notifies the content fragments like button 2.
                1 ->
                    if (isNotPurchased) {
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
                        args.getString(ContentSelectionDialogExtraKey.CONTENT_TITLE.name)
                        showSeriesFragment(seriesId, seriesName, "")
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

                // Buttons 3 and 4 and any other index do nothing here.
                3, 4 -> {
                }

                else -> {
                }
            }
            return
        }

        if (dialogTag == FragmentTag.OPEN_BOOK_FAILED.name) {
            // 何もしない
            return
        }

        if (dialogTag == EpubViewerActivity.FragmentTag.RETRY_OPEN_CONTENT_DIALOG.name) {
            // Retrying reopens the content id held by the shared VideoRewardAd instance, not an id
            // from the dialog arguments.
            openRewardContent(VideoRewardAd.VideoRewardAdFactory.getInstance(this).contentId)
            return
        }

        if (dialogTag == EpubViewerActivity.FragmentTag.RETRY_PLAY_VIDEO_DIALOG.name) {
            cancelAdvertisement()
            return
        }

        if (dialogTag == EpubViewerActivity.FragmentTag.RETRY_PLAY_VIDEO_LAUNCH.name) {
            if (::videoRewardLaunch.isInitialized) {
                videoRewardLaunch.showAd()
            }
            return
        }
        super.onDialogButtonClicked(dialogTag, args, buttonIndex)
    }

    override fun onClose() {
        // Closing the coin dialog marks the store settings as passed.
        getStoreSettings().setPassed()
    }

    private fun resumeStoreContent() {
        BadgeCountTask(this).execute()
    }

    /**
     * 新規ログインの CP に設定されている ID を返す。
     * 新規ログイン CP を設定していない場合は 0。
     * @return 新規ログインの CP に設定されている ID
     */
    private val rewardFirstLogin: Int
        get() {
            // The value comes from the "reward_first_login" cookie for the WebView root URL. For
            // example, "12" gives 12, while a missing cookie or "abc" gives 0.
            val ebookCookieManager = EbookCookieManager.getInstance2()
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

    private var currentTab: Int = 0


    private fun updateTabButtons() {
        // Offline, every tab shows its disabled image. The selected tab still gets its selected
        // image afterwards.
        if (!NetworkHelper.isNetworkAvailable(this)) {
            topButton?.setImageResource(R.drawable.ic_top_disable)
            seriesButton?.setImageResource(R.drawable.ic_rensai_disable)
            comicsButton?.setImageResource(R.drawable.ic_rental_disable)
            shopButton?.setImageResource(R.drawable.ic_shop_disable)
            bookshelfButton?.setImageResource(R.drawable.ic_plan_disable)
        } else {
            topButton?.setImageResource(R.drawable.ic_top_unselected)
            seriesButton?.setImageResource(R.drawable.ic_rensai_unselected)
            comicsButton?.setImageResource(R.drawable.ic_rental_unselected)
            shopButton?.setImageResource(R.drawable.ic_shop_unselected)
            bookshelfButton?.setImageResource(R.drawable.ic_plan_unselected)
        }
        // 選択中のタブのボタンを選択状態の画像にする
        when(currentTab){
            10 -> topButton?.setImageResource(R.drawable.ic_top_selected)
            11 -> seriesButton?.setImageResource(R.drawable.ic_rensai_selected)
            12 -> comicsButton?.setImageResource(R.drawable.ic_rental_selected)
            13 -> shopButton?.setImageResource(R.drawable.ic_shop_selected)
            19 -> bookshelfButton?.setImageResource(R.drawable.ic_plan_selected)
        }
    }
}
