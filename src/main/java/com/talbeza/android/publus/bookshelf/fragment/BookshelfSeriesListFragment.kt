/*
 * Shows the bookshelf's series as a paged grid. Each page is fetched by loadSeriesPage, which
 * queries the series repository on a new thread and returns to the main thread to append the
 * results to seriesList. Null entries in seriesList are placeholders. They are padded up to
 * placeholderCount after each load, and any that remain trigger another load until the query runs
 * out. A sort change or a search resets the offset, the flags and the list before loading again.
 * Deletion runs the removal and the per-content analytics on background threads, then closes the
 * progress dialog on the main thread.
 */
package com.talbeza.android.publus.bookshelf.fragment

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talbeza.android.PUBLUSReaderAnalytics.FAConstants
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.bookshelf.ContentSortKey
import com.talbeza.android.ebook.bookshelf.model.Series
import com.talbeza.android.ebook.bookshelf.repository.FindContentCondition
import com.talbeza.android.ebook.bookshelf.repository.FindSeriesCondition
import com.talbeza.android.ebook.common.model.CountedEntities
import com.talbeza.android.ebook.content.findContent
import com.talbeza.android.ebook.content.removeBookshelfContentsAsync
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.BookshelfEditController
import com.talbeza.android.publus.bookshelf.ViewModeRepository
import com.talbeza.android.publus.bookshelf.activity.BookshelvesActivity
import com.talbeza.android.publus.bookshelf.adapter.GenericBookshelfRecyclerAdapter
import com.talbeza.android.publus.bookshelf.adapter.PaginatableOnScrollListener
import com.talbeza.android.publus.bookshelf.adapter.BookshelfBookListAdapter
import com.talbeza.android.publus.common.ContentDownloadCache
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.analytics.ReproConstants
import com.talbeza.android.publus.common.analytics.ReproAnalytics
import com.talbeza.android.publus.common.util.LogUtils
import com.talbeza.android.publus.common.util.StorageUtils
import com.talbeza.android.publus.common.util.dismissDialogByTag
import com.talbeza.android.publus.common.util.showProgressDialog
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements the adapter listener so that taps on grid items reach onItemClick.
 */
class BookshelfSeriesListFragment : GenericBookshelfListFragment(), GenericBookshelfRecyclerAdapter.RecyclerAdapterListener {
    /**
     * Created in onCreateView. onConfigurationChanged, onActivityCreated and every load completion
     * use it, so none of them may run before the view exists.
     */
    private lateinit var paginatableOnScrollListener: PaginatableOnScrollListener

    /**
     * Requires arguments set by newInstance. A missing entry becomes an empty string rather than
     * null.
     */
    override val readerAnalyticsScreenName: String by lazy {
        arguments!!.getString(GenericBookshelfListFragment.Args.READER_ANALYTICS_SCREEN_NAME.name).orEmpty()
    }

    /**
     * Null when newInstance received null. Then getScreenName returns SERIES_LIST and the page
     * filter keeps every series that has a non-null shortName.
     */
    val typeSeries: String? by lazy {
        arguments!!.getString(GenericBookshelfListFragment.Args.TYPE_SERIES.name)
    }

