package com.talbeza.android.publus.bookshelf.fragment

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics

internal class PageChangeListener(private val bookshelvesFragment: BookshelvesFragment) : ViewPager.OnPageChangeListener {
    /**
     * This method will be invoked when a new page becomes selected. Animation is not
     * necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    override fun onPageSelected(position: Int) {

        // 店舗/本棚タブが変更された
        bookshelvesFragment.currentTabIndex = position

        // currentTabIndex is updated for any host, so getStoreWebView and isFavoriteTabSelected
        // follow the pager. The buttons are changed only for StoreWebViewActivityComics.
        if (bookshelvesFragment.activity is StoreWebViewActivityComics) {
            // Runs the same hide calls as onCreateView. Every other position shows both buttons,
            // so a newly added tab gets them by default.
            if (position == bookshelvesFragment.favoriteTabIndex) {  // お気に入りタブでは 検索、編集ボタンを隠す
                val act = bookshelvesFragment.activity as StoreWebViewActivityComics
                act.hideSearchButton()
                act.hideEditButton()
            } else {
                // 本棚以外は 検索、編集ボタンを表示
                val act = bookshelvesFragment.activity as StoreWebViewActivityComics
                // Visibility is set directly on the activity's button views.
                act.bookshelvesSearchButton.visibility = View.VISIBLE
                act.bookshelvesEditButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called when the scroll state changes. Useful for discovering when the user begins dragging,
     * when the pager is automatically settling to the current page, or when it is fully stopped/idle.
     *
     * @param state The new scroll state.
     * @see LockableViewPager.SCROLL_STATE_IDLE
     *
     * @see LockableViewPager.SCROLL_STATE_DRAGGING
     *
     * @see LockableViewPager.SCROLL_STATE_SETTLING
     */
    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position Position index of the first page currently being displayed.
     * Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
