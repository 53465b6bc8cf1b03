/*
 * Shows the bookshelf's content items in a paged recycler grid. Pages are loaded from a repository
 * on a background thread, and the list is padded with null placeholders until real items arrive.
 * The scroll listener, sort-key changes and title searches all lead into loadPage, whose
 * subscriber swaps placeholders for results and keeps asking for pages while placeholders remain
 * and more rows exist. The adapter shares the items list and the downloadProgress array, so every
 * change to either must be followed by an adapter notification. Downloads are followed through
 * ContentDownloadCache promises, and applyDownloadStatus writes each status change back into
 * items.
 */
package com.talbeza.android.publus.bookshelf.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.talbeza.android.PUBLUSReaderAnalytics.FAConstants
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.bookshelf.ContentSortKey
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.model.ContentItem
import com.talbeza.android.ebook.bookshelf.repository.FindContentCondition
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.model.CountedEntities
import com.talbeza.android.ebook.content.ContentDownloadStatus
import com.talbeza.android.ebook.content.Progress
import com.talbeza.android.ebook.content.findContent
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.pairWithContents
import com.talbeza.android.ebook.content.refreshDownloadStatus
import com.talbeza.android.ebook.content.removeContentsAsync
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.BookshelfEditController
import com.talbeza.android.publus.bookshelf.ViewModeRepository
import com.talbeza.android.publus.bookshelf.adapter.BookshelfContentAdapter
import com.talbeza.android.publus.bookshelf.adapter.GenericBookshelfRecyclerAdapter
import com.talbeza.android.publus.bookshelf.adapter.PaginatableOnScrollListener
import com.talbeza.android.publus.common.ContentDownloadCache
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.util.LogUtils
import com.talbeza.android.publus.common.util.StorageUtils
import com.talbeza.android.publus.common.util.dismissDialogByTag
import com.talbeza.android.publus.common.util.showProgressDialog
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import org.jdeferred.Promise

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Receives item clicks from the adapter through RecyclerAdapterListener. The class is open so that
 * subclasses can override loadPage and notifyItemSelected.
 */