    companion object {
        /**
         * Stores the screen name resolved from resources and the series type as string arguments,
         * keyed by the Args enum names.
         */
        fun newInstance(resources: Resources, typeSeries: String?): Fragment {
            val fragment = BookshelfSeriesListFragment()
            val args = Bundle().apply {
                putString(GenericBookshelfListFragment.Args.READER_ANALYTICS_SCREEN_NAME.name,
                        resources.getString(R.string.screen_name_series_list))
                putString(GenericBookshelfListFragment.Args.TYPE_SERIES.name, typeSeries)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 120 rows are requested per repository query.
     */
    val pageSize = 40 * 3

    /** 表示中のシリーズのリスト。null はページングの際に未ロード分のアイテムを表す。 */
    val seriesList: MutableList<Series?> = ArrayList()

    /** 次のロード時にOFFSETとして指定する読み込み済みの件数。 */
    private var offset = 0

    /** ロードし尽くしたならtrue。 */
    private val isExhausted = AtomicBoolean(false)

    /** ローディング中ならtrue。 */
    private val isLoading = AtomicBoolean(false)

    /** シリーズ数のログを二重に送信しないためのフラグ。 */
    private var analyticsSent: Boolean = false

    /**
     * Produces placeholderCount nulls that stand for items not loaded yet.
     */
    private fun createPlaceholderSeries(): List<Series?> = (1..placeholderCount).map { null }

    /**
     * Matches typeSeries against the string form of each TypeSeries constant. Null or any other
     * value falls through to SERIES_LIST.
     */
    override fun getScreenName(): ViewModeRepository.ScreenName {
        return when (typeSeries) {
            BookshelvesFragment.TypeSeries.CHAPTER.toString() -> {
                ViewModeRepository.ScreenName.SCREEN_CHAPTER
            }
            BookshelvesFragment.TypeSeries.BOOK.toString() -> {
                ViewModeRepository.ScreenName.SCREEN_BOOK
            }
            BookshelvesFragment.TypeSeries.MAGAZINE.toString() -> {
                ViewModeRepository.ScreenName.SCREEN_MAGAZINE
            }
            else -> {
                ViewModeRepository.ScreenName.SERIES_LIST
            }
        }
    }

    // ********************************** Fragment ライフサイクル **********************************

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_series_list_bookshelf, container, false)

        // The threshold is two rows of items. For example, 3 columns asks for more when 6 or fewer
        // items remain below the visible ones.
        paginatableOnScrollListener = object : PaginatableOnScrollListener(columnCount * 2) {
            override fun onLoadMore() {
                // Skips the request once the query has run out or while another page is still
                // loading, which prevents duplicate loads at the same offset.
                if (!isExhausted.get() && !isLoading.get()) {
                    loadSeriesPage(sortKey, offset, pageSize, null)
                }
            }
        }

        recyclerView = view.findViewById(R.id.series_recyclerview)
        bindViews(view)

        recyclerView.addOnScrollListener(paginatableOnScrollListener)
        recyclerView.setHasFixedSize(true)
        // Disables item animations, since every change here is published with
        // notifyDataSetChanged.
        recyclerView.itemAnimator = null
        applyLayout(layout)

        ReaderAnalytics.setActivity(this.activity)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ReaderAnalytics.sendPageviewEvent(readerAnalyticsScreenName,
                BookshelvesActivity.BookshelvesPageTitle.BOOKSHELVES_SERIES_LIST.pageTitle)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Recomputes the threshold because the column count can change with orientation.
        paginatableOnScrollListener.visibleThreshold = columnCount * 2

        recyclerViewAdapter.columnsCount = columnCount
        // Placeholders are stripped and then re-padded so that they always trail the loaded
        // series. For example, 30 loaded items with a placeholderCount of 50 gives 20 nulls.
        seriesList.removeAll { it == null }
        val placeholders =
                getPageItems(seriesList.size, placeholderCount)
        if (placeholders.size > 0) {
            seriesList.addAll(placeholders)
        }

        recyclerViewAdapter.notifyDataSetChanged()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null, and taps are then
        // ignored.
        listener = context as? OnSeriesSelectedListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter receives seriesList itself, so later changes to it only need a
        // notifyDataSetChanged.
        recyclerViewAdapter = BookshelfBookListAdapter(context!!,
                seriesList, layout, columnCount, this, multiSelector)

        recyclerViewAdapter.setHasStableIds(true)
        recyclerView.adapter = recyclerViewAdapter

        // An empty list means nothing has been loaded yet. A non-empty list already holds data, so
        // the scroll listener is just released from its loading state.
        if (seriesList.isEmpty()) {
            updateSortKey(sortKey)
        } else {
            paginatableOnScrollListener.loading = false
        }
    }

    interface OnSeriesSelectedListener {
        fun onSeriesSelected(series: Series?)
    }

    private var listener: OnSeriesSelectedListener? = null

    override fun onItemClick(view: View, position: Int) {
        // getOrNull makes a tap on an index beyond the list pass null. A tap on a placeholder
        // passes null as well.
        listener?.onSeriesSelected(seriesList.getOrNull(position))
    }

    // ********************************** 本棚ソート＆ページング **********************************

    override fun onSortKeyChanged(key: ContentSortKey) {
        this.seriesList.clear()
        this.offset = 0
        // Drops pending load subscriptions so that a stale page cannot be appended after the
        // reset.
        this.subscriptions.clear()
        this.multiSelector.clearSelections()
        this.seriesList.addAll(createPlaceholderSeries())
        // isLoading is set before the adapter is notified, so scroll callbacks triggered by the
        // refresh do not start a second load.
        this.isLoading.set(true)
        this.recyclerViewAdapter.notifyDataSetChanged()
        this.isExhausted.set(false)
        // Restarts from offset 0 with no keyword.
        this.loadSeriesPage(key, 0, pageSize, null)
    }

    override fun setTitle(searchTag: String) {
        this.seriesList.clear()
        this.offset = 0
        this.subscriptions.clear()

        this.recyclerViewAdapter.notifyDataSetChanged()
        this.isLoading.set(true)
        this.isExhausted.set(false)

        // 親フラグメントが検索キーワードを持っていればそちらを優先する
        var keyword = searchTag
        // A keyword held by a parent BookshelfEditController takes precedence over searchTag. A
        // null from getTitle keeps searchTag.
        val fragment = this.parentFragment
        if (fragment is BookshelfEditController) {
            val searchKey = fragment.getTitle()
            if (searchKey != null) {
                keyword = searchKey
            }
        }
        // Offset and limit are null, so the condition keeps its own defaults for paging.
        this.loadSeriesPage(this.sortKey, null, null, keyword)

        ReaderAnalytics.send(EventLog.Builder()
                .setScreenName(this.readerAnalyticsScreenName)
                .setCategory("本棚")
                .setAction("本棚での検索")
                .setLabel(keyword)
                .build())
    }

    /**
     * 表示中の全アイテムを選択状態にする。
     */
    override fun onLoadFinished() {
        // The indices cover placeholder slots as well as loaded series.
        restoreSelectedPositions(multiSelector, (0 until seriesList.size).toList())
        recyclerViewAdapter.notifyDataSetChanged()
    }

    private fun loadSeriesPage(key: ContentSortKey,
                               offset: Int?,
                               limit: Int?,
                               keyword: String?
    ) {
        this.isLoading.set(true)
        // Written on the background thread inside OnSubscribe and read in onNext on the main
        // thread.
        var rawCount = 0
        val singleDatabase = Observable.create(Observable.OnSubscribe<CountedEntities<Series>> { subscriber ->
            val repository = BookshelfHelper.createRepository(context!!)
            val condition = FindSeriesCondition(key,
                    FindSeriesCondition.KeywordTarget.SERIES_AND_CREATOR)
            // Null offset or limit leaves the condition's default value in place.
            if (offset != null) {
                condition.offset = offset
            }
            if (limit != null) {
                condition.perPage = limit
            }

            @Suppress("NAME_SHADOWING")
            val keyword = resolveTitle(keyword ?: "")
            if (!keyword.isNullOrBlank()) {
                condition.keyword = keyword
            }
            val queryResult = repository.findSeries(condition)

            // Counts raw query rows, before the download filter and the type filter, so the next
            // OFFSET skips past rows that were fetched but hidden. It is applied on the main thread.
            rawCount = queryResult.entities.size

            val filtered = filterDownloadedSeries(queryResult.entities)
            // totalCount is the unfiltered count from the repository and is used only for the
            // exhaustion check.
            subscriber.onNext(CountedEntities(filtered, queryResult.totalCount))
            subscriber.onCompleted()
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())

        val subscription = singleDatabase.subscribe(object : Subscriber<CountedEntities<Series>>() {
            override fun onNext(result: CountedEntities<Series>?) {
                // The offset advances by the raw row count, not by the number of items shown.
                this@BookshelfSeriesListFragment.offset += rawCount
                if (result != null) {
                    val items = result.entities
                    // Existing placeholders are removed before new items are appended. finishLoad
                    // re-pads afterwards.
                    seriesList.removeAll { it == null }
                    if (items.isNotEmpty()) {
                        val list = items.filter {
                            // Keeps only series whose type contains typeSeries; a series with a
                            // null type is never shown. A null typeSeries keeps every typed series.
                            it.shortName?.contains(typeSeries ?: "") ?: false
                        }
                        seriesList.addAll(list)
                    }

                    // Receives the page after the download filter but before the type filter.
                    trackSeriesCounts(items)
                }

                val total = result?.totalCount ?: 0
                // For example, with 250 total rows and 120 per page, the offsets go 120, 240, then
                // 250. The third page marks the list exhausted.
                if (this@BookshelfSeriesListFragment.offset >= total) {
                    isExhausted.set(true)
                }
                isLoading.set(false)
            }

            override fun onError(e: Throwable) {
                LogUtils.logError("Error")
                // Marking the list exhausted stops both scroll-driven loads and chained loads
                // after a failure.
                isExhausted.set(true)
                finishLoad()
            }

            override fun onCompleted() {
                finishLoad()
                // Filtering can leave the screen short of placeholderCount. In that case pages
                // keep loading one after another until the placeholders are filled or the query
                // runs out.
                if (!isExhausted.get()) {
                    // 未ロードのプレースホルダーが残っていれば続きを読み込む
                    val hasPlaceholder = seriesList.any { it == null }
                    if (hasPlaceholder) {
                        loadSeriesPage(key, this@BookshelfSeriesListFragment.offset, pageSize, null)
                    }
                }
            }

            private fun finishLoad() {
                // Releases the scroll listener, then pads with placeholders and refreshes the
                // adapter. This runs on completion and on error alike.
                paginatableOnScrollListener.loading = false
                isLoading.set(false)
                val placeholders = getPageItems(seriesList.size, placeholderCount)
                if (placeholders.size > 0) {
                    seriesList.addAll(placeholders)
                }
                recyclerViewAdapter.notifyDataSetChanged()
            }
        })
        subscriptions.add(subscription)
    }

    /**
     * Returns totalCount minus localCount nulls, or an empty list if there is no shortfall. Every
     * caller here passes placeholderCount as totalCount, so the slice stays within the placeholder
     * list.
     */
    fun getPageItems(localCount: Int, totalCount: Int): List<Series?> {
        return if (totalCount <= localCount) {
            listOf()
        } else {
            val items = createPlaceholderSeries()
            val resultSize = totalCount - localCount
            // For example, localCount 30 and totalCount 50 slice 20 nulls.
            val results = items.slice(0 until resultSize)
            results
        }
    }

    /**
     * チャプター本棚で一度だけ、作品形態別（チャプター・ブック・雑誌）のシリーズ数を送信する。
     */
    internal fun trackSeriesCounts(items: List<Series>) {
        // Runs only for the chapter shelf and only once per fragment instance. Because the flag is
        // set on the first call, the counts describe the first page that reaches this method.
        if (!this.analyticsSent && this.typeSeries == BookshelvesFragment.TypeSeries.CHAPTER.type) {
            val values: Map<String, Int> = mapOf(
                ReproConstants.Properties.NUM_OF_CHAPTER_SERIES_IN_BOOKSHEFT.value
                    to items.filter { it.shortName == BookshelvesFragment.TypeSeries.CHAPTER.type }.size,
                ReproConstants.Properties.NUM_OF_BOOK_SERIES_IN_BOOKSHEFT.value
                    to items.filter { it.shortName == BookshelvesFragment.TypeSeries.BOOK.type }.size,
                ReproConstants.Properties.NUM_OF_MAGAZINE_SERIES_IN_BOOKSHEFT.value
                    to items.filter { it.shortName == BookshelvesFragment.TypeSeries.MAGAZINE.type }.size
            )
            ReproAnalytics.trackEvent("【画面】本棚", values)
            this.analyticsSent = true
        }
    }

    /**
     * 全シリーズ表示でなければ、利用可能なコンテンツを一つ以上持つシリーズだけに絞り込む。
     */
    private fun filterDownloadedSeries(items: List<Series>): List<Series> {
        // Runs on the loader's background thread. Each series costs one content query, plus one
        // findContent call per content.
        val repository = BookshelfHelper.createRepository(context!!)
        return items.filter { series ->
            if (!showUndownloadedItems) {
                val contentInfos = repository.findContents(
                        FindContentCondition(ContentSortKey.BY_ORDER_IN_SERIES, series.id)).entities
                        .map { findContent(context!!, it.id) }
                // Keeps a series if at least one of its contents resolves and is not undownloaded.
                contentInfos.any { it != null && !DownloadStatusUtils.isUndownloaded(it) }
            } else {
                true
            }
        }
    }

    override fun deleteSelectedItems(selectedIndices: List<Int>) {
        if (selectedIndices.isEmpty()) {
            return
        }

        // The dialog is dismissed only by the delete subscriber's onNext or onError.
        showProgressDialog(null, 0)

        // Placeholders are skipped, so selected null slots delete nothing.
        val selectedSeries = seriesList
                .filterIndexed { index, e -> selectedIndices.contains(index) && e != null}
                .map{e->e!!}.toList()

        // Runs independently of the deletion below and is not added to subscriptions. It cancels
        // cached downloads and logs one event per content of each series.
        Observable.create(Observable.OnSubscribe<Unit> { _ ->
            val repository = BookshelfHelper.createRepository(context!!)
            selectedSeries.forEach { series ->
                val contents = repository.findContents(
                        FindContentCondition(ContentSortKey.BY_LAST_READ_AT, series.id)).entities
                contents.forEach {
                    ContentDownloadCache.cancel(it.id)

                    ReaderAnalytics.send(EventLog.Builder()
                            .setScreenName(readerAnalyticsScreenName)
                            .setCategory("本棚")
                            .setAction("本棚での削除")
                            .setLabel("${it.id}")
                            .setCustomDimensions(mapOf(
                                    FAConstants.CustomDimension.ContentTitle to it.title
                            )).build())
                }
            }
        }).subscribeOn(Schedulers.newThread()).subscribe()

        // Adapts the done and fail callbacks of removeBookshelfContentsAsync into
        // onNext/onCompleted and onError.
        val deleteTask = Observable.create(Observable.OnSubscribe<Unit> { subscriber ->
            val ctx = context!!
            val localRootDir = StorageUtils.getStorageDirectory(context!!)
            val repository = BookshelfHelper.createRepository(context!!)
            removeBookshelfContentsAsync(ctx, localRootDir, repository, selectedSeries)
                    .done {
                        subscriber.onNext(Unit)
                        subscriber.onCompleted()
                    }
                    .fail { failure ->
                        subscriber.onError(failure)
                    }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())

        deleteTask.subscribe(object : Subscriber<Unit>() {
            override fun onCompleted() {
                val parentActivity = activity
                // On success, only a StoreWebViewActivityComics host leaves the action-bar mode,
                // as if back had been pressed.
                if (parentActivity is StoreWebViewActivityComics) {
                    parentActivity.actionBarMode = parentActivity.actionBarMode.backButtonClicked()
                    parentActivity.actionBarMode.applyToViews(parentActivity)
                }
            }

            override fun onError(e: Throwable) {
                dismissProgress()
                // After a failure, the list is reloaded from offset 0 to reflect whatever was
                // actually removed.
                this@BookshelfSeriesListFragment.onSortKeyChanged(sortKey)
            }

            override fun onNext(t: Unit?) {
                // Success dismisses the dialog here, because onCompleted does not dismiss it.
                dismissProgress()
            }

            private fun dismissProgress() {
                this@BookshelfSeriesListFragment.dismissDialogByTag(ProgressDialogFragment.dialogTag())
            }
        })
    }
}
