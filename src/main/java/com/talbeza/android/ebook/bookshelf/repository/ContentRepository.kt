package com.talbeza.android.ebook.bookshelf.repository

import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.model.Series
import com.talbeza.android.ebook.common.CauseException
import com.talbeza.android.ebook.common.model.CountedEntities
import java.util.Date

/**
 * Every method is synchronous and declares CauseException so Java callers must handle it.
 * containsRemoved defaults to false, so removed records are left out unless a caller asks for
 * them. insertContents applies a single fetchedAt to every record it inserts. The find methods
 * return CountedEntities rather than plain lists.
 */
interface ContentRepository {

    /**
     * Find content
     * @param id primary key
     * @param containsRemoved a flag to show whether contents should contain removed records or not
     * @return One content or null
     */
    @Throws(CauseException::class)
    fun findContent(id: Long, containsRemoved: Boolean = false): Content?

    /**
     * Find series
     * @param condition sort/filter for record query
     * @return a list of series
     */
    @Throws(CauseException::class)
    fun findSeries(condition: FindSeriesCondition): CountedEntities<Series>

    /**
     * Find content
     * @param condition sort/filter for record query
     * @param containsRemoved a flag to show whether contents should contain removed records or not
     * @return A list of contents
     */
    @Throws(CauseException::class)
    fun findContents(condition: FindContentCondition, containsRemoved: Boolean = false): CountedEntities<Content>

    /**
     * Insert contents
     * @param fetchedAt create/modified timestamp
     * @param contents list of contents
     * @return a list of the primary key of inserted records
     */
    @Throws(CauseException::class)
    fun insertContents(fetchedAt: Date, contents: List<Content>?): List<Long>

    /**
     * Delete list of records.
     * @param contents list of contents to delete
     */
    @Throws(CauseException::class)
    fun deleteContents(contents: List<Content>)
}
