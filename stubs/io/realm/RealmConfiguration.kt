// Stand-in for the Realm database (see Realm.kt): where a Realm lives and how it is opened.
// Encryption, schema versions, modules and migrations are kept but not used: the in-memory stores
// start empty and are never migrated.
package io.realm

import java.io.File

class RealmConfiguration private constructor(
    val realmDirectory: File,
    val realmFileName: String,
    val encryptionKey: ByteArray?,
    val schemaVersion: Long,
    val migration: RealmMigration?
) {
    val path: String get() = File(realmDirectory, realmFileName).absolutePath

    class Builder {
        private var directory: File? = null
        private var name = "default.realm"
        private var key: ByteArray? = null
        private var version = 0L
        private var migration: RealmMigration? = null

        fun directory(dir: File) = apply { directory = dir }
        fun name(filename: String) = apply { name = filename }
        fun encryptionKey(key: ByteArray) = apply { this.key = key }
        fun schemaVersion(version: Long) = apply { this.version = version }
        fun modules(baseModule: Any, vararg additionalModules: Any) = this
        fun migration(migration: RealmMigration) = apply { this.migration = migration }
        fun deleteRealmIfMigrationNeeded() = this

        fun build(): RealmConfiguration {
            val dir = directory ?: Realm.filesDir ?: throw IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration")
            return RealmConfiguration(dir, name, key, version, migration)
        }
    }
}
