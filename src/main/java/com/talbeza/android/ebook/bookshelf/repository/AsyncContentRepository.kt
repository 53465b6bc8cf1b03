package com.talbeza.android.ebook.bookshelf.repository

import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.model.PaginatedEntities
import org.jdeferred.Promise
import java.util.Date

/**
 * 本棚リストの本を得るためのインターフェース
 */
interface AsyncContentRepository {
    /**
     * 書籍を取得する
     * @param id 取得対象の書籍ID
     */
    fun findContentWithUpdateDate(
        id: Long,
        seriesMode: Int
    ): Promise<Pair<PaginatedEntities<Content>, Date?>, EbookException, Unit>

    /**
     * 書籍を保存する
     * @param content 保存する書籍
     */
    fun saveContent(content: Content): Promise<Content, EbookException, Unit>

    /**
     * 書籍をIDから取得する
     * @param ids 取得する書籍のIDリスト
     */
    fun findContentsAsync(ids: List<Long>): Promise<List<Content>, EbookException, Unit>
}
