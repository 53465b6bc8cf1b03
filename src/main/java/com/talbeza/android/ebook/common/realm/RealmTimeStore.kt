/*
 * Implements SyncTimeStore over a single Realm record of DRM times. Each call opens and closes a
 * Realm through withRealm, which creates the record if it is missing. Setters copy the record with
 * new values, then, in one transaction, delete all rows and insert the copy. Any failure surfaces
 * as CauseException.
 */
package com.talbeza.android.ebook.common.realm

import androidx.annotation.VisibleForTesting

import com.talbeza.android.ebook.common.CauseException
import com.talbeza.android.ebook.common.Clock
import com.talbeza.android.ebook.common.sync.SyncTimeStore

import io.realm.Realm
import io.realm.RealmConfiguration

import java.util.Date

@VisibleForTesting
internal class RealmTimeStore(
    private val configuration: RealmConfiguration,
    private val clock: Clock
) : SyncTimeStore {
    override fun getLastServerTime(): Date? {
        return withRealm { _, times ->
            times.lastServerTime
        }
    }

    override fun setLastServerTime(date: Date?) {
        withRealm { realm, times ->
            realm.executeTransaction({
                // Copy before deleting, since times is a managed row that is invalid once deleted;
                // this write also stamps the connected time.
                val updated = times.copy(
                    lastServerTime = date,
                    lastConnectedDeviceTime = clock.now()
                )
                // Clearing all rows first leaves one record for findFirst to read.
                it.where(RealmDRM::class.java).findAll().deleteAllFromRealm()
                it.insert(updated)
            })
        }
    }

    override fun getLastClosedDeviceTime(): Date? {
        return withRealm { _, times ->
            times.lastClosedDeviceTime
        }
    }

    override fun getLastConnectedDeviceTime(): Date? {
        return withRealm { _, times ->
            times.lastConnectedDeviceTime
        }
    }

    override fun updateLastClosedDeviceTime() {
        withRealm { realm, times ->
            realm.executeTransaction({
                val updated = times.copy(
                    lastClosedDeviceTime = clock.now()
                )
                it.where(RealmDRM::class.java).findAll().deleteAllFromRealm()
                it.insert(updated)
            })
        }
    }

    // 時刻レコードを取得し、まだなければ作成してから block に渡す
    private fun <T> withRealm(block: (Realm, RealmDRM) -> T): T {
        return try {
            Realm.getInstance(configuration).use {
                var times: RealmDRM? =
                    it.where(RealmDRM::class.java).findFirst()
                if (times == null) {
                    times = RealmDRM()
                    it.beginTransaction()
                    it.insert(times)
                    it.commitTransaction()
                }

                // times belongs to this Realm, so block must finish reading it before use closes
                // the instance.
                block(it, times)
            }

        } catch (e: Throwable) {
            // Wraps every error, including Realm's, in the declared CauseException.
            throw CauseException(e)
        }
    }
}
