/*
 * Describes counted, paged read access plus insert and delete over stored content bodies.
 * iteratePages wraps getPage in an iterator that keeps calling getPage with a growing offset until
 * the reported total count has been reached. Single deletes are routed through the bulk delete.
 */
package com.talbeza.android.ebook.content.repository

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.model.CountedEntities
import com.talbeza.android.ebook.content.entity.ContentBody

@VisibleForTesting
interface ContentDataSource {
    @Throws(EbookException::class)
    fun getCount(): Int
    @Throws(EbookException::class)
    fun getContent(id: Long): ContentBody?
    @Throws(EbookException::class)
    fun getPage(page: Int, limit: Int): CountedEntities<ContentBody>
    fun getByIds(ids: List<Long>): List<ContentBody?>

    @Throws(EbookException::class)
    fun insert(content: ContentBody, isUserWorkflow: Boolean)
    @Throws(EbookException::class)
    fun insert(content: ContentBody)

    @Throws(EbookException::class)
    fun delete(content: ContentBody)
    @Throws(EbookException::class)
    fun deleteById(id: Long) {
        deleteByIds(listOf(id))
    }
    @Throws(EbookException::class)
    fun deleteByIds(ids: List<Long>)

    class PageIterator(
            private val dataSource: ContentDataSource,
            private val pageSize: Int
    ) : Iterator<CountedEntities<ContentBody>> {
        private var cur: CountedEntities<ContentBody>? = null
        private var fetched = 0

        override fun hasNext(): Boolean {
            // True before the first fetch even when nothing is stored, so at least one page is
            // always requested. With totalCount 45 and pageSize 20, fetched goes 20, 40, 60 and
            // iteration stops after three pages.
            return cur == null || cur!!.totalCount > fetched
        }

        override fun next(): CountedEntities<ContentBody> {
            // The first argument is the number of rows already requested, so the calls run
            // getPage(0, 20), getPage(20, 20), and so on.
            cur = dataSource.getPage(fetched, pageSize)
            fetched += pageSize
            return cur!!
        }
    }

    @Throws(EbookException::class)
    fun iteratePages(pageSize: Int): Iterable<CountedEntities<ContentBody>> {
        return object : Iterable<CountedEntities<ContentBody>> {
            override fun iterator(): Iterator<CountedEntities<ContentBody>> {
                // Every iterator() call builds a new PageIterator, so each pass over the Iterable
                // starts again from offset 0.
                return PageIterator(this@ContentDataSource, pageSize)
            }
        }
    }
}
