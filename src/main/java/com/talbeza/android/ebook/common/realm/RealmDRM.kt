/*
 * Realm record of three sync timestamps. Realm needs the public no-argument constructor, and copy
 * builds a detached instance, so a store can delete the old row and insert the new one.
 */
package com.talbeza.android.ebook.common.realm

import androidx.annotation.VisibleForTesting

import io.realm.RealmObject

import java.util.Date

@VisibleForTesting
internal open class RealmDRM private constructor(
    var lastServerTime: Date?,
    var lastClosedDeviceTime: Date?,
    var lastConnectedDeviceTime: Date?
): RealmObject() {
    constructor() : this(null, null, null)

    fun copy(
        lastServerTime: Date? = this.lastServerTime,
        lastClosedDeviceTime: Date? = this.lastClosedDeviceTime,
        lastConnectedDeviceTime: Date? = this.lastConnectedDeviceTime
    ): RealmDRM {
        return RealmDRM(lastServerTime, lastClosedDeviceTime, lastConnectedDeviceTime)
    }
}
