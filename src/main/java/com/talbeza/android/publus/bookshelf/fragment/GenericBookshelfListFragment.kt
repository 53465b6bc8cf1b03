/*
 * Base fragment for bookshelf lists: onCreate reads the show-undownloaded preference and sizes the
 * grid, onCreateView builds two footer-padding decorations and restores the sort key and layout
 * from a SharedPrefsViewModeRepository, and bindViews wires the sort buttons and the grid/list
 * toggle. bindViews needs onCreateView to have run and recyclerView to be assigned first, and a
 * non-null adsDecoration serves as the marker that views are ready. Sort changes, preference
 * changes and onBack all reload data through the subclass's onSortKeyChanged. Selection lives in a
 * MultiSelector, and deletion goes through a confirm dialog matched by tag.
 */
package com.talbeza.android.publus.bookshelf.fragment

import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.ToggleButton

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManagerFix
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.PUBLUSReaderAnalytics.log.ScreenLog
import com.talbeza.android.ebook.bookshelf.ContentSortKey
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.BookshelfEditController
import com.talbeza.android.publus.bookshelf.BookshelfListener
import com.talbeza.android.publus.bookshelf.BookshelfTitleController
import com.talbeza.android.publus.bookshelf.SortRadioIdMapper
import com.talbeza.android.publus.bookshelf.ViewModeRepository
import com.talbeza.android.publus.bookshelf.activity.FixedGridLayoutManager
import com.talbeza.android.publus.bookshelf.adapter.GenericBookshelfRecyclerAdapter
import com.talbeza.android.publus.bookshelf.viewmode.SharedPrefsViewModeRepository
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.ContentIdProvider
import com.talbeza.android.publus.common.util.showDialogSafely
import com.talbeza.android.publus.common.view.FooterPaddingDividerItemDecoration

import com.bignerdranch.android.multiselector.MultiSelector

import rx.subscriptions.CompositeSubscription

import info.hoang8f.android.segmented.SegmentedGroup

import java.util.concurrent.atomic.AtomicBoolean

abstract class GenericBookshelfListFragment : Fragment(), BookshelfListener, BookshelfTitleController, BaseDialogFragment.DialogListener, ContentIdProvider {
    // 画面に定義するアーギュメントのキーを一つの enum 型に集めて管理する
    internal enum class Args {
        READER_ANALYTICS_SCREEN_NAME, // 画面のスクリーン名
        TYPE_SERIES // シリーズ紐づけ画面のときの紐づける種類
    }

    /**
     * Read from default SharedPreferences (default true) in onCreate and re-read in onResume,
     * where a change triggers a reload.
     */
    var showUndownloadedItems = false
    /**
     * Starts at 3 and is recomputed by updateGridSize only when the orientation-unspecific
     * resource flag is true.
     */
    var columnCount = 3
    /**
     * Used only to size placeholderCount.
     */
    private var rowCount = 3

    var sortKey = ContentSortKey.BY_LAST_READ_AT

    /**
     * Resource key, set in onCreate so onResume can compare the stored value against
     * showUndownloadedItems.
     */
    private lateinit var preferencesKeyForShowingUndownloadedItems: String

    lateinit var viewModeRepository: ViewModeRepository
    lateinit var sortSegmentedGroup: SegmentedGroup
    lateinit var viewTypeToggleButton: ToggleButton
    /**
     * Not assigned in this class; it must be set before bindViews or applyLayout run, or those
     * throw UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    /** 表示形式 */
    var layout = GenericBookshelfRecyclerAdapter.Layout.GRID

    lateinit var recyclerViewAdapter: GenericBookshelfRecyclerAdapter<*>
    /**
     * Stays null until onCreateView, so the toggle listener and updateSortKey do nothing with the
     * adapter before views exist.
     */
    var adsDecoration: FooterPaddingDividerItemDecoration? = null
    /**
     * Its footerCount is kept equal to columnCount so the footer spans one full grid row.
     */
    private var editorDecoration: FooterPaddingDividerItemDecoration? = null

