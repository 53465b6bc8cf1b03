/*
 * Sort orders for bookshelf content, with no associated values.
 */
package com.talbeza.android.ebook.bookshelf

enum class ContentSortKey {
    BY_LAST_READ_AT,
    BY_BOUGHT_AT,
    BY_TITLE,
    BY_ORDER_IN_SERIES,
}
