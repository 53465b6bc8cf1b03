/*
 * Builds the encrypted bookshelf Realm configuration at schema version 4 from a caller-supplied
 * pass key.
 */
package com.talbeza.android.ebook.bookshelf.realm

import androidx.annotation.VisibleForTesting
import io.realm.RealmConfiguration
import java.security.MessageDigest

@VisibleForTesting
internal object BookshelfRealmConfigFactory {
    @JvmStatic
    fun buildConfig(passKey: ByteArray): RealmConfiguration.Builder {
        val hashSha512 = MessageDigest.getInstance("SHA-512")
        // A SHA-512 digest is always 64 bytes, which is the key size Realm encryption needs, so a
        // pass key of any length works.
        val hashedKey = hashSha512.digest(passKey)
        return RealmConfiguration.Builder().name("bookshelf.realm").encryptionKey(hashedKey).schemaVersion(
            4
        ).modules(BookshelfRealmModule()).migration(BookshelfRealmMigration())
    }
}
