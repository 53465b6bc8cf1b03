/*
 * Shows the volumes of one series by reusing the all-contents bookshelf, with the series id and
 * series type taken from the fragment arguments. loadPage runs the repository query, the
 * ContentBody lookups and the visibility filter on a new thread. RecommendationsSubscriber then
 * handles the result on the main thread: it appends the page and either requests the series
 * recommendations or reuses the cached list in recommendations. applyRecommendations merges
 * recommended volumes into items, re-sorts them for title order, and refills the list from
 * sliceItems. The loading flag is cleared when the stream completes or fails and when the
 * recommendation request finishes.
 */
package com.talbeza.android.publus.bookshelf.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.bookshelf.ContentSortKey
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.model.ContentItem
import com.talbeza.android.ebook.bookshelf.model.RecommendedContent
import com.talbeza.android.ebook.bookshelf.api.BookshelfApiProvider
import com.talbeza.android.ebook.bookshelf.api.RecommendedRepositoryImpl
import com.talbeza.android.ebook.bookshelf.repository.FindContentCondition
import com.talbeza.android.ebook.bookshelf.repository.ItemListRepository
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.ebook.common.model.CountedEntities
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.findContent
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.ViewModeRepository
import com.talbeza.android.publus.bookshelf.activity.BookshelvesActivity
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.util.LogUtils
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * シリーズ本棚用のBookshelfFragment
 */
class SeriesBookshelfFragment : AllContentsBookshelfFragment() {

    override fun getScreenName(): ViewModeRepository.ScreenName {
        return ViewModeRepository.ScreenName.IN_SERIES
    }

    override val readerAnalyticsScreenName by lazy {
        getString(R.string.screen_name_contents_in_series)
    }

    /**
     * Set in onCreate and never null afterwards: it is -1 when the argument or the whole arguments
     * bundle is missing.
     */
    private var seriesId: Long? = null

    /**
     * シリーズのおすすめコンテンツ
     */
    private var recommendations: List<RecommendedContent>? = null

    companion object {
        /** パラメータにセットするキー名 */
        val SHOWING_SERIES_KEY = "IS_SHOWING_SERIES"
        /**
         * Argument key for the series type string; applyRecommendations compares that string with
         * BookshelvesFragment.TypeSeries.CHAPTER.type.
         */
        val TYPE_SERIES_KEY = "TYPE_SERIES"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Activityから渡された引数の取り出し
        seriesId = arguments?.getLong(SHOWING_SERIES_KEY, -1) ?: -1
        // The inherited keyword field receives the series type string here, not search text.
        keyword = arguments?.getString(TYPE_SERIES_KEY)
    }