open class AllContentsBookshelfFragment : GenericBookshelfListFragment(),
    GenericBookshelfRecyclerAdapter.RecyclerAdapterListener {
    // null entries are placeholders for items that are not loaded yet
    protected val items =
        mutableListOf<Pair<ContentItem, ContentBody?>?>()
    /**
     * The number of rows asked of the repository per query. The count is taken before visibility
     * filtering, so a page can show fewer items than this.
     */
    private val pageSize: Int = 120
    /**
     * Set in onAttach only when the host context implements ItemActionListener; otherwise it stays
     * null and the confirmation and toggle calls are skipped.
     */
    protected var itemListener: ItemActionListener? = null
    private lateinit var paginatableOnScrollListener: PaginatableOnScrollListener
    /**
     * Counts repository rows fetched so far, not visible rows, and is used as the next offset. For
     * example, if 120 rows are fetched and filterVisibleItems keeps 100, the next page still
     * starts at 120, so hidden rows are not fetched again.
     */
    private var loadedCount: Int = 0
    /**
     * Becomes true once loadedCount reaches the reported total, when a load fails, or during a
     * title search. While true, onLoadMore and page chaining stop.
     */
    private val allLoaded: AtomicBoolean = AtomicBoolean(false)
    /**
     * Keeps page requests from overlapping. It is set before each query and cleared in onNext and
     * in finishLoading.
     */
    protected val loading: AtomicBoolean = AtomicBoolean(false)
    /**
     * Keyed by content id. An entry means the download is being followed, and its value is the
     * latest progress value. applyDownloadStatus refuses DOWNLOADING updates for ids that have no
     * entry.
     */
    private val downloadProgress: LongSparseArray<Float> = LongSparseArray()
    /**
     * Read once from the fragment arguments. The !! throws if the fragment has no arguments, and a
     * missing key yields an empty string.
     */
    override val readerAnalyticsScreenName: String by lazy {
        arguments!!.getString(GenericBookshelfListFragment.Args.READER_ANALYTICS_SCREEN_NAME.name).orEmpty()
    }

    /**
     * Only given to the adapter when it is built; loadPage takes its own keyword parameter, which
     * hides this field inside that method.
     */
    protected var keyword: String? = ""

    /**
     * Yields placeholderCount nulls; if placeholderCount is 0 or less, the range is empty and so
     * is the list.
     */
    private fun createPlaceholders(): List<Pair<ContentItem, ContentBody?>?> = (1..placeholderCount).map {
        null
    }

    override fun getScreenName() = ViewModeRepository.ScreenName.ALL_CONTENTS

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_all_contents_bookshelf, container, false)

        // Asks for more items two rows before the end. The request is skipped while a load is
        // running or after everything has been loaded.
        paginatableOnScrollListener =
            object : PaginatableOnScrollListener((columnCount * 2)) {
                override fun onLoadMore() {
                    if (allLoaded.get() || this@AllContentsBookshelfFragment.loading.get()) return
                    loadPage(sortKey, loadedCount, pageSize)
                }
            }

        recyclerView = view.findViewById(R.id.bookshelf_recyclerview)
        bindViews(view)

        recyclerView.addOnScrollListener(paginatableOnScrollListener)
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = null
        applyLayout(layout)

        return view
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The column count can change with the configuration, so the threshold and the adapter's
        // columns are recomputed and the placeholders rebuilt. For example, with 10 real items and
        // a placeholderCount of 24, the 14 nulls are restored; with 30 real items, none are added.
        paginatableOnScrollListener.visibleThreshold = (columnCount * 2)
        recyclerViewAdapter.columnsCount = columnCount
        items.removeAll { item -> item == null }
        val placeholders = sliceItems(items.size, placeholderCount)
        if (placeholders.isNotEmpty()) {
            items.addAll(placeholders)
        }
        recyclerViewAdapter.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ReaderAnalytics.setActivity(activity)
        // The adapter receives the same items list and downloadProgress instance, so it draws
        // whatever later changes are made to them.
        recyclerViewAdapter = BookshelfContentAdapter(
            context!!,
            items,
            layout,
            columnCount,
            keyword ?: "",
            this,
            multiSelector,
            downloadProgress
        )
        recyclerViewAdapter.setHasStableIds(true)
        recyclerView.adapter = recyclerViewAdapter

        // An empty list means nothing has been loaded yet, so loading starts from the current sort
        // key. If items were kept, only the scroll listener's loading flag is cleared so that
        // scrolling can request pages again.
        if (items.isEmpty()) {
            updateSortKey(sortKey)
        } else {
            paginatableOnScrollListener.loading = false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        itemListener = context as? ItemActionListener
    }

    override fun onResume() {
        super.onResume()
        // Reads every ContentBody again so that status changes made while the fragment was paused
        // appear, and reattaches to downloads still running in the cache.
        refreshItems(items)
    }

    override fun onPause() {
        super.onPause()
        ContentDownloadCache.abortAll()
    }

    /**
     * Resets paging before the first page of the new order. Old subscriptions are cleared before
     * loadPage adds a new one, and placeholders fill the grid at once so it is not empty while the
     * query runs.
     */
    final override fun onSortKeyChanged(key: ContentSortKey) {
        items.clear()
        loadedCount = 0
        subscriptions.clear()
        multiSelector.clearSelections()
        items.addAll(createPlaceholders())
        loading.set(true)
        recyclerViewAdapter.notifyDataSetChanged()
        allLoaded.set(false)
        loadPage(key, 0, pageSize)
    }

    /**
     * Here id is a list position. An OPEN_DIRECTLY tap on a downloading item cancels the download
     * and marks the item undownloaded; on any other item it asks the host to confirm. Other taps
     * toggle the item's selection.
     */
    final override fun onItemClick(view: View, id: Int) {
        if (view.tag == GenericBookshelfRecyclerAdapter.RecyclerAdapterListener.ViewTag.OPEN_DIRECTLY) {
            val item = items.getOrNull(id) ?: return
            if (item.second?.let { DownloadStatusUtils.isDownloading(it) } ?: false) {
                ContentDownloadCache.cancel(item.second?.contentId)
                applyDownloadStatus(
                    item.first.id,
                    item.second,
                    ContentDownloadStatus.UNDOWNLOADED,
                    null
                )
                return
            }
            itemListener?.requestConfirmation(item.first)
        } else {
            notifyItemSelected(id)
        }
    }

    open fun notifyItemSelected(position: Int) {
        itemListener?.onItemToggle(items.getOrNull(position), false)
    }

    /**
     * Runs one repository query on a new thread and handles the result on the main thread. A null
     * offset or perPage leaves the condition's own defaults in place. After the page completes,
     * onCompleted may call loadPage again.
     */
    open fun loadPage(
        key: ContentSortKey,
        offset: Int? = null,
        perPage: Int? = null,
        keyword: String? = null
    ) {
        loading.set(true)
        // Written on the background thread and read in onNext, which observeOn runs on the main
        // thread after the emission.
        var fetchedCount = 0
        val observable =
            Observable.create<CountedEntities<Pair<ContentItem, ContentBody?>>> { emitter ->
                val contentRepo = BookshelfHelper.createRepository(context!!)
                val condition = FindContentCondition(key)
                if (offset != null) {
                    condition.offset = offset
                }
                if (perPage != null) {
                    condition.perPage = perPage
                }
                val searchKeyword = resolveTitle(keyword ?: "")
                // If the resolved keyword is blank, the query is not filtered by keyword.
                if (!searchKeyword.isNullOrBlank()) {
                    condition.keyword = searchKeyword!!
                }

                val contents = contentRepo.findContents(condition)
                fetchedCount = contents.entities.size
                // Filtering can drop rows, so the emitted list may be shorter than fetchedCount.
                val all = pairWithContents(context!!, contents.entities).filterVisibleItems()
                val total = contents.totalCount
                emitter.onNext(CountedEntities(all, total))
                emitter.onCompleted()
            }.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
        subscriptions.add(observable.subscribe(object : Subscriber<CountedEntities<Pair<ContentItem, ContentBody?>>>() {
            override fun onCompleted() {
                finishLoading()
                // finishLoading has just padded the list, so a remaining null means the visible
                // items still do not fill placeholderCount slots. For example, with 24 slots and
                // 10 visible items there are 14 nulls, so the next page is fetched at once.
                if (!allLoaded.get() && items.any { item -> item == null }) {
                    loadPage(key, loadedCount, pageSize)
                }
            }

            override fun onError(e: Throwable?) {
                LogUtils.logWarnStack("Error")
                // Marking everything loaded after an error stops the onCompleted chain and
                // onLoadMore from retrying in a loop.
                allLoaded.set(true)
                finishLoading()
            }

            override fun onNext(countedInBook: CountedEntities<Pair<ContentItem, ContentBody?>>?) {
                loadedCount += fetchedCount
                if (countedInBook != null) {
                    appendItems(countedInBook.entities)
                }
                refreshItems(items)
                val totalCount = countedInBook?.totalCount ?: 0
                // When no result arrives the total is taken as 0, so the list counts as fully
                // loaded.
                if (loadedCount >= totalCount) {
                    allLoaded.set(true)
                }
                loading.set(false)
            }

            // Runs after both success and failure. It adds placeholders back only when the list
            // holds fewer than placeholderCount entries, then redraws the whole grid.
            private fun finishLoading() {
                paginatableOnScrollListener.loading = false
                loading.set(false)
                val newItems = sliceItems(items.size, placeholderCount)
                if (newItems.size > 0) {
                    items.addAll(newItems)
                }
                recyclerViewAdapter.notifyDataSetChanged()
            }

        }))
    }

    /**
     * A search loads in a single query with no offset or page size. allLoaded is set to true first
     * so that scrolling asks for no further pages. The parent controller's title takes precedence
     * over s when the parent is a BookshelfEditController.
     */
    final override fun setTitle(s: String) {
        items.clear()
        loadedCount = 0
        subscriptions.clear()
        recyclerViewAdapter.notifyDataSetChanged()
        loading.set(true)
        allLoaded.set(true)
        val keyword = (parentFragment as? BookshelfEditController)?.getTitle() ?: s
        loadPage(sortKey, null, null, keyword)
    }

    final override fun onLoadFinished() {
        // Collects the positions of items whose isReady is true, not content ids, and passes them
        // to restoreSelectedPositions.
        val selectedIds = items.withIndex()
            .filter { (_, item) -> item?.first?.isReady == true }
            .map { it.index }
        restoreSelectedPositions(multiSelector, selectedIds)
        recyclerViewAdapter.notifyDataSetChanged()
    }

    final override fun deleteSelectedItems(positions: List<Int>) {
        // Positions that hold null placeholders are skipped. If nothing remains, the method
        // returns before showing the progress dialog.
        val toBeDeleted = items.withIndex().filter { positions.contains(it.index) }
            .filter { it.value != null }.map { it.value!!.first }

        if (toBeDeleted.isEmpty()) {
            return
        }

        showProgressDialog(null, 0)
        // Sends one analytics event per deleted item on its own thread, independent of the removal
        // below.
        Observable.from(toBeDeleted).subscribeOn(Schedulers.newThread()).doOnEach {
            if (it.isOnNext) {
                val contentItem = it.value as ContentItem
                ReaderAnalytics.send(
                    EventLog.Builder()
                        .setScreenName(readerAnalyticsScreenName)
                        .setCategory("本棚")
                        .setAction("本棚での削除")
                        .setLabel("${contentItem.id}")
                        .setCustomDimensions(
                            mapOf(
                                FAConstants.CustomDimension.ContentTitle to contentItem.title
                            )
                        )
                        .build()
                )
            }
        }
            .subscribe()
        // Each item's download is cancelled before its files are removed. The removal promise's
        // success becomes onNext and onCompleted, and its failure becomes onError; both paths
        // reload the list from the start.
        Observable.create<Unit> { obs ->
            toBeDeleted.forEach { content ->
                ContentDownloadCache.cancel(content.id)
            }
            removeContentsAsync(
                context!!,
                StorageUtils.getStorageDirectory(context!!),
                toBeDeleted.map { it.id })
                .done { obs.onNext(Unit); obs.onCompleted() }
                .fail {
                    obs.onError(it)
                }
        }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Unit>() {
                override fun onError(e: Throwable?) {
                    dismissProgress()
                    onSortKeyChanged(sortKey)
                }

                override fun onCompleted() {
                    val current = this@AllContentsBookshelfFragment.activity
                    if (current is StoreWebViewActivityComics) {
                        // In that activity, the action bar mode is stepped back the way the back
                        // button would step it, then applied to the views.
                        current.actionBarMode = current.actionBarMode.backButtonClicked()
                        current.actionBarMode.applyToViews(current)
                    }
                    onSortKeyChanged(sortKey)
                }

                private fun dismissProgress() {
                    this@AllContentsBookshelfFragment.dismissDialogByTag(
                        ProgressDialogFragment.dialogTag()
                    )
                }

                // Only the success path dismisses the progress dialog here. onCompleted reloads
                // the list but dismisses nothing.
                override fun onNext(t: Unit?) {
                    dismissProgress()
                }
            })
    }

    /**
     * Pads the list to columnCount entries. For example, with currentSize 15 and columnCount 24,
     * it returns 9 nulls; when currentSize is 24 or more, it returns an empty list.
     */
    fun sliceItems(
        currentSize: Int,
        columnCount: Int
    ): List<Pair<ContentItem, ContentBody?>?> {
        return if (columnCount <= currentSize) {
            emptyList()
        } else {
            val places = createPlaceholders()
            val load = columnCount - currentSize
            places.slice((0..load - 1))
        }
    }

    /**
     * Removes every placeholder even when the new page is empty, then starts a download for each
     * appended item whose body reports it is downloading.
     */
    fun appendItems(items: List<Pair<ContentItem, ContentBody?>?>) {
        this.items.removeAll { item -> item == null }

        if (items.isNotEmpty()) {
            this.items.addAll(items)
            val filtered = items.filter { it?.second != null && DownloadStatusUtils.isDownloading(it.second!!) }
            filtered.forEach {
                startDownload(it!!.second!!)
            }
        }
    }

    /**
     * Reloads one item in place and does nothing if the id is not listed or the repository no
     * longer has it. A download is restarted only if applyDownloadStatus accepts DOWNLOADING,
     * which requires an existing downloadProgress entry. The entry written by applyDownloadStatus
     * is then replaced with the freshly loaded pair.
     */
    fun refreshItem(id: Long) {
        val item = findItemWithId(items, id)
        if (item != null && item.index >= 0) {
            val content = BookshelfHelper.createRepository(context!!).findContent(id) ?: return
            val contentBody = findContent(context!!, id)
            if (contentBody != null) {
                if (applyDownloadStatus(
                        contentBody.contentId,
                        contentBody,
                        ContentDownloadStatus.DOWNLOADING,
                        null
                    )
                ) {
                    startDownload(contentBody)
                }
                items[item.index] = Pair(content, contentBody)
            } else {
                // There is no content body anymore, so the old pair's body is kept while its item
                // data is updated, and any download for the id is cancelled.
                items[item.index] = item.value.copy(first = content)
                ContentDownloadCache.cancel(id)
            }
        }
    }

    fun resetItemDownload(id: Long, contentType: ContentType) {
        // Matches by id and content type, where an item with no body counts as FULL. The download
        // is cancelled even when no item matches.
        val target = items.firstOrNull {
            (it?.first?.id == id && (it?.second?.contentType ?: ContentType.FULL) == contentType)
        }
        ContentDownloadCache.cancel(id)
        target?.let {
            applyDownloadStatus(it.first.id, it.second, ContentDownloadStatus.UNDOWNLOADED, null)
        }
    }

    /**
     * Replaces a matching item with freshly loaded item data and body, then marks it FINISHED. It
     * returns early if the item is not listed or the repository has no record of it.
     */
    fun updateItemContent(id: Long, contentType: ContentType) {
        val target = items.firstOrNull {
            (it?.first?.id == id && (it?.second?.contentType ?: ContentType.FULL) == contentType)
        } ?: return

        val ci = BookshelfHelper.createRepository(context!!).findContent(id) ?: return
        val content = findContent(context!!, id)
        items[items.indexOf(target)] = Pair(ci, content)
        applyDownloadStatus(id, content, ContentDownloadStatus.FINISHED, null)
    }

    private fun startDownload(content: ContentBody) {
        val promise = ContentDownloadCache.startDownload(context!!, content)
        trackDownload(content.contentId, content, promise)
    }

    /**
     * Returns false when the id is not listed, or when DOWNLOADING is reported for a download that
     * is not followed. Otherwise it sets the body's status in place, stores the pair, updates or
     * removes the progress entry, and redraws that one row.
     */
    private fun applyDownloadStatus(
        id: Long,
        content: ContentBody?,
        status: ContentDownloadStatus,
        progress: Progress?
    ): Boolean {
        val item = findItemWithId(items, id) ?: return false
        // progress is only applied to downloads tracked in downloadProgress
        if (status == ContentDownloadStatus.DOWNLOADING && downloadProgress[id] == null) {
            return false
        }
        if (content != null) {
            content.contentDownloadStatus = status
        }
        items[item.index] = Pair(item.value.first, content)
        if (status != ContentDownloadStatus.DOWNLOADING) {
            downloadProgress.remove(id)
        } else if (progress != null) {
            // Marks the file named by the progress event as downloaded before storing its
            // fraction.
            content?.files?.firstOrNull { it.path == progress.file.path }?.downloaded = true
            downloadProgress.put(id, progress.value)
        }
        recyclerViewAdapter.notifyItemChanged(item.index)
        return true
    }

    /**
     * Works on the list passed in, which every caller gives as the fragment's own items.
     */
    private fun refreshItems(items: MutableList<Pair<ContentItem, ContentBody?>?>) {
        // iterate over a copy, since entries are replaced inside the loop
        items.toList().forEachIndexed { i, item ->
            if (item != null && item.second != null) {
                val pair = Pair(
                    item.first,
                    findContent(context!!, item.second!!.contentId)
                )
                items[i] = pair
                updateDownloadState(pair)
            } else if (item != null) {
                updateDownloadState(item)
            }
        }
    }

    /**
     * Acts only on items whose body reports it is downloading. It reattaches to a promise the
     * cache still holds; otherwise it reconciles the stored status with the files.
     */
    private fun updateDownloadState(item: Pair<ContentItem, ContentBody?>) {
        val content = item.second
        if (content == null || !DownloadStatusUtils.isDownloading(content)) {
            return
        }
        val promise = ContentDownloadCache.getPromise(item.first.id)
        if (promise != null) {
            trackDownload(item.first.id, content, promise)
        } else {
            updateDownloadStateById(item.first.id, content)
        }
    }

    /**
     * The expected status comes from the files: UNDOWNLOADED if any file is missing, FINISHED
     * otherwise. For example, a body stored as DOWNLOADING whose files are all downloaded expects
     * FINISHED, which differs, so its status is read again through refreshDownloadStatus.
     */
    private fun updateDownloadStateById(id: Long, content: ContentBody) {
        downloadProgress.remove(id)
        val hasUndownloadedFile = content.files.any { !it.downloaded }
        var contentBody: ContentBody? = content
        if (content.contentDownloadStatus != if (hasUndownloadedFile) ContentDownloadStatus.UNDOWNLOADED else ContentDownloadStatus.FINISHED) {
            contentBody = refreshDownloadStatus(context!!, id)
        }
        applyDownloadStatus(
            id,
            contentBody,
            contentBody?.contentDownloadStatus ?: ContentDownloadStatus.UNDOWNLOADED,
            null
        )
    }

    /**
     * Seeds progress at 0 so that applyDownloadStatus accepts the DOWNLOADING updates, then maps
     * progress, done and fail to status changes. On done, the body from the promise is used; on
     * fail, the item's body is set to null.
     */
    private fun trackDownload(
        id: Long,
        content: ContentBody,
        promise: Promise<ContentBody, Throwable, Progress>
    ): Promise<ContentBody, Throwable, Progress> {
        downloadProgress.put(id, 0.0f)
        applyDownloadStatus(id, content, ContentDownloadStatus.DOWNLOADING, null)
        return promise.progress {
            applyDownloadStatus(id, content, ContentDownloadStatus.DOWNLOADING, it)
        }.done {
            applyDownloadStatus(it.contentId, it, ContentDownloadStatus.FINISHED, null)
        }.fail {
            applyDownloadStatus(id, null, ContentDownloadStatus.UNDOWNLOADED, null)
            // キャンセル時の例外は無視する
            if (it !is CancellationException) {
                val message = "エラー ${it.cause ?: it} at ${this@AllContentsBookshelfFragment}"
                LogUtils.logWarnStack(message)
            }
        }
    }

    /**
     * When undownloaded items are hidden, any pair without a body, or whose body reports
     * undownloaded, is dropped.
     */
    protected fun List<Pair<ContentItem, ContentBody?>>.filterVisibleItems(): List<Pair<ContentItem, ContentBody?>> {
        return this.filter { item ->
            showUndownloadedItems || (item.second != null && !DownloadStatusUtils.isUndownloaded(item.second!!))
        }
    }

    /**
     * Applies the same visibility rule as filterVisibleItems to Content pairs.
     */
    protected fun List<Pair<Content, ContentBody?>>.filterVisibleBookshelfItems(): List<Pair<Content, ContentBody?>> =
        this.filter { item ->
            showUndownloadedItems || (item.second != null && !DownloadStatusUtils.isUndownloaded(item.second!!))
        }

    /**
     * Implemented by the host activity to confirm opening an item and to receive selection
     * toggles.
     */
    interface ItemActionListener {
        fun requestConfirmation(item: ContentItem?)

        fun onItemToggle(item: Pair<ContentItem, ContentBody?>?, store: Boolean?)
    }

    companion object
}
