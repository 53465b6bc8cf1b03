/*
 * Builds the cashier Realm settings: the caller's key is hashed with SHA-512 into the 64-byte key
 * Realm requires, and schema version 2 is paired with the migration that reaches it.
 */
package com.talbeza.android.ebook.cashier.realm

import androidx.annotation.VisibleForTesting
import io.realm.RealmConfiguration
import java.security.MessageDigest

@VisibleForTesting
internal object CashierRealmConfiguration {

    fun createConfiguration(key: ByteArray): RealmConfiguration.Builder {
        val digester = MessageDigest.getInstance("SHA-512")
        val hashedKey = digester.digest(key)

        return RealmConfiguration.Builder()
                .name("cashier.realm")
                .encryptionKey(hashedKey)
                .schemaVersion(2)
                .modules(CashierRealmModule())
                .migration(CashierRealmMigration())
    }

}
