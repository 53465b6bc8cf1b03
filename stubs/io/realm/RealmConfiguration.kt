// Stand-in for the Realm database (see Realm.kt): where a Realm lives and how it is opened.
// Encryption, schema versions, modules and migrations are taken but not used: the in-memory
// stores start empty and are never migrated.
package io.realm

import java.io.File

class RealmConfiguration private constructor(val realmDirectory: File, val realmFileName: String) {
    val path: String get() = File(realmDirectory, realmFileName).absolutePath

    class Builder {
        private var name = "default.realm"

        fun name(filename: String) = apply { name = filename }
        fun encryptionKey(key: ByteArray) = this
        fun schemaVersion(version: Long) = this
        fun modules(baseModule: Any, vararg additionalModules: Any) = this
        fun migration(migration: RealmMigration) = this

        fun build(): RealmConfiguration = RealmConfiguration(
            Realm.filesDir ?: throw IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration"), name)
    }
}
