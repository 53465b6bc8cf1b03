/*
 * Per-book reading states, mapped to integer rawValue 0 to 2.
 */
package com.talbeza.android.ebook.bookshelf

enum class ReadingProgressStatus(val rawValue: Int) {
    UNREAD(0),
    READING(1),
    FINISHED(2)
}