    /** 並び替えラジオボタンのリスナ */
    private val sortRadioListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        val sortKey = when (checkedId) {
            R.id.sort_radio_by_last_read_at -> ContentSortKey.BY_LAST_READ_AT
            R.id.sort_radio_by_bought_at -> ContentSortKey.BY_BOUGHT_AT
            R.id.sort_radio_by_title -> ContentSortKey.BY_TITLE
            else -> null
        }
        // Unknown ids give null, and re-selecting the current key is ignored, so no duplicate
        // analytics event or reload happens.
        if (sortKey != null && this.sortKey != sortKey) {
            ReaderAnalytics.send(EventLog.Builder()
                    .setScreenName(contentId)
                    .setCategory("本棚")
                    .setAction("本棚での並び替え")
                    .setLabel(when (sortKey) {
                        ContentSortKey.BY_LAST_READ_AT -> "読んだ順"
                        ContentSortKey.BY_BOUGHT_AT -> "購入順"
                        ContentSortKey.BY_TITLE -> "作品順"
                        // Shares the title label because the when over the enum must be
                        // exhaustive.
                        ContentSortKey.BY_ORDER_IN_SERIES -> "作品順"
                    })
                    .build())
            // Saved before reloading so the next onCreateView restores this key for the same
            // screen.
            viewModeRepository.saveSortKey(getScreenName(), sortKey)

            this.sortKey = sortKey
            updateSortKey(this.sortKey)
        }
    }

    /** 表示形式切り替えボタンリスナ */
    private val viewTypeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        val makeChecked = !isChecked

        // The toggle is inverted: checked means LIST, matching bindViews, which checks it when
        // layout is not GRID; isChecked true gives makeChecked false, so LIST with a 5 pixel
        // margin.
        val pixels: Int
        when (makeChecked) {
            true -> { layout = GenericBookshelfRecyclerAdapter.Layout.GRID; pixels = 0; }
            false -> { layout = GenericBookshelfRecyclerAdapter.Layout.LIST; pixels = 5; }
        }

        // marginをgrid/listに合わせて変更後viewTypeを保存
        run {
            // Same margins as bindViews (0 for grid, 5 for list), so toggling and first binding
            // look the same.
            val linearParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT).apply {
                setMargins(pixels, pixels, pixels, pixels)
            }
            recyclerView.layoutParams = linearParams
        }

        ReaderAnalytics.send(EventLog.Builder()
                .setScreenName(contentId)
                .setCategory("本棚")
                .setAction("表示切り替え")
                .setLabel(if (makeChecked) "グリッド" else "リスト")
                .build())
        viewModeRepository.saveLayout(getScreenName(), layout)

        // The adapter and layout manager change only after onCreateView; before that only the
        // preference is saved.
        adsDecoration?.let {
            recyclerViewAdapter.layout = layout
            applyLayout(layout)
        }
    }

    /**
     * Cleared on pause so it can be reused on the next resume, and unsubscribed for good on
     * detach.
     */
    var subscriptions = CompositeSubscription()
    val multiSelector = MultiSelector()
    abstract fun getScreenName(): ViewModeRepository.ScreenName

    /** 画面のスクリーン名。ReaderAnalytics の画面名に使い、[contentId] としても返す。 */
    abstract val readerAnalyticsScreenName: String

    override val contentId: String
        get() = readerAnalyticsScreenName

    /**
     * The enum name is the dialog tag, and onDialogButtonClicked matches it to decide whether to
     * delete.
     */
    enum class BookshelfDialogFragmentTag {
        DELETION
    }

    abstract fun onSortKeyChanged(sortKey: ContentSortKey)
    abstract fun deleteSelectedItems(selectedItems: List<Int>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferencesKeyForShowingUndownloadedItems = getString(R.string.key_pref_show_undownloaded)
        // Defaults to true when the preference has never been written.
        showUndownloadedItems = PreferenceManagerFix.getDefaultSharedPreferences(requireContext()).getBoolean(preferencesKeyForShowingUndownloadedItems, true)

        // 方向依存な場合のみ編成される
        if (isOrientationUnspecific) {
            // On fixed-orientation devices the default 3 by 3 grid is kept.
            updateGridSize()
        }
        ReaderAnalytics.setActivity(activity)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 方向依存な場合のみ編成される
        if (isOrientationUnspecific) {
            // The screen size changed, so the column and row counts are recomputed, the editor
            // footer follows the new column count, and applyLayout builds a layout manager with
            // the new span.
            updateGridSize()
            editorDecoration?.footerCount = columnCount

            applyLayout(layout)
        }
    }

    /**
     * Builds no view and returns null; it prepares the decorations and restores sortKey and layout
     * from the repository, which bindViews and applyLayout then rely on.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // 下部が広告で隠れるのでその分だけ追加パディングを設定するための ItemDecoration。
        adsDecoration = FooterPaddingDividerItemDecoration(activity!!).apply { lastItemPadding = resources.getDimensionPixelSize(R.dimen.bookshelf_ads_height) }

        // 下部のエディターで隠れるのでその分だけ追加パディングを設定するための ItemDecoration。
        editorDecoration = FooterPaddingDividerItemDecoration(activity!!).apply {
            dividerHeight = activity!!.resources.getDimensionPixelSize(R.dimen.bookshelf_grid_bookcover_margin_vertical)
            divider = ColorDrawable(ContextCompat.getColor(context!!, R.color.white))
            footerCount = columnCount
            lastItemPadding = resources.getDimensionPixelSize(R.dimen.bookshelf_editor_height)
        }
        viewModeRepository = SharedPrefsViewModeRepository(activity!!)
        sortKey = viewModeRepository.getSortKey(getScreenName())
        layout = viewModeRepository.getLayout(getScreenName())

        return null
    }

    override fun onResume() {
        super.onResume()
        // Called after super.onResume so isResumed is already true and a start log can be sent.
        trackScreenVisibility()

        val preferences: SharedPreferences = PreferenceManagerFix.getDefaultSharedPreferences(requireContext())
        val showUndownloadedItems = preferences.getBoolean(preferencesKeyForShowingUndownloadedItems, true)
        // Reloads with the current sort key only when the preference changed while the fragment
        // was paused.
        if (this.showUndownloadedItems != showUndownloadedItems) {
            this.showUndownloadedItems = showUndownloadedItems
            onSortKeyChanged(this.sortKey)
        }
    }

    override fun onPause() {
        super.onPause()
        // After super.onPause isResumed is false, so a pending start log is closed with a stop.
        trackScreenVisibility()
        subscriptions.clear()
    }

    override fun onDetach() {
        super.onDetach()
        subscriptions.unsubscribe()
    }

    /**
     * With the default 3 columns and 3 rows this gives 9.
     */
    val placeholderCount: Int get() = columnCount * rowCount

    private val isOrientationUnspecific: Boolean get() = resources.getBoolean(R.bool.bookshelf_orientation_unspecific)

    /**
     * Uses integer division of the display size by the item dimensions; for example, a 1080 pixel
     * wide display and a 180 pixel item give 6 columns, and an item wider than the display gives
     * 0.
     */
    private fun updateGridSize() {
        val recyclerViewItemPixelWidth = resources.getDimension(R.dimen.design_180px).toInt()
        val recyclerViewItemPixelHeight = resources.getDimension(R.dimen.design_220px).toInt()
        val point = Point().apply {
            // windowManager本体の取得
            val windowManager: WindowManager = activity!!.windowManager
            // 横幅と縦幅の取得
            windowManager.defaultDisplay.getSize(this)
        }
        columnCount = point.x / recyclerViewItemPixelWidth
        rowCount = point.y / recyclerViewItemPixelHeight
    }

    fun bindViews(view: View) {
        sortSegmentedGroup = view.findViewById(R.id.sort_segmented_group)
        // The radio is checked before the listener is attached, so restoring the saved key fires
        // no analytics event or reload.
        sortSegmentedGroup.check(SortRadioIdMapper.getSortRadioId(sortKey))
        sortSegmentedGroup.setOnCheckedChangeListener(sortRadioListener)

        // 表示切り替えボタンを定義
        viewTypeToggleButton = view.findViewById(R.id.view_type_toggle_button)
        viewTypeToggleButton.isChecked = layout != GenericBookshelfRecyclerAdapter.Layout.GRID

        // 表示形式ごとのmargin設定
        val leftRightMargin = when (layout) {
            GenericBookshelfRecyclerAdapter.Layout.GRID -> 0
            GenericBookshelfRecyclerAdapter.Layout.LIST -> 5
        }
        val linearParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT).apply {
            setMargins(leftRightMargin, leftRightMargin, leftRightMargin, leftRightMargin)
        }
        recyclerView.layoutParams = linearParams

        // Attached last for the same reason, so setting isChecked above does not save the layout
        // again.
        viewTypeToggleButton.setOnCheckedChangeListener(viewTypeListener)
    }

    /** 表示形式を変更 */
    fun applyLayout(layout: GenericBookshelfRecyclerAdapter.Layout) {
        // The first fully visible position is taken from the old manager before it is replaced, so
        // the new layout can scroll back to it.
        val layoutManager = recyclerView.layoutManager
        // 表示場所切り替え（変更直前の状態を保持して後で使う)
        val firstVisiblePosition = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
            else -> 0
        }

        // 表示形式に応じてdecoratorを入れ替える
        recyclerView.layoutManager = when (layout) {
            // Grid mode removes both decorations and adds none.
            GenericBookshelfRecyclerAdapter.Layout.GRID -> {
                recyclerView.removeItemDecoration(adsDecoration!!)
                recyclerView.removeItemDecoration(editorDecoration!!)
                FixedGridLayoutManager(activity!!, columnCount)
            }
            GenericBookshelfRecyclerAdapter.Layout.LIST -> {
                // Both are removed before adsDecoration is added, because addItemDecoration would
                // otherwise add it again on each switch.
                recyclerView.removeItemDecoration(adsDecoration!!)
                recyclerView.removeItemDecoration(editorDecoration!!)
                recyclerView.addItemDecoration(adsDecoration!!)
                LinearLayoutManager(activity)
            }
        }
        // Runs after the new manager is set, so the saved position is applied to the new layout.
        layoutManager.run {
            // 表示位置を指定
            recyclerView.scrollToPosition(firstVisiblePosition)
        }
    }

    /**
     * Pairs each start log with at most one stop log.
     */
    private var screenLogActive = AtomicBoolean(false)

    /**
     * 表示されているとき（userVisibleHint が true かつ resumed）のみスクリーンログの開始を送り、
     * 直前に開始を送っていて resumed でなくなったときに終了を送る。
     */
    private fun trackScreenVisibility() {
        // getAndSet(true) runs only when visible and resumed, so a start goes out once; on pause
        // the first test fails on isResumed, and getAndSet(false) returns true and sends the stop.
        if (userVisibleHint && isResumed && !screenLogActive.getAndSet(true)) {
            ReaderAnalytics.send(ScreenLog.start(contentId))
        } else if (screenLogActive.getAndSet(false) && userVisibleHint && !isResumed) {
            ReaderAnalytics.send(ScreenLog.stop(contentId))
        }
    }

    /**
     * Returns false without reloading before onCreateView; otherwise it reloads, with a null key
     * falling back to BY_LAST_READ_AT.
     */
    fun updateSortKey(key: ContentSortKey?): Boolean {
        return if (adsDecoration == null) false else true.apply {
            onSortKeyChanged(key ?: ContentSortKey.BY_LAST_READ_AT)
        }
    }

    /**
     * Returns null outside edit mode; in edit mode a null or blank parent title falls back to
     * defaultTitle.
     */
    fun resolveTitle(defaultTitle: String): String? {
        return if ((parentFragment as? BookshelfEditController)?.isEditMode() == true) {
            val title = (parentFragment as? BookshelfEditController)?.getTitle()
            if (title.isNullOrBlank()) defaultTitle else title
        } else null
    }

    /**
     * Reloads the list with the current sort key.
     */
    final override fun onBack() = onSortKeyChanged(sortKey)
    /**
     * Drops the extra bottom padding of both decorations to 0.
     */
    final override fun onRetry() {
        adsDecoration?.let{ it.lastItemPadding = 0 }
        editorDecoration?.let{ it.lastItemPadding = 0 }
    }
    final override fun onClose() {
        // Both decorations get the editor height as bottom padding.
        adsDecoration?.let{ it.lastItemPadding = resources.getDimensionPixelSize(R.dimen.bookshelf_editor_height) }
        editorDecoration?.let{ it.lastItemPadding = resources.getDimensionPixelSize(R.dimen.bookshelf_editor_height) }
    }
    final override fun onLoadStarted() {
        // Enables selection and rebinds every item so each one can show its selectable state.
        multiSelector.isSelectable = true
        recyclerViewAdapter.notifyDataSetChanged()
    }
    final override fun onEditModeChanged() {
        // Drops any selection and disables selecting, then rebinds all items.
        multiSelector.clearSelections()
        multiSelector.isSelectable = false
        recyclerViewAdapter.notifyDataSetChanged()
    }
    /**
     * 選択状態をクリアして表示を更新する。onEditModeChangedと違い選択可否は変えない。
     */
    final override fun onRefresh() {
        multiSelector.clearSelections()
        recyclerViewAdapter.notifyDataSetChanged()
    }
    final override fun onSelectionChanged() {// 選択されている場合削除ダイアログを表示する。
        // The delete confirmation is shown only when at least one position is selected.
        if (multiSelector.selectedPositions.isNotEmpty()) {
            showDialogSafely(ConfirmDialogFragment.create(context!!, Bundle().apply { putBoolean("IS_CANCELABLE", true) }, getString(R.string.bookshelf_editor_alert_title), getString(R.string.bookshelf_editor_alert_message), getString(R.string.bookshelf_editor_alert_positive)), BookshelfDialogFragmentTag.DELETION.name)
        }
    }

    final override fun onDialogButtonClicked(fragmentName: String?, dialogResult: Bundle?, which: Int) {
        if (fragmentName == BookshelfDialogFragmentTag.DELETION.name) {
            // The button index is not checked; the tag alone decides, and the positions are read
            // when the button is clicked.
            deleteSelectedItems(multiSelector.selectedPositions)
        }
    }

    @Suppress("EmptyFunctionBlock")
    final override fun onDialogResult(fragmentName: String?, dialogResult: Bundle?) {
    }

}
