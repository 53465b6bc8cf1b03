/*
 * Hosts the library screen as a four-page tab pager: the favorites web page at position 0 and
 * three series list pages built from the TypeSeries codes. onCreateView builds or reuses the page
 * fragments, then wires the tabs, the search bar and the editor buttons to small listener classes
 * that call back into this fragment's public fields. currentTabIndex follows the selected page,
 * through PageChangeListener, and decides whether the store WebView can be reached or swiped. Edit
 * mode ties together the child pages, the tab strip, the search bar animation, the keyboard and
 * the pager's swipe lock. TabPagerAdapter also sends ReaderAnalytics screen start and stop logs
 * whenever the primary page changes.
 */
package com.talbeza.android.publus.bookshelf.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.FragmentManager
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.ScreenLog
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.BookshelfEditController
import com.talbeza.android.publus.bookshelf.BookshelfTitleController
import com.talbeza.android.publus.bookshelf.widget.LockableViewPager
import com.talbeza.android.publus.bookshelf.widget.PublusSearchView
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.ContentIdProvider
import com.talbeza.android.publus.common.util.hideKeyboard
import com.talbeza.android.publus.common.util.isFragmentReady
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import com.talbeza.android.publus.store.fragment.FavoriteWebViewFragment
import com.google.android.material.tabs.TabLayout
import java.net.URL

class BookshelvesFragment : BookshelfEditorFragment(), BookshelfEditController {

    /**
     * Pager position of the FavoriteWebViewFragment. It must match the order of pageFragments,
     * because loadStoreFavorite casts the page at this index and silently does nothing if that
     * page is not a FavoriteWebViewFragment.
     */
    var favoriteTabIndex = 0
    private val allContentsTabIndex = 1
    private val monographTabIndex = 2
    private val seriesTabIndex = 3

    /**
     * 現在選択中のタブを示す番号。(0-origin)
     * 初期ページが変更されたら適宜変更のこと。
     */
    var currentTabIndex = favoriteTabIndex

    /**
     * Entry order CHAPTER, BOOK, MAGAZINE matches pages 1 to 3 and their titles. Each entry's code
     * is handed to BookshelfSeriesListFragment.newInstance as a string.
     */
    enum class TypeSeries(val type: String) {
        CHAPTER("w"),
        BOOK("k"),
        MAGAZINE("z");

        /**
         * Returns the raw code instead of the enum name, so TypeSeries.BOOK.toString() gives the
         * code passed to newInstance.
         */
        override fun toString(): String {
            return type
        }
    }

