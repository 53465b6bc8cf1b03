/*
 * A Realm model for a thumbnail, keyed by its URL, that records when the thumbnail was updated.
 */
package com.talbeza.android.ebook.bookshelf.realm

import androidx.annotation.VisibleForTesting
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

@VisibleForTesting
open class RealmThumbnail(
    @PrimaryKey var url: String,
    var updatedAt: Date
) : RealmObject() {

    /**
     * Realm needs this no-argument constructor. It sets an empty URL and an epoch date.
     */
    @Suppress("unused")
    constructor() : this("", Date(0L))
}
