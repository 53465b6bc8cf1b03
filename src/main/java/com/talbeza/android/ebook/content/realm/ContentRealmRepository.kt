package com.talbeza.android.ebook.content.realm

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.common.CauseException
import com.talbeza.android.ebook.common.model.CountedEntities
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.repository.ContentDataSource
import io.realm.ac
import io.realm.al
import io.realm.v
import io.realm.z

/**
 * Content data source to access content on Realm.
 */
@VisibleForTesting
internal class ContentRealmRepository(private val realmConfiguration: z) : ContentDataSource {

    override fun getContent(contentId: Long): ContentBody? {
        try {
            // Each call opens its own instance, and use closes it. Any failure, including an
            // unmatched enum value, is rethrown as CauseException.
            v.b(realmConfiguration).use { realm ->
                val entity = realm.a(ContentRecord::class.java)
                        .a("contentId", contentId)
                        .g() as ContentRecord?
                return entity?.toContentData()
            }
        } catch (ex: Throwable) {
            throw CauseException(ex)
        }

    }

    override fun insert(contentBody: ContentBody, fullUpdate: Boolean) {
        // Built before the transaction so its items can be compared with the stored record's
        // children.
        val rc = ContentRecord(contentBody)
        try {
            v.b(realmConfiguration).use { realm ->
                realm.a(object : v.a {
                    override fun a(realm: v) {
                        // Delete old content children
                        realm.a(ContentRecord::class.java)
                                .a("contentId", contentBody.contentId)
                                .g()?.let { exist ->
                                    exist.getItems().toSet()
                                            .minus(rc.getItems())
                                            .forEach { child ->
                                                child.A()
                                            }
                                }
                        // Without fullUpdate, the record is written only when one with this
                        // contentId is already found, so a partial update never adds new content.
                        if (fullUpdate ||
                                realm.a(ContentRecord::class.java)
                                        .a("contentId", contentBody.contentId)
                                        .e() > 0) {
                            realm.b(rc as ac)
                        }
                    }
                })
            }
        } catch (ex: Throwable) {
            throw CauseException(ex)
        }
    }

    override fun getPage(startIndex: Int, pageSize: Int): CountedEntities<ContentBody> {
        try {
            v.b(realmConfiguration).use { realm ->
                val query = realm.a(ContentRecord::class.java)
                val totalCount = query.e().toInt()
                // Sorted by contentId ascending so that page boundaries stay stable between calls.
                val list = query.a("contentId", al.ASCENDING).f()
                // Example with 25 records: startIndex 10 and pageSize 20 give endIndex 25 and
                // items 10 to 24. startIndex 30 exceeds endIndex and yields an empty list.
                // totalCount stays 25 either way.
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

    override fun count(): Int {
        try {
            v.b(realmConfiguration).use { realm ->
                return realm.a(ContentRecord::class.java).e().toInt()
            }
        } catch (ex: Throwable) {
            throw CauseException(ex)
        }
    }

    override fun getByIds(contentIds: List<Long>): List<ContentBody?> {
        // Opened outside the try, so a failure to open propagates instead of producing nulls.
        val realm = v.b(realmConfiguration)
        // The result keeps the input's order and length. A missing or failing id gives null in its
        // slot, and a failure of the whole read makes every slot null.
        return try {
            realm.use {
                // 個別にエラーを拾いたいので、IDごとにクエリを発行する
                contentIds.map {
                    var contentBody: ContentBody? = null
                    try {
                        val entity = realm.a(ContentRecord::class.java)
                                .a("contentId", it).g() as ContentRecord?
                        contentBody = entity?.toContentData()
                    } catch (ignored: Throwable) {
                        // Do nothing
                    }
                    contentBody
                }
            }
        } catch (ex: Throwable) {
            List(contentIds.size, { null })
        }
    }

    override fun delete(contentBody: ContentBody) {
        deleteById(contentBody.contentId)
    }

    override fun deleteByIds(contentIds: List<Long>) {
        try {
            v.b(realmConfiguration).use { realm ->
                realm.a(object : v.a {
                    override fun a(realm: v) {
                        // All ids are handled in one transaction, and each id's cache entry goes
                        // along with its content record.
                        for (contentId in contentIds) {
                            // Delete from contents
                            val list = realm.a(ContentRecord::class.java)
                                    .a("contentId", contentId).f()

                            list.forEach { l -> l.getItems().c() }
                            list.a()

                            // Delete from cache.
                            realm.a(ContentCacheEntry::class.java)
                                    .a("contentId", contentId).f().a()
                        }
                    }
                })
            }
        } catch (ex: Throwable) {
            throw CauseException(ex)
        }

    }
}