    /**
     * Assigned only in onCreateView. The listeners and methods such as searchStore and setEditMode
     * read it, so calling them before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var pager: LockableViewPager

    lateinit var searchView: PublusSearchView

    lateinit var tab: TabLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_bookshelves, container, false)

        // pageFragments is a field, so it outlives the view and the pages are built only on the
        // first onCreateView.
        if (pageFragments == null) {
            // 子FragmentManagerにFragmentが残っているならそれを使う
            val existingFragments = childFragmentManager.fragments
            // Pages the child FragmentManager already holds are reused. storeFragment keeps any
            // value it already has; otherwise it takes the first FavoriteWebViewFragment among
            // them, or stays null if there is none.
            if (!existingFragments.isNullOrEmpty()) {
                pageFragments = existingFragments
                storeFragment = storeFragment ?: existingFragments.filterIsInstance<FavoriteWebViewFragment>().firstOrNull()
            } else {
                // pageFragmentsを新たに作る。既存のstoreFragmentがあれば、それを利用
                if (storeFragment == null) {
                    // The store page is configured before being added. It gets a listener only
                    // when the host is a StoreWebViewActivityComics, and storeFavoriteURL needs a
                    // non-null activity.
                    storeFragment = FavoriteWebViewFragment().apply {
                        val act = this@BookshelvesFragment.activity
                        if (act is StoreWebViewActivityComics) {
                            listener = act.FragmentCallbacks()
                        }
                        url = storeFavoriteURL().toString()
                        fragmentType = 14
                    }
                }

                // List order defines the tabs: 0 is favorites, 1 to 3 are the CHAPTER, BOOK and
                // MAGAZINE lists. The titles list below must have the same length and order,
                // because the adapter indexes both by position.
                pageFragments = listOf(
                    storeFragment!!, // お気に入りタブ
                    BookshelfSeriesListFragment.newInstance(resources, TypeSeries.CHAPTER.toString()),
                    BookshelfSeriesListFragment.newInstance(resources, TypeSeries.BOOK.toString()),
                    BookshelfSeriesListFragment.newInstance(resources, TypeSeries.MAGAZINE.toString())
                )
            }
        }

        val titles = listOf(
            getString(R.string.bookshelf_tab_title_favorite),
            getString(R.string.bookshelf_tab_title_all_contents),
            getString(R.string.bookshelf_tab_title_monograph),
            getString(R.string.bookshelf_tab_title_series_magazine_list)
        )

        pager = view.findViewById<LockableViewPager>(R.id.bookshelves_viewpager).apply {
            // With four pages, any limit of 3 or more keeps every page alive, so no page is
            // destroyed when swiping.
            offscreenPageLimit = 4 // 本棚は全部常時保持
            // childFragmentManager is used because the pages are nested inside this fragment.
            adapter = TabPagerAdapter(childFragmentManager, pageFragments!!, titles)
        }

        tab = view.findViewById<TabLayout>(R.id.bookshelves_tablayout).apply {
            // Tab labels come from the adapter's getPageTitle.
            setupWithViewPager(pager)
        }

        // 本棚（ライブラリ）を開くときは常に、「本棚」タブを表示する。
        pager.currentItem = favoriteTabIndex
        // Set by hand because the page change listener is not attached yet.
        currentTabIndex = favoriteTabIndex
        (activity as? StoreWebViewActivityComics)?.let {
            // Same button state that PageChangeListener sets when it reaches the favorites
            // position.
            it.hideSearchButton()
            it.hideEditButton()
        }

        // The listener is added after currentItem is set, so the initial jump does not reach
        // onPageSelected. currentTabIndex is set directly above.
        pager.addOnPageChangeListener(PageChangeListener(this))

        searchView = view.findViewById<PublusSearchView>(R.id.bookshelves_searchbar).apply {
            setOnQueryTextListener(SearchQueryListener(this@BookshelvesFragment))
        }

        // Each editor button is looked up with ?., so a layout without one simply leaves that
        // button unwired.
        editorView = view.findViewById<ViewGroup>(R.id.bookshelves_editor_container)
        editorView.findViewById<View>(R.id.editor_select_all)?.setOnClickListener(SelectAllListener(this))
        editorView.findViewById<View>(R.id.editor_delete_selection)?.setOnClickListener(DeleteSelectionListener(this))
        editorView.findViewById<View>(R.id.editor_deselect_all)?.setOnClickListener(DeselectAllListener(this))

        // Used by setEditMode to slide the search bar in and out; setEditMode before onCreateView
        // would fail on these lateinit fields.
        fromOutsideToTop = AnimationUtils.loadAnimation(context, R.anim.view_top_in)
        fromTopToOutside = AnimationUtils.loadAnimation(context, R.anim.view_top_out)

        // --- ReaderAnalytics連携を開始
        ReaderAnalytics.setActivity(activity)

        return view
    }

    /**
     * Returns null on every other tab, even when storeFragment exists.
     */
    fun getStoreWebView(): WebView? {
        if (currentTabIndex == favoriteTabIndex) {
            return storeFragment?.lazyWebView
        } else {
            return null
        }
    }

    /**
     * storeFragmentのNetworkingStatusSynBroadcastReseiverを開放する。
     */
    fun unregisterNetworkReceiver() {
        // The receiver is cleared after unregistering, so a second call finds null and does
        // nothing.
        if (storeFragment != null) {
            storeFragment!!.networkReceiver?.unregister()
            storeFragment!!.networkReceiver = null
        }
    }

    lateinit var fromOutsideToTop: Animation
    lateinit var fromTopToOutside: Animation
    /**
     * The listener classes index this list by pager.currentItem.
     */
    var pageFragments: List<Fragment>? = null
    var storeFragment: FavoriteWebViewFragment? = null
    private var inEditMode = false

