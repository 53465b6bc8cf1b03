/*
 * Stores one bookshelf content item as a Realm object that links to its series object, and
 * converts it to the app-level Content model. Format and reading status are kept as raw ints and
 * resolved by matching rawValue during conversion. Realm creates instances through the empty
 * constructor. Other code fills every field through the full constructor, whose parameters are
 * assigned by position rather than by name.
 */
package com.talbeza.android.ebook.bookshelf.realm

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.bookshelf.ReadingProgressStatus
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.model.Series
import com.talbeza.android.ebook.common.ContentFormat
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

@VisibleForTesting
open class RealmContent : RealmObject {
    /**
     * The primary key, so each stored content item is identified by a unique id.
     */
    @PrimaryKey
    var id: Long = 0
    /**
     * toBookshelfContent copies this linked series into a Series value, or passes null when no
     * series is set.
     */
    var series: RealmSeries? = null
    private var title: String? = ""
    private var titleKana: String? = ""
    private var creator: String? = null
    private var lastOpenedPosition: String? = null
    private var version = 0
    private var orderInSeries = 0
    private var nextContentId: Long? = null
    /**
     * These raw ints are compared against rawValue of ContentFormat and ReadingProgressStatus
     * inside toBookshelfContent.
     */
    private var format = 0
    private var readingProgressStatus = 0
    private var seriesId: Long? = null
    private var cheerTimes = 0
    private var scrollDirection: Int? = null
    private var dateOfPublication: Date? = null
    private var thumbnailUpdatedAt: Date? = null
    private var lastReadAt: Date? = null
    private var boughtAt: Date? = null
    private var expirationDate: Date? = null
    private var prevContentId: Long? = null
    private var hasExpired = false
    private var clippable: Boolean? = null
    private var seriesKana: String? = null
    var thumbnailUrl: String? = null
    private var advertisement: String? = null

    /**
     * Builds a Content from the stored fields. seriesKana and seriesId are not carried over.
     */
    fun toBookshelfContent(): Content {
        // Copies id, name, shortName, kana, thumbnailUrl and thumbnailUpdatedAt from the linked
        // series; a null series gives a null Series.
        val bookshelfSeries = series?.let {
            Series(
                it.id, it.name, it.shortName,
                it.kana, it.thumbnailUrl, it.thumbnailUpdatedAt
            )
        }
        // Unknown raw values map to null
        val format = ContentFormat.values().firstOrNull { it.rawValue == this.format }
        val readStatus = ReadingProgressStatus.values().firstOrNull { it.rawValue == readingProgressStatus }
        // The arguments are positional, so their order must match the Content constructor exactly;
        // swapping two fields of the same type would still compile.
        return Content(
            id,
            bookshelfSeries,
            title,
            titleKana,
            creator,
            version,
            dateOfPublication,
            thumbnailUrl,
            thumbnailUpdatedAt,
            orderInSeries,
            nextContentId,
            prevContentId,
            format,
            readStatus,
            lastOpenedPosition,
            lastReadAt,
            boughtAt,
            expirationDate,
            hasExpired,
            advertisement,
            cheerTimes,
            scrollDirection,
            clippable
        )
    }

    /**
     * No-argument constructor used by Realm; other code can pass every field through the full constructor below.
     */
    constructor() {
    }

    /**
     * Examples of the mapping: name goes to title, author to titleKana, publisher to creator,
     * pages to version, clippable to hasExpired and downloaded to clippable. Check the assignments
     * below before passing values.
     */
    constructor(
        id: Long,
        thumbnail: RealmSeries?,
        name: String?,
        author: String?,
        publisher: String?,
        pages: Int,
        addDate: Date?,
        fileName: String?,
        lastReadDate: Date?,
        progress: Int,
        lastReadPosition: Long?,
        formatType: Int,
        readingStatus: Int,
        description: String?,
        purchaseDate: Date?,
        expiryDate: Date?,
        updateDate: Date?,
        coverImgPath: String?,
        sortKey: Long?,
        clippable: Boolean,
        lastSyncTime: Long?,
        bookmarkData: String?,
        cheerTimes: Int,
        scrollDirection: Int?,
        downloaded: Boolean?
    ) {
        this.id = id
        this.series = thumbnail
        this.title = name
        this.titleKana = author
        this.creator = publisher
        this.dateOfPublication = addDate
        this.thumbnailUrl = fileName
        this.thumbnailUpdatedAt = lastReadDate
        this.orderInSeries = progress
        this.nextContentId = lastReadPosition
        this.version = pages
        this.format = formatType
        this.readingProgressStatus = readingStatus
        this.lastOpenedPosition = description
        this.lastReadAt = purchaseDate
        this.boughtAt = expiryDate
        this.expirationDate = updateDate
        this.seriesKana = coverImgPath
        this.seriesId = sortKey
        this.hasExpired = clippable
        this.prevContentId = lastSyncTime
        this.advertisement = bookmarkData
        this.cheerTimes = cheerTimes
        this.scrollDirection = scrollDirection
        this.clippable = downloaded
    }

    companion object
}
