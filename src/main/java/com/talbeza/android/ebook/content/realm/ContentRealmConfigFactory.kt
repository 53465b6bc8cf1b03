/*
 * Builds the content Realm configuration: the caller's key is hashed with SHA-512 into the 64-byte
 * key Realm requires, and schema version 2 matches ContentRealmMigration's steps.
 */
package com.talbeza.android.ebook.content.realm

import androidx.annotation.VisibleForTesting
import io.realm.RealmConfiguration
import java.security.MessageDigest

@VisibleForTesting
object ContentRealmConfigFactory {
    @JvmStatic
    fun createConfiguration(key: ByteArray): RealmConfiguration.Builder {
        val md = MessageDigest.getInstance("SHA-512")
        return RealmConfiguration.Builder()
                .name("content.realm")
                .encryptionKey(md.digest(key))
                .schemaVersion(2L)
                .modules(ContentRealmModule())
                .migration(ContentRealmMigration())
    }
}