    /**
     * getItem returns the pre-built instances instead of creating new ones, so fragments and
     * pageTitles must stay the same length.
     */
    class TabPagerAdapter(
        fm: FragmentManager,
        private val fragments: List<Fragment>,
        private val pageTitles: List<String>
    ) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return pageTitles[position]
        }
        // --- ReaderAnalytics連携
        // 表示中のFragmentが切り替わる毎に計測の完了・開始を通知する。
        private var primaryFragment: Fragment? = null

        // Fragmentごとに表示した・しないの通知はこれ
        override fun setPrimaryItem(container: ViewGroup, position: Int, any: Any) {
            // The pager calls this repeatedly with the current page. The identity check means the
            // work runs only when the page actually changes.
            val newPrimaryFragment = any as? Fragment
            if (newPrimaryFragment !== primaryFragment) {
                // The outgoing page loses its menu and visible hint. A stop log is sent only if
                // that page is resumed and provides a non-null contentId.
                if (primaryFragment != null) {
                    // 非表示に切り替わる側のFragmentのフラグを落としておく。
                    primaryFragment!!.setMenuVisibility(false)
                    @Suppress("DEPRECATION")
                    primaryFragment!!.userVisibleHint = false
                    // 非表示に切り替わる側の計測完了を通知する。
                    if (primaryFragment!!.isResumed) {
                        (primaryFragment as? ContentIdProvider)?.contentId?.let { contentId ->
                            ReaderAnalytics.send(ScreenLog.stop(contentId))
                        }
                    }
                }

                if (newPrimaryFragment != null) {
                    // 表示に切り替わる側が再開済みで、切り替え元がある場合は計測開始を通知する。
                    if (newPrimaryFragment.isResumed && primaryFragment != null) {
                        (newPrimaryFragment as? ContentIdProvider)?.contentId?.let { contentId ->
                            ReaderAnalytics.send(ScreenLog.start(contentId))
                        }
                    }
                    newPrimaryFragment.setMenuVisibility(true)
                    @Suppress("DEPRECATION")
                    newPrimaryFragment.userVisibleHint = true
                }

                primaryFragment = newPrimaryFragment
            }
        }

    }


    override fun onPause() {
        super.onPause()

        // The keyboard is hidden on both pause and detach so it does not stay open after leaving
        // the screen.
        if (isFragmentReady()) {
            // キーボードを隠す
            hideKeyboard(searchView)
        }
    }

    override fun onDetach() {
        super.onDetach()

        if (isFragmentReady()) {
            // キーボードを隠す
            hideKeyboard(searchView)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onResume() {
        super.onResume()
    }

    fun isFavoriteTabSelected(): Boolean {
        return currentTabIndex == favoriteTabIndex
    }

    /**
     * True only when the store exists, the favorites tab is selected, its WebView is not visible
     * and its client reports no error.
     */
    fun isStoreSwipeable(): Boolean {
        return storeFragment != null &&
                isFavoriteTabSelected() &&
                storeFragment!!.lazyWebView.visibility != View.VISIBLE &&
                !storeFragment!!.webViewClient.hasError
    }

    /**
     * 本棚/店舗タブで店舗をloadする。
     * 本棚タブ以外が現在アクティブの場合は本棚タブをアクティブにする。
     * @param url
     */
    fun searchStore(url: String) {
        // Changing currentItem fires PageChangeListener, which updates currentTabIndex and the
        // activity buttons before the page loads.
        if (currentTabIndex != favoriteTabIndex) {
            pager.currentItem = favoriteTabIndex
        }
        // URLを読み込む
        if (storeFragment != null) {
            storeFragment!!.loadPage(url, false, !url.contains("javascript:"))
        }
    }

    /**
     * お気に入り画面のURLを取得する。
     */
    private fun storeFavoriteURL(): URL {
        // activity!! throws if the fragment is detached.
        return AppURLs.WebView.FAVORITE.getURL(activity!!)
    }

    fun refreshStore() {
        storeFragment?.resetWebViewState()
    }

    fun loadStoreFavorite() {
        (pageFragments?.get(favoriteTabIndex) as? FavoriteWebViewFragment)?.let {
            // The URL is loaded only when the WebView is initialized; otherwise the call has no
            // effect.
            val url = storeFavoriteURL().toString()
            // WebViewが初期化済みの場合のみ読み込む
            if (it.isInitialized) {
                it.webView.loadUrl(url)
            }
        }
    }

    /**
     * Clears the query and, in edit mode, calls onBack on each BookshelfTitleController child;
     * inEditMode itself is not changed here.
     */
    override fun clearSearch() {
        // 検索語句を消す
        searchView.setQuery(null)
        // 編集状態だったら、リセットしておく
        if (inEditMode) {
            for (e in childFragmentManager.fragments.orEmpty()) {
                if (e is BookshelfTitleController) {
                    e.onBack()
                }
            }
        }
    }

    override fun isEditMode(): Boolean {
        return inEditMode
    }

    override fun setEditMode(editMode: Boolean) {
        // isChange is true when the mode stays the same, so the animation and keyboard steps run
        // only on a real switch. Example: from false, setEditMode(true) gives isChange false, so
        // the bar slides in and the keyboard opens.
        val isChange = inEditMode == editMode
        inEditMode = editMode
        // Every child is notified, not just the current page: onRetry when entering edit mode,
        // onClose when leaving it.
        for (e in childFragmentManager.fragments.orEmpty()) {
            if (editMode) {
                (e as? BookshelfTitleController)?.onRetry()
            } else {
                (e as? BookshelfTitleController)?.onClose()
            }
        }
        // INVISIBLE keeps the tab strip's space in the layout while in edit mode.
        view?.findViewById<View>(R.id.bookshelves_tablayout)?.visibility =
            if (editMode) View.INVISIBLE else View.VISIBLE
        // タイトルバーの表示非表示に伴いアニメーション
        if (!isChange) {
            searchView.startAnimation(if (editMode) fromOutsideToTop else fromTopToOutside)
        }

        // Leaving edit mode makes the activity's bookshelves logo clickable again.
        searchView.visibility = if (editMode) {
            View.VISIBLE
        } else {
            // 本棚ロゴ再度クリック許可
            (activity as? StoreWebViewActivityComics)?.bookshelvesLogo?.isClickable = true
            View.GONE
        }
        if (!isChange && editMode) {
            val editText: View = searchView.editText
            // フォーカス獲得
            editText.requestFocus()
            // キーボードの表示
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.toggleSoftInputFromWindow(editText.windowToken, InputMethodManager.SHOW_FORCED, 0)
        }

        // Disabled tabs and a locked pager keep the current page fixed while editing.
        tab.setTabsEnabled(!editMode)
        pager.swipeLocked = editMode
    }

    /**
     * The title is whatever text is in the search bar.
     */
    override fun getTitle(): String {
        return searchView.getQuery()
    }

    override var isEnabled: Boolean
        get() = super.isEnabled
        set(enabled) {
        // Setting true locks swiping and disables the tabs; setting false re-enables both. The
        // indicator color is reset every time, and context!! throws if detached.
        super.isEnabled = enabled
        tab.setSelectedTabIndicatorColor(ContextCompat.getColor(context!!, R.color.tab_text_color_selected))

        tab.setTabsEnabled(!enabled)
        pager.swipeLocked = enabled
    }

    override fun toggleContentSelection(contentId: Long) {
        // Only an AllContentsBookshelfFragment page reacts, through refreshItem; any other current
        // page ignores the call.
        val current = this.childFragmentManager.getCurrentFragment(pager)
        (current as? AllContentsBookshelfFragment)?.refreshItem(contentId)
    }

    override fun updateContentSelection(contentId: Long, contentType: ContentType) {
        // Forwards to resetItemDownload, and only when the current page is an
        // AllContentsBookshelfFragment.
        val current = this.childFragmentManager.getCurrentFragment(pager)
        (current as? AllContentsBookshelfFragment)?.resetItemDownload(contentId, contentType)
    }

    override fun removeContentSelection(contentId: Long, contentType: ContentType) {
        // Forwards to updateItemContent, and only when the current page is an
        // AllContentsBookshelfFragment.
        val current = this.childFragmentManager.getCurrentFragment(pager)
        (current as? AllContentsBookshelfFragment)?.updateItemContent(contentId, contentType)
    }

}
