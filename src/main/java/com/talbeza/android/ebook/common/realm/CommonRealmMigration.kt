/*
 * Upgrades the common Realm schema from the stored version, one step at a time, then throws if the
 * requested version was not reached. equals and hashCode treat every instance as equal, which
 * Realm needs in order to see two configurations with this migration as the same.
 */
package com.talbeza.android.ebook.common.realm

import io.realm.DynamicRealm
import io.realm.RealmMigration

class CommonRealmMigration : RealmMigration {
    override fun equals(other: Any?): Boolean {
        return other is CommonRealmMigration
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun migrate(realm: DynamicRealm?, oldVersion: Long, newVersion: Long) {
        // Version 0 is treated as 1, so an unversioned file still runs the v1 step.
        var currentVersion = if (oldVersion == 0L) oldVersion + 1 else oldVersion


        when (currentVersion) {
            // v1 -> v2: RealmResourceUpdateRequest の uuid フィールドの定義を更新する
            1L -> {
                realm?.let {
                    val schema = realm.schema
                    schema?.let {
                        val obj = schema.get("RealmResourceUpdateRequest")
                        // currentVersion advances when this step runs or the field is already the
                        // primary key; with a null realm or a missing class, it stays at 1.
                        if (obj != null && obj.hasField("uuid")) {
                            // A class has one primary key, so any existing key is dropped before
                            // uuid becomes a required key.
                            if (!obj.isPrimaryKey("uuid")) {
                                if (obj.hasPrimaryKey()) {
                                    obj.removePrimaryKey()
                                }
                                obj.setRequired("uuid", true)
                                obj.addPrimaryKey("uuid")
                                obj.removeIndex("uuid")
                            }
                            currentVersion++
                        }
                    }
                }
            }
        }

        // For example, a v1 file whose class lacks uuid stays at 1, and a request for v2 throws.
        if (currentVersion < newVersion) {
            throw IllegalStateException(String.format("Migration missing from v%d to v%d", currentVersion, newVersion))
        }
    }
}
