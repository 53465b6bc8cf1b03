/*
 * Contract for persisting sync timestamps: the last server time and the device times of the last
 * close and last connection, each accessor able to throw CauseException.
 */
package com.talbeza.android.ebook.common.sync

import com.talbeza.android.ebook.common.CauseException

import java.util.Date

interface SyncTimeStore {

    @Throws(CauseException::class)
    fun getLastServerTime(): Date?

    @Throws(CauseException::class)
    fun setLastServerTime(date: Date?)

    @Throws(CauseException::class)
    fun getLastClosedDeviceTime(): Date?

    @Throws(CauseException::class)
    fun getLastConnectedDeviceTime(): Date?

    @Throws(CauseException::class)
    fun updateLastClosedDeviceTime()
}
