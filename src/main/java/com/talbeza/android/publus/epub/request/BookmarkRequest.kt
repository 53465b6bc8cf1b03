package com.talbeza.android.publus.epub.request

import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.k

interface BookmarkRequest {

    /**
     * Takes the book id; the setter also takes the wanted flag.
     */
    fun isBookmarked(bookId: Long): k<Boolean, EbookException, Unit>

    fun setBookmarked(bookId: Long, bookmarked: Boolean): k<Boolean, EbookException, Unit>

}
