/*
 * A Realm model for a series. It is stored as the series link of RealmContent and is deleted once
 * no content refers to it.
 */
package com.talbeza.android.ebook.bookshelf.realm

import androidx.annotation.VisibleForTesting
import io.realm.RealmObject
import java.util.Date

/**
 * シリーズを表すRealmクラスです。
 */
@VisibleForTesting
open class RealmSeries(
    var id: Long,
    var name: String?,
    var shortName: String?,
    var kana: String?, // カタカナ版
    var thumbnailUrl: String?,
    var thumbnailUpdatedAt: Date?
) : RealmObject() {

    /**
     * Realm needs this no-argument constructor. It sets id 0, an empty name and kana, and null for
     * the rest.
     */
    @Suppress("unused")
    constructor() : this(0L, "", null, "", null, null)

    companion object
}
