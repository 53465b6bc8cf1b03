/*
 * Contract for checking a url and timestamp against stored records and recording them, both
 * answered through promises that may reject.
 */
package com.talbeza.android.ebook.bookshelf.repository

import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.Promise
import java.util.Date

interface ContentUpdateRepository {
    fun isUpToDate(url: String, updatedAt: Date): Promise<Boolean, EbookException, Unit>
    fun recordUpdate(url: String, updatedAt: Date): Promise<Boolean, EbookException, Unit>
}
