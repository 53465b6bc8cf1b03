/*
 * Stored form of an update request; each new instance gets a random UUID key unless one is given.
 */
package com.talbeza.android.ebook.common.realm

import androidx.annotation.VisibleForTesting

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.UUID

@VisibleForTesting
internal open class RealmResourceUpdateRequest constructor(
    @PrimaryKey var uuid: String = UUID.randomUUID().toString(),
    var id: Long = 0,
    var type: String = ""
): RealmObject() {}
