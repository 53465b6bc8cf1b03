/*
 * Implements ContentRepository on a Realm database built from one configuration. Each method opens
 * its own Realm instance with use, so the instance is closed on exit. Any Throwable is wrapped in
 * CauseException. findContents builds a query from optional id, series and keyword filters, then
 * sorts and pages it; findSeries and findContent both go through findContents. deleteContents
 * turns model objects into Realm objects and writes them. insertContents selects stored contents
 * by purchase date or expiry and deletes them along with their emptied series. It then passes
 * their thumbnail URLs to RealmContentUpdateRepository and waits for that to finish.
 */
package com.talbeza.android.ebook.bookshelf.realm

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.bookshelf.ContentSortKey
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.model.Series
import com.talbeza.android.ebook.bookshelf.repository.ContentRepository
import com.talbeza.android.ebook.bookshelf.repository.FindContentCondition
import com.talbeza.android.ebook.bookshelf.repository.FindSeriesCondition
import com.talbeza.android.ebook.common.CauseException
import com.talbeza.android.ebook.common.ContentFormat
import com.talbeza.android.ebook.common.model.CountedEntities
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.Sort
import java.util.Date

/**
 * `RealmContent`を取得する`ContentRepository`を構成するメソッドを実装します。
 */
@VisibleForTesting
class RealmContentRepository(private val realmConfiguration: RealmConfiguration) :
    ContentRepository {
    /**
     * 検索結果に該当するコンテントオブジェクトの一覧を返します。
     *
     * @param condition 検索条件
     * @param refresh 検索前にリポジトリを最新の状態に更新するか否か
     * @return 検索結果に該当するモデルオブジェクトの一覧
     */
    override fun findContents(condition: FindContentCondition, refresh: Boolean): CountedEntities<Content> {
        // The list is filled inside the use block, while the count is returned from it. Results
        // are converted to Content before the Realm closes, because managed Realm objects cannot
        // be read after the instance is closed.
        val entities = mutableListOf<Content>()
        try {
            val totalCount = Realm.getInstance(realmConfiguration).use { realm: Realm ->
                if (refresh) {
                    // Brings this instance up to the latest committed state before the query runs.
                    realm.refresh()
                }
                // Each filter is added to the same query, so the filters combine with AND. A null
                // contentId or seriesId adds no filter.
                var query = realm.where(RealmContent::class.java)

                condition.contentId?.let {
                    query = query.equalTo("id", it)
                }
                condition.seriesId?.let {
                    query = query.equalTo("series.id", it)
                }
                // An empty keyword skips keyword filtering. Otherwise the keyword is matched as a
                // substring. Kana fields are matched with its katakana form, so "あい" also matches
                // "アイ". Any keywordTarget other than the two listed leaves the query unchanged.
                if (condition.keyword.isNotEmpty()) {
                    query = when (condition.keywordTarget) {
                        FindSeriesCondition.KeywordTarget.CONTENT_AND_CREATOR -> {
                            query.beginGroup()
                                .contains("title", condition.keyword)
                                .or()
                                .contains("titleKana", toKatakana(condition.keyword))
                                .or()
                                .contains("creator", condition.keyword)
                                .endGroup()
                        }
                        FindSeriesCondition.KeywordTarget.SERIES_AND_CREATOR -> {
                            query.beginGroup()
                                .contains("series.name", condition.keyword)
                                .or()
                                .contains("series.kana", toKatakana(condition.keyword))
                                .or()
                                .contains("creator", condition.keyword)
                                .endGroup()
                        }
                        else -> query
                    }
                }

                // The count is taken before sorting and paging, so it is the total number of
                // matches, not the size of the returned page.
                val count = query.count().toInt()
                val result = when (condition.sortKey) {
                    ContentSortKey.BY_LAST_READ_AT -> query.sort("lastReadAt", Sort.DESCENDING).findAll()
                    ContentSortKey.BY_BOUGHT_AT -> query.sort("boughtAt", Sort.DESCENDING).findAll()
                    // Title order sorts by series kana, then series id, then order in series, all
                    // ascending. This keeps the volumes of each series together and in sequence.
                    ContentSortKey.BY_TITLE -> query
                        .sort(
                            arrayOf("seriesKana", "seriesId", "orderInSeries"),
                            arrayOf(Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING)
                        )
                        .findAll()
                    // Sorts by order in series only, in Realm's default ascending order.
                    ContentSortKey.BY_ORDER_IN_SERIES -> query.sort("orderInSeries").findAll()
                }
                // Paging applies only when perPage is positive. Example: count 25, offset 20,
                // perPage 10 gives offsetLimit min(30, 25) = 25, so items 20 to 24 are returned.
                // With offset 30 or a negative offset, the offset is outside 0..25, so the list
                // stays empty while the count is still 25. A perPage of zero or less returns every
                // match.
                if (condition.perPage > 0) {
                    val offsetLimit = Math.min(condition.perPage + condition.offset, count)
                    if (condition.offset in 0..offsetLimit) {
                        val subList = result.subList(condition.offset, offsetLimit)
                        entities.addAll(subList.map { it.toBookshelfContent() })
                    }
                } else {
                    entities.addAll(result.map { it.toBookshelfContent() })
                }
                count
            }
            return CountedEntities(entities.toList(), totalCount)
        } catch (e: Throwable) {
            // Failures from opening the Realm, querying or converting all leave this method as
            // CauseException.
            throw CauseException(e)
        }
    }

    /**
     * 指定したコンテントをローカルデータベースに保存します。
     *
     * @param deleteTargets 保存するコンテントの一覧
     */
    override fun deleteContents(deleteTargets: List<Content>) {
        try {
            // Builds unmanaged RealmContent objects from the models. When a content has a series,
            // it is copied into a new RealmSeries.
            val realmObjects = deleteTargets.map { content ->
                val realm = content.series?.let {
                    RealmSeries(
                        it.id,
                        it.name,
                        it.shortName,
                        it.kana,
                        it.thumbnailUrl,
                        it.thumbnailUpdatedAt
                    )
                }
                // A null format falls back to ContentFormat.defaultFormat, and a null reading
                // status is stored as 0. The series kana and id are also passed as separate
                // arguments, so they are null for contents without a series.
                RealmContent(
                    content.id,
                    realm,
                    content.title,
                    content.titleKana,
                    content.creator,
                    content.version,
                    content.dateOfPublication,
                    content.thumbnailUrl,
                    content.thumbnailUpdatedAt,
                    content.orderInSeries,
                    content.nextContentId,
                    (content.format ?: ContentFormat.defaultFormat).rawValue,
                    content.readingProgressStatus?.rawValue ?: 0,
                    content.lastOpenedPosition,
                    content.lastReadAt,
                    content.boughtAt,
                    content.expirationDate,
                    content.series?.kana,
                    content.series?.id,
                    content.hasExpired,
                    content.prevContentId,
                    content.advertisement,
                    content.cheerTimes,
                    content.scrollDirection,
                    content.clippable
                )
            }
            // All objects are written in one transaction through InsertContentsTransaction's
            // insertOrUpdate.
            Realm.getInstance(realmConfiguration).use {
                it.executeTransaction(InsertContentsTransaction(realmObjects))
            }
        } catch (e: Throwable) {
            throw CauseException(e)
        }
    }

    /**
     * 条件に該当するコンテントをローカルデータベースから削除します。
     * @param insertedAt 削除条件に用いる購入日時
     * @param statusList 削除条件に用いるコンテントの一覧。nullの場合は期限切れのコンテントが対象になります。
     * @return 削除されたコンテントのIDの一覧を返します。
     */
    override fun insertContents(insertedAt: Date, statusList: List<Content>?): List<Long> {
        try {
            return Realm.getInstance(realmConfiguration).use {
                val query = it.where(RealmContent::class.java)

                // With no list, only contents flagged as expired are selected.
                if (statusList == null) {
                    query.equalTo("hasExpired", true)
                } else {
                    // Otherwise the query selects contents with no boughtAt, or contents bought
                    // before insertedAt whose id is not in the list. Example: with ids [5],
                    // content 5 bought before insertedAt is kept, content 7 bought before it is
                    // selected, and any content without boughtAt is selected whatever its id.
                    // RealmQuery calls add to the same query object, so their return values are
                    // not reassigned.
                    val contentIds = statusList.map { dto -> dto.id }
                    query.isNull("boughtAt").let { match ->
                        if (contentIds.isEmpty()) {
                            match.or().lessThan("boughtAt", insertedAt)
                        } else {
                            match.or().beginGroup().not()
                                .`in`("id", contentIds.toTypedArray())
                                .lessThan("boughtAt", insertedAt)
                                .endGroup()
                        }
                    }
                }

                // 結果取得
                val resultList = query.findAll()
                // 結果のIDをreturn
                val realmContentIdList = resultList.map { it.id }

                // When nothing matches, nothing is deleted and an empty id list is returned. The
                // ids, the distinct series and the thumbnail URLs are all read before the
                // transaction, because the deleted objects cannot be read afterward.
                if (resultList.size > 0) {
                    // 削除対象のコンテントが属するシリーズ
                    val seriesList = resultList.mapNotNull { it.series }.distinct()
                    val thumbnailUrls = resultList.mapNotNull { it.thumbnailUrl }

                    // Deletes the matched contents, then deletes any of their series left with no
                    // content.
                    it.executeTransaction(
                        DeleteEmptySeriesTransaction(
                            resultList,
                            seriesList
                        )
                    )

                    // 削除したコンテントのサムネイルURLに対応する情報を削除し、完了後に後処理を行う
                    val updateRepository = RealmContentUpdateRepository(realmConfiguration)
                    // deleteByUrls returns a promise. On success, PurgeOldPurchasesCallback runs
                    // its transaction on this method's Realm instance; on failure,
                    // RethrowFailureCallback rethrows the CauseException. waitSafely blocks for at
                    // most 600,000 ms, which is 10 minutes.
                    updateRepository.deleteByUrls(thumbnailUrls)
                        .done(PurgeOldPurchasesCallback(updateRepository, it))
                        .fail(RethrowFailureCallback)
                        .let {
                            try {
                                // 最大10分待機する
                                it.waitSafely(600000L)
                            } finally {
                                // The update repository's Realm is closed even when waiting
                                // throws.
                                updateRepository.realm.close()
                            }
                        }
                }
                // Returns the ids collected before deletion.
                realmContentIdList
            }
        } catch (e: Throwable) {
            throw CauseException(e)
        }
    }

    /**
     * 検索結果に該当するシリーズの一覧を返します。
     *
     * @param condition 検索条件
     * @return 検索結果に該当するモデルオブジェクトの一覧
     */
    override fun findSeries(condition: FindSeriesCondition): CountedEntities<Series> {
        val entities = mutableListOf<Series>()
        try {
            // Runs a content search with the given sort key, keyword and keyword target; the other
            // fields keep the FindContentCondition defaults. Series are then taken from the
            // matching contents.
            val contents = findContents(
                FindContentCondition(condition.sortKey, null, condition.keyword, keywordTarget = condition.keywordTarget)
            ).entities
            // Contents without a series are dropped. distinct keeps the first occurrence of each
            // series, so the series follow the content sort order.
            entities.addAll(contents.filterNot { it.series == null }.map { it.series!! }.distinct())

            // The total is the number of distinct series before paging.
            val totalCount = entities.count()
            val target: MutableList<Series> = mutableListOf()
            // Uses the same paging rule as findContents. Example: 7 series, offset 5, perPage 5
            // gives offsetLimit min(7, 10) = 7, so series 5 and 6 are returned.
            if (condition.perPage > 0) {
                val offsetLimit = Math.min(entities.count(), condition.offset + condition.perPage)
                if (condition.offset in 0..offsetLimit) {
                    val subList = entities.subList(condition.offset, offsetLimit)
                    target.addAll(subList)
                }
            } else {
                target.addAll(entities)
            }
            return CountedEntities(target.toList(), totalCount)
        } catch (e: Throwable) {
            throw CauseException(e)
        }
    }

    /**
     * 指定したIDに該当するコンテントを返します。
     *
     * @param contentId コンテントID
     * @param refresh リフレッシュフラグ
     * @return 検索結果に該当するコンテントオブジェクト
     */
    override fun findContent(contentId: Long, refresh: Boolean): Content? {
        // Filters by id only, then returns the first match, or null when none exists.
        val condition = FindContentCondition(ContentSortKey.BY_ORDER_IN_SERIES, contentId = contentId)
            return findContents(condition = condition, refresh = refresh).entities.firstOrNull()
    }

    /**
     * 指定した文字列のひらがなをカタカナに置き換えます。
     */
    private fun toKatakana(str: String): String {
        // Hiragana U+3041–U+3096 is shifted by 0x60 into katakana U+30A1–U+30F6; for example, 'あ'
        // U+3042 becomes 'ア' U+30A2. Each character keeps its index, and all other characters are
        // left unchanged.
        val sb = StringBuilder(str)
        for (i in str.toCharArray().indices) {
            val c = str[i]
            if (c.toInt() >= 0x3041 && c.toInt() <= 0x3096) {
                sb.setCharAt(i, (c.toInt() + 0x60).toChar())
            }
        }

        return sb.toString()
    }
}
