/*
 * Finds the radio button id in the sort options that matches a bookshelf sort key.
 */
package com.talbeza.android.publus.bookshelf

import com.talbeza.android.ebook.bookshelf.ContentSortKey
import com.talbeza.android.publus.R

object SortRadioIdMapper {
fun getSortRadioId(key: ContentSortKey): Int {
    return when (key) {
        ContentSortKey.BY_LAST_READ_AT -> R.id.sort_radio_by_last_read_at
        ContentSortKey.BY_BOUGHT_AT -> R.id.sort_radio_by_bought_at
        ContentSortKey.BY_TITLE -> R.id.sort_radio_by_title
        // Series order has no radio button of its own, so the title button is checked for it.
        ContentSortKey.BY_ORDER_IN_SERIES -> R.id.sort_radio_by_title
    }
}
}
