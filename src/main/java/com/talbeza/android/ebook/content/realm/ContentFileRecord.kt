/*
 * Maps a ContentFile onto a Realm record for storage. The secondary constructor copies the uuid,
 * path, size, downloaded flag and order. The no-argument one leaves the defaults, and uuid is the
 * primary key.
 */
package com.talbeza.android.ebook.content.realm

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.content.entity.ContentFile
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Record of one file of a [ContentRecord], used for Realm storage.
 */
@VisibleForTesting
open class ContentFileRecord() : RealmObject() {
    @PrimaryKey
    var uuid: String = ""
    var filePath: String = ""
    var fileSize: Int = 0
    var isDownloaded: Boolean = false
    var order: Int = 1

    constructor(file: ContentFile) : this() {
        uuid = file.uuid
        filePath = file.path
        fileSize = file.size
        isDownloaded = file.downloaded
        order = file.order
    }
}
