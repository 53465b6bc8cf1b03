/*
 * Bookshelf view modes, each tied to a fixed integer rawValue.
 */
package com.talbeza.android.ebook.bookshelf

enum class BookshelfType(val rawValue: Int) {
    ALL_CONTENTS(1),
    SERIES_LIST(2)
}
