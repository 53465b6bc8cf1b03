/*
 * Reads and writes ContentRecord rows and their ContentFileRecord children in the configured
 * Realm, converting to and from ContentBody. Each method opens its own Realm instance and closes
 * it through use, so no Realm stays open between calls. Results are converted before the Realm
 * closes, because managed objects cannot be read after close. Most failures are rethrown as
 * CauseException, while getByIds returns null for any ID it cannot read. Deleting by ID also
 * removes the matching ContentCacheEntry rows that ContentCacheRepository writes.
 */
package com.talbeza.android.ebook.content.realm

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.common.CauseException
import com.talbeza.android.ebook.common.model.CountedEntities
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.repository.ContentDataSource
import io.realm.Sort
import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * Content data source to access content on Realm.
 */
@VisibleForTesting
internal class ContentRealmRepository(private val realmConfiguration: RealmConfiguration) : ContentDataSource {

    /**
     * Returns null when no row has this contentId.
     */
    override fun getContent(contentId: Long): ContentBody? {
        try {
            Realm.getInstance(realmConfiguration).use { realm ->
                val entity = realm.where(ContentRecord::class.java)
                        .equalTo("contentId", contentId)
                        .findFirst()
                return entity?.toContentData()
            }
        } catch (ex: Throwable) {
            throw CauseException(ex)
        }

    }

    override fun insert(contentBody: ContentBody, fullUpdate: Boolean) {
        val rc = ContentRecord(contentBody)
        try {
            Realm.getInstance(realmConfiguration).use { realm ->
                realm.executeTransaction(object : Realm.Transaction {
                    // Children of the stored record that are not among the new record's items are
                    // deleted first, so replaced file rows are not left behind.
                    override fun execute(realm: Realm) {
                        // Delete old content children
                        realm.where(ContentRecord::class.java)
                                .equalTo("contentId", contentBody.contentId)
                                .findFirst()?.let { exist ->
                                    exist.getItems().toSet()
                                            .minus(rc.getItems())
                                            .forEach { child ->
                                                child.deleteFromRealm()
                                            }
                                }
                        // With fullUpdate false, the record is written only when a row for this
                        // contentId already exists, so a partial insert can update a row but never
                        // create one.
                        if (fullUpdate ||
                                realm.where(ContentRecord::class.java)
                                        .equalTo("contentId", contentBody.contentId)
                                        .count() > 0) {
                            realm.insertOrUpdate(rc)
                        }
                    }
                })
            }
        } catch (ex: Throwable) {
            throw CauseException(ex)
        }
    }

    /**
     * Example: with 10 rows, startIndex 8 and pageSize 5, endIndex is min(13, 10) = 10 and the
     * page holds rows 8 and 9. A startIndex of 12 exceeds endIndex 10 and yields an empty page, as
     * does a negative startIndex. totalCount is returned either way.
     */
    override fun getPage(startIndex: Int, pageSize: Int): CountedEntities<ContentBody> {
        try {
            Realm.getInstance(realmConfiguration).use { realm ->
                val query = realm.where(ContentRecord::class.java)
                val totalCount = query.count().toInt()
                // Sorting by contentId keeps page boundaries stable from one call to the next.
                val list = query.sort("contentId", Sort.ASCENDING).findAll()
                val endIndex = Math.min(pageSize + startIndex, totalCount)
                val contentBodies = if (startIndex < 0 || startIndex > endIndex) {
                    emptyList()
                } else {
                    list.subList(startIndex, endIndex)
                            .map { it.toContentData() }
                }
                return CountedEntities(contentBodies, totalCount)
            }
        } catch (ex: Throwable) {
            throw CauseException(ex)
        }

    }

    /**
     * The single-argument insert always does a full update, so it creates the row if none exists.
     */
    override fun insert(content: ContentBody) = insert(content, true)

    override fun getCount(): Int {
        try {
            Realm.getInstance(realmConfiguration).use { realm ->
                return realm.where(ContentRecord::class.java).count().toInt()
            }
        } catch (ex: Throwable) {
            throw CauseException(ex)
        }
    }

    override fun getByIds(contentIds: List<Long>): List<ContentBody?> {
        val realm = Realm.getInstance(realmConfiguration)
        return try {
            realm.use {
                // 個別にエラーを拾いたいので、IDごとにクエリを発行する
                contentIds.map {
                    var contentBody: ContentBody? = null
                    try {
                        val entity = realm.where(ContentRecord::class.java)
                                .equalTo("contentId", it).findFirst()
                        contentBody = entity?.toContentData()
                    } catch (ignored: Throwable) {
                        // Do nothing
                    }
                    contentBody
                }
            }
        } catch (ex: Throwable) {
            // If the block as a whole fails, every position is null.
            List(contentIds.size, { null })
        }
    }

    override fun delete(contentBody: ContentBody) {
        deleteById(contentBody.contentId)
    }

    override fun deleteByIds(contentIds: List<Long>) {
        try {
            Realm.getInstance(realmConfiguration).use { realm ->
                realm.executeTransaction(object : Realm.Transaction {
                    override fun execute(realm: Realm) {
                        // All IDs are removed in one transaction, so an exception cancels every
                        // deletion in the batch.
                        for (contentId in contentIds) {
                            // Delete from contents
                            val list = realm.where(ContentRecord::class.java)
                                    .equalTo("contentId", contentId).findAll()

                            // File rows are deleted before their parents, because deleting a
                            // ContentRecord does not remove the objects its list refers to.
                            list.forEach { l -> l.getItems().deleteAllFromRealm() }
                            list.deleteAllFromRealm()


                            // Delete from cache.
                            realm.where(ContentCacheEntry::class.java)
                                    .equalTo("contentId", contentId).findAll().deleteAllFromRealm()
                        }
                    }
                })
            }
        } catch (ex: Throwable) {
            throw CauseException(ex)
        }

    }
}
