/*
 * Reads and sets a book's bookmark flag by id, each call returning a Promise of a Boolean.
 */
package com.talbeza.android.publus.epub.request

import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.Promise

interface BookmarkRequest {

    fun isBookmarked(bookId: Long): Promise<Boolean, EbookException, Unit>

    fun setBookmarked(bookId: Long, bookmarked: Boolean): Promise<Boolean, EbookException, Unit>

}