    // 遷移時のアニメーションを無効にする
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A non-null, zero-duration Animation is returned so the framework does not fall back to
        // nextAnim.
        return object : Animation() {}.also { it.duration = 0 }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scroll listeners that the parent's onCreateView attached to recyclerView are cleared
        // right after it returns, so none of them run on this screen.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // スクロールリスナーを外す
        recyclerView.clearOnScrollListeners()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 画面表示を計測する
        ReaderAnalytics.sendPageviewEvent(
            readerAnalyticsScreenName,
            BookshelvesActivity.BookshelvesPageTitle.BOOKSHELVES_CONENT_IN_SERIES.pageTitle
        )
    }

    /**
     * 指定位置のアイテムが選択されたことを通知する
     */
    override fun notifyItemSelected(position: Int) {
        // getOrNull passes null to onItemToggle when the position is out of range, and the toggle
        // flag is always true.
        itemListener?.onItemToggle(items.getOrNull(position), true)
    }

    /**
     * 読み込みを行う
     *
     * @param sortKey ソートキー
     * @param offset  取得位置
     * @param size    取得件数
     */
    override fun loadPage(sortKey: ContentSortKey, offset: Int?, size: Int?, keyword: String?) {
        // The Observable is cold: nothing runs until subscribe at the end of this method, and the
        // whole page arrives as a single CountedEntities value that keeps its totalCount.
        val finder = Observable.create(Observable.OnSubscribe<CountedEntities<Content>> { subscriber ->
            // リポジトリの生成
            val context = context!!
            val repository = BookshelfHelper.createRepository(context)
            // 取得条件の設定
            val by =
                if (sortKey == ContentSortKey.BY_TITLE) ContentSortKey.BY_ORDER_IN_SERIES else sortKey
            // Title sort is replaced by order within the series, so BY_TITLE queries
            // BY_ORDER_IN_SERIES and any other key passes through unchanged; the condition is
            // limited to seriesId.
            val condition = FindContentCondition(by, seriesId)
            // A null keyword is resolved as the empty string, and condition.keyword is set only
            // for non-null, non-blank text, so a result of "  " leaves it unset.
            resolveTitle(keyword ?: "")?.takeIf { !it.isBlank() }?.let {
                condition.keyword = it
            }
            val items = repository.findContents(condition)
            // The stream emits one value and then completes, which reaches onNext and then
            // onCompleted in RecommendationsSubscriber.
            subscriber.onNext(items)
            subscriber.onCompleted()
        }).map { countedItems ->
            // Content に対応する ContentBody (コンテンツ実体)を検索する
            val itemAndBodies = countedItems.entities.map { content ->
                Pair<ContentItem, ContentBody?>(content, findContent(context!!, content.id))
            }
            // 処理対象外のコンテンツを除外する
            CountedEntities(itemAndBodies.filterVisibleItems(), countedItems.totalCount)
        }.subscribeOn(Schedulers.newThread()).observeOn(  // 検索と filter の処理は別のスレッドで実行する
            AndroidSchedulers.mainThread()
        ) // 取得結果の処理はメインスレッド上で実行する

        // The subscriber keeps sortKey so that the merged recommendations are re-sorted the same
        // way as the page.
        val recommendationsSubscriber = RecommendationsSubscriber(sortKey)
        val subscription = finder.subscribe(recommendationsSubscriber)
        // Tracked in the inherited subscriptions collection.
        subscriptions.add(subscription)
    }

    /**
     * Merges recommended volumes into items and refills the list from sliceItems; recommended
     * entries carry a null ContentBody.
     */
    fun applyRecommendations(list: List<RecommendedContent>?, sortKey: ContentSortKey) {
        list ?: return
        // まず null のダミーデータを消す
        items.removeAll { it == null }
        // おすすめデータを現在の巻リスト(items)にマージする。同じIDの巻が既にある場合は除外する。
        val currentIds = items.map { it?.first?.id }.filterNotNull().toSet()
        // Example: with items holding ids 1 and 2 and recommendations 2 and 3, only 3 is added;
        // for the CHAPTER type the list becomes empty before the id filter.
        val order1items =
            list.map<RecommendedContent, Pair<ContentItem, ContentBody?>> { recommended ->
                Pair(recommended, null)
            }.run {
                if (keyword == BookshelvesFragment.TypeSeries.CHAPTER.type) {
                    // CHAPTER 種別の場合はおすすめデータを追加しない
                    emptyList()
                } else {
                    this
                }
            }.filter { pair ->
                val (item, _) = pair
                !currentIds.contains(item.id)
            }

        // The same visibility filter that loadPage applies to loaded contents also runs on the
        // recommendations.
        val manipulatedItems = order1items.filterVisibleItems()

        // おすすめデータのマージ
        items.addAll(manipulatedItems)

        // おすすめデータのマージにより巻数での正常ソートが崩れるため、再ソートを行う
        if (sortKey == ContentSortKey.BY_TITLE) {
            // OrderComparator puts entries without orderInSeries last, and sortWith is stable, so
            // entries with equal orders keep their merge order.
            if (items.size > 1) {
                items.sortWith(OrderComparator())
            }
        }

        // 画面に表示するデータのリストを作成する。
        val removedList = sliceItems(items.size, placeholderCount)

        // 本棚コンテンツのデータを追加する。
        if (removedList.size > 0) {
            // sliceItems gets the size after the merge, and whatever it returns is appended after
            // the merged volumes.
            items.addAll(removedList)
        }
    }

    /**
     * Receives the filtered page on the main thread and decides whether recommendations must be
     * fetched or can be reapplied from the cache.
     */
    private inner class RecommendationsSubscriber(private val sortKey: ContentSortKey) :
        Subscriber<CountedEntities<Pair<ContentItem, ContentBody?>>>() {
        override fun onNext(countedItems: CountedEntities<Pair<ContentItem, ContentBody?>>?) {
            // リストデータの追加
            if (countedItems != null) {
                appendItems(countedItems.entities)
            }

            // リストデータに差分があることを通知
            recyclerViewAdapter.notifyDataSetChanged()

            // recommendations becomes non-null only on success or on a SimpleMessageException
            // failure; any other failure leaves it null, so the next page requests it again.
            if (recommendations == null) {
                val clock = ServerConfig.createClockedRepository(context!!)
                val provider = BookshelfApiProvider.getInstance()
                // リポジトリを生成
                val repository: ItemListRepository = RecommendedRepositoryImpl(provider, clock)
                // If findItems returns null, no callback is attached and only onCompleted clears
                // loading.
                repository.findItems(seriesId!!)
                    ?.done(RecommendationsSuccessCallback())
                    ?.fail(RecommendationsFailureCallback())
            } else {
                // The cached list is merged into items right after appendItems has extended them,
                // without a network call.
                applyRecommendations(recommendations!!, sortKey)
            }
        }

        private inner class RecommendationsSuccessCallback :
            DoneCallback<List<RecommendedContent>> {

            override fun onDone(result: List<RecommendedContent>) {
                // The list is sorted by orderInSeries before it is cached, so fresh and cached
                // merges add volumes in the same order.
                recommendations = result.sortedWith(compareBy { it.orderInSeries })
                applyRecommendations(recommendations, sortKey)
                // loading is cleared here as well, because this callback runs apart from the
                // stream's onCompleted.
                loading.set(false)
                // リストデータに差分があることを通知
                recyclerViewAdapter.notifyDataSetChanged()
            }
        }

        private inner class RecommendationsFailureCallback : FailCallback<EbookException> {

            override fun onFail(result: EbookException?) {
                loading.set(false)
                // A SimpleMessageException caches an empty list, so later pages skip the request,
                // and it is shown through showPurchaseDialog when the activity is a
                // GenericPublusApplicationActivity.
                if (result is SimpleMessageException) {
                    recommendations = emptyList()
                    (activity as? GenericPublusApplicationActivity)?.showPurchaseDialog(result)
                } else {
                    LogUtils.logWarn("Recommendations for $seriesId not found. $result")
                }
            }
        }

        /**
         * The failed page adds nothing to items, but the remaining entries from sliceItems are
         * still appended, so the list can still be filled.
         */
        override fun onError(e: Throwable) {
            LogUtils.logWarnStack("エラー $e")
            loading.set(false)
            appendRemainingPages()
        }

        override fun onCompleted() {
            loading.set(false)
            appendRemainingPages()
        }

        private fun appendRemainingPages() {
            // Uses the same sliceItems refill as the end of applyRecommendations, and notifies the
            // adapter only when something was added.
            val removedList = sliceItems(items.size, placeholderCount)

            // 本棚コンテンツのデータを追加する。
            if (removedList.size > 0) {
                items.addAll(removedList)

                // リストデータに差分があることを通知
                recyclerViewAdapter.notifyDataSetChanged()
            }
        }

    }

    // シリーズ内の巻順で比較する。巻順がない要素は末尾に並べる
    class OrderComparator<T> : Comparator<T> {
        /**
         * Non-Pair elements or a missing first or orderInSeries count as Int.MAX_VALUE, so orders
         * 3, null and 1 sort to 1, 3, null.
         */
        override fun compare(
            a: T,
            b: T
        ) =
            compareValues(
                (a as? Pair<ContentItem, *>)?.first?.orderInSeries ?: Int.MAX_VALUE,
                (b as? Pair<ContentItem, *>)?.first?.orderInSeries ?: Int.MAX_VALUE
            )
    }

}
