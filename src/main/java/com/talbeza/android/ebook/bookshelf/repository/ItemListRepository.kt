/*
 * Declares one asynchronous lookup of recommended contents by item id; the returned promise itself
 * may be null.
 */
package com.talbeza.android.ebook.bookshelf.repository

import com.talbeza.android.ebook.bookshelf.model.RecommendedContent
import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.Promise

interface ItemListRepository {
    fun findItems(itemId : Long) : Promise<List<RecommendedContent>, EbookException, Unit>?
}
