package com.talbeza.android.publus.bookshelf

import com.talbeza.android.ebook.bookshelf.ContentSortKey
import com.talbeza.android.publus.bookshelf.adapter.GenericBookshelfRecyclerAdapter

/**
 * Stores layout and sort choice per bookshelf screen; a null sort key may be saved.
 */
interface ViewModeRepository {

    /**
     * rawValue gives each screen a fixed number apart from declaration order; keep existing
     * numbers when adding screens.
     */
    enum class ScreenName(val rawValue: Int) {
        ALL_CONTENTS(0), SERIES_LIST(1), IN_SERIES(2), SCREEN_CHAPTER(3), SCREEN_BOOK(4), SCREEN_MAGAZINE(5)
    }

    fun getLayout(screen: ScreenName): GenericBookshelfRecyclerAdapter.Layout
    fun saveLayout(screen: ScreenName, layout: GenericBookshelfRecyclerAdapter.Layout)
    fun getSortKey(screen: ScreenName): ContentSortKey
    fun saveSortKey(screen: ScreenName, sort: ContentSortKey?)
}
