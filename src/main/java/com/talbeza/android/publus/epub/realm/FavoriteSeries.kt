/*
 * Realm row holding one favorite flag per series; the seriesId primary key makes insertOrUpdate
 * replace an existing row rather than add one.
 */
package com.talbeza.android.publus.epub.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FavoriteSeries: RealmObject {

    @PrimaryKey
    var seriesId: Long = 0

    var favorite: Boolean = false

    constructor(): this(0L, false)

    constructor(seriesId: Long, favoriteStatus: Boolean): super() {
        this.seriesId = seriesId
        this.favorite = favoriteStatus
    }
}
