/*
 * Builds the configuration for the encrypted common Realm, deriving its key from the app ID and
 * pinning schema version 2, which CommonRealmMigration must be able to reach.
 */
package com.talbeza.android.ebook.common.realm

import androidx.annotation.VisibleForTesting

import io.realm.RealmConfiguration

import java.security.MessageDigest

@VisibleForTesting
object RealmConfigFactory {
    fun createConfiguration(appId: ByteArray): RealmConfiguration.Builder {
        // SHA-512 gives 64 bytes, the key length Realm encryption requires.
        val key = MessageDigest.getInstance("SHA-512").digest(appId)
        return RealmConfiguration.Builder()
            .name("common.realm")
            .encryptionKey(key)
            .schemaVersion(2L)
            .modules(CommonRealmModule())
            .migration(CommonRealmMigration())
    }
}
