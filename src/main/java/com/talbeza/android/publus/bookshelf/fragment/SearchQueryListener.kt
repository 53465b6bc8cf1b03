/*
 * Handles submit on the bookshelves search bar. A non-blank query becomes the title of every child
 * page that is a BookshelfTitleController, the keyboard is hidden, and a search event is logged to
 * ReaderAnalytics with the query as its label.
 */
package com.talbeza.android.publus.bookshelf.fragment

import androidx.appcompat.widget.SearchView
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.publus.bookshelf.BookshelfTitleController
import com.talbeza.android.publus.common.util.hideKeyboard

internal class SearchQueryListener(private val bookshelvesFragment: BookshelvesFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        // A null or blank query returns false, so the SearchView keeps its default submit handling
        // and nothing changes.
        if (!query.isNullOrBlank()) {
            // 本棚タブの内部フラグメントのタイトルを変更
            for (current in bookshelvesFragment.childFragmentManager.fragments.orEmpty()) {
                (current as? BookshelfTitleController)?.setTitle(query)
            }
            // キーボードを閉じる
            bookshelvesFragment.hideKeyboard(bookshelvesFragment.searchView)

            // --- ReaderAnalytics連携
            val screenName = bookshelvesFragment.getCurrentTitle()
            // When no current title is available, the event is skipped, but the query has already
            // been applied to the pages.
            if (screenName != null) {
                ReaderAnalytics.send(
                    EventLog.Builder()
                        .setScreenName(screenName).setCategory("本棚")
                        .setAction("本棚での検索").setLabel(query).build()
                )
            }

            return true
        }
        return false
    }

    /**
     * Returning false leaves text changes to the SearchView's default behavior, so typing alone
     * filters nothing.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        // 未使用
        return false
    }
}
