/*
 * Realm row for one content item, storing the ContentBody fields as plain values. Download status
 * and type are stored as their raw ints and the file format as its string, while signed URL
 * parameters go in extra and the expiration date in date. The ContentBody constructor copies a
 * body and its files into an unmanaged record. toContentData maps a row back, resolving each
 * stored code to its enum. The field defaults, including the fixed-layout format and Date(0),
 * apply only to rows created through the no-argument constructor.
 */
package com.talbeza.android.ebook.content.realm

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.common.ContentFileFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.content.ContentDownloadStatus
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.entity.ContentFile
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Record object used for Realm storage.
 */
@VisibleForTesting
open class ContentRecord : RealmObject {
    /**
     * insertOrUpdate uses this key to replace the existing row for the same content.
     */
    @PrimaryKey
    private var contentId: Long = 0

    private var contentKey: String = ""

    private var version: Int = 0

    private var filePath: String = ""

    private var status: Int = 0

    private var type: Int = 1

    /**
     * These child rows are not removed with this row; ContentRealmRepository deletes them
     * explicitly.
     */
    private var items: RealmList<ContentFileRecord> = RealmList()

    private var formatString: String =
            ContentFileFormat.EPUB_JPEG_FIXED_LAYOUT.contentFileFormatString

    private var extra: String = ""

    private var date: Date = Date(0L)

    @Suppress("unused")
    constructor() {
        // Default constructor required by Realm.
    }

    /**
     * Returns new record object.
     *
     * @param contentBody Converted data.
     */
    internal constructor(contentBody: ContentBody) {
        contentId = contentBody.contentId
        contentKey = contentBody.contentKey
        version = contentBody.version
        // urlPrefix is stored under the name filePath.
        filePath = contentBody.urlPrefix
        status = contentBody.contentDownloadStatus.rawValue
        type = contentBody.contentType.rawValue
        formatString = contentBody.contentFileFormat.contentFileFormatString
        // signedUrlParams is stored as extra, and expirationDate as date.
        extra = contentBody.signedUrlParams
        date = contentBody.expirationDate
        // Each file becomes a new ContentFileRecord, so items is built from the body rather than
        // shared with it.
        contentBody.files.forEach { file -> this.items!!.add(ContentFileRecord(file)) }
    }

    /**
     *
     * Convert to data.
     *
     * @return Converted data.
     */
    fun toContentData(): ContentBody {
        // first throws NoSuchElementException when a stored status, type or format string matches
        // no enum value. Files are mapped back to ContentFile in their stored list order.
        return ContentBody(
                contentId,
                contentKey,
                version,
                filePath,
                ContentDownloadStatus.values().first { it.rawValue == status },
                ContentType.values().first { it.rawValue == type },
                items.map { item -> ContentFile(item.uuid, item.filePath, item.fileSize, item.isDownloaded, item.order) },
                ContentFileFormat.values().first { it.contentFileFormatString == formatString },
                extra,
                date)
    }

    fun getContentId(): Long {
        return contentId
    }

    fun setVersion(value: Int) {
        version = value
    }

    fun setContentId(value: Long) {
        contentId = value
    }

    fun setItems(value: RealmList<ContentFileRecord>) {
        items = value
    }

    fun setContentKey(value: String) {
        contentKey = value
    }

    fun setDate(value: Date) {
        date = value
    }

    fun setStatus(value: Int) {
        status = value
    }

    fun setFilePath(value: String) {
        filePath = value
    }

    fun setFormatString(value: String) {
        formatString = value
    }

    fun setType(value: Int) {
        type = value
    }

    fun setExtra(value: String) {
        extra = value
    }

    fun getContentKey(): String {
        return contentKey
    }

    fun getVersion(): Int {
        return version
    }

    fun getFilePath(): String {
        return filePath
    }

    fun getStatus(): Int {
        return status
    }

    fun getType(): Int {
        return type
    }

    /**
     * Returns the live list itself, so changes to a managed record's list must happen inside a
     * transaction.
     */
    fun getItems(): RealmList<ContentFileRecord> {
        return items
    }

    fun getFormatString(): String {
        return formatString
    }

    fun getExtra(): String {
        return extra
    }

    fun getDate(): Date {
        return date
    }
}
