package com.talbeza.android.ebook.bookshelf.realm

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.bookshelf.ReadingProgressStatus
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.model.Series
import com.talbeza.android.ebook.common.ContentFormat
import io.realm.RealmObject
import java.util.Date

@VisibleForTesting
open class RealmContent : RealmObject {
    private var id: Long = 0
    /**
     * Holds a RealmSeries despite its name; toBookshelfContent builds the Series from it.
     */
    private var thumbnail: RealmSeries? = null
    private var title: String? = ""
    private var author: String? = ""
    private var publisher: String? = null
    private var description: String? = null
    private var pages = 0 // 総ページ数
    private var progress = 0
    private var lastReadPosition: Long? = null // 最後に読み進んでいる位置
    private var formatType = 0
    private var readingStatus = 0
    private var sortKey: Long? = null
    /**
     * Added to stored rows by the v1 to v2 migration.
     */
    private var cheerTimes = 0
    /**
     * Added to stored rows by the v3 to v4 migration, along with clippable.
     */
    private var scrollDirection: Int? = null
    private var addedDate: Date? = null // 作品の追加日
    private var lastReadDate: Date? = null // 作品を読んだ最後に日
    private var purchaseDate: Date? = null
    private var expiryDate: Date? = null
    private var updateDate: Date? = null
    private var lastSyncTime: Long? = null
    private var clippable = false
    private var downloaded: Boolean? = null
    private var coverUrl: String? = null
    private var fileName: String? = null
    private var bookmarkData: String? = null

    /**
     * Builds a Content from the stored fields. coverUrl and sortKey are not carried over.
     */
    fun toBookshelfContent(): Content {
        // Series is null when no RealmSeries is linked.
        val bookshelfSeries = thumbnail?.let {
            Series(
                it.id, it.name, it.shortName,
                it.kana, it.thumbnailUrl, it.thumbnailUpdatedAt
            )
        }
        // Unknown raw values map to null
        val format = ContentFormat.values().firstOrNull { it.rawValue == formatType }
        val readStatus = ReadingProgressStatus.values().firstOrNull { it.rawValue == readingStatus }
        return Content(
            id,
            bookshelfSeries,
            title,
            author,
            publisher,
            pages,
            addedDate,
            fileName,
            lastReadDate,
            progress,
            lastReadPosition,
            lastSyncTime,
            format,
            readStatus,
            description,
            purchaseDate,
            expiryDate,
            updateDate,
            clippable,
            bookmarkData,
            cheerTimes,
            scrollDirection,
            downloaded
        )
    }

    /**
     * Other code has to pass every field through the full constructor below.
     */
    private constructor() {
    }

    /**
     * The name argument is stored as title, and coverImgPath is stored as coverUrl.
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
        this.thumbnail = thumbnail
        this.title = name
        this.author = author
        this.publisher = publisher
        this.addedDate = addDate
        this.fileName = fileName
        this.lastReadDate = lastReadDate
        this.progress = progress
        this.lastReadPosition = lastReadPosition
        this.pages = pages
        this.formatType = formatType
        this.readingStatus = readingStatus
        this.description = description
        this.purchaseDate = purchaseDate
        this.expiryDate = expiryDate
        this.updateDate = updateDate
        this.coverUrl = coverImgPath
        this.sortKey = sortKey
        this.clippable = clippable
        this.lastSyncTime = lastSyncTime
        this.bookmarkData = bookmarkData
        this.cheerTimes = cheerTimes
        this.scrollDirection = scrollDirection
        this.downloaded = downloaded
    }

    companion object
}
