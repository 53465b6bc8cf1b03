/*
 * Returns a RealmConfiguration.Builder, not yet built, for the encrypted favorite.realm file at
 * schema version 1, restricted to FavoriteRealmModule and migrated by FavoriteSeriesMigration.
 */
package com.talbeza.android.publus.epub.realm

import io.realm.RealmConfiguration
import java.security.MessageDigest

object FavoriteRealmConfigFactory {
    @JvmStatic
    fun createConfiguration(encryptionKey: ByteArray): RealmConfiguration.Builder {
        // The encryption key is the SHA-512 digest of the given bytes
        val md = MessageDigest.getInstance("SHA-512")
        // SHA-512 gives 64 bytes whatever the input length, the key size Realm requires.
        val hashedKey: ByteArray = md.digest(encryptionKey)

        return RealmConfiguration.Builder()
            .name("favorite.realm")
            .encryptionKey(hashedKey)
            .schemaVersion(1)
            .modules(FavoriteRealmModule())
            .migration(FavoriteSeriesMigration())
    }
}
