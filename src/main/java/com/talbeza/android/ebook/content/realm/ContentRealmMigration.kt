/*
 * Upgrades the content Realm schema one version at a time. Version 0 needs no changes and is
 * stepped to 1. Version 1 moves to 2 by making three RealmContentBody fields required and making
 * uuid the required primary key of RealmFile. If any version gap remains after these steps, the
 * method throws, so raising the schema version without adding a step fails when the Realm opens.
 */
package com.talbeza.android.ebook.content.realm

import io.realm.RealmMigration
import io.realm.DynamicRealm

internal class ContentRealmMigration : RealmMigration {
    /**
     * Realm compares the migration when it checks configurations for the same file, so every
     * instance counts as equal and shares one hash.
     */
    override fun equals(other: Any?): Boolean {
        return other is ContentRealmMigration
    }

    override fun hashCode(): Int {
        return ContentRealmMigration::class.java.hashCode()
    }

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        var oldVersion = oldVersion
        if (oldVersion == 0L) {
            oldVersion++
        }

        // Each field change is skipped when that field is the primary key.
        if (oldVersion == 1L) {
            realm.schema?.let { schema ->
                schema.get("RealmContentBody")?.let { contentEntity ->
                    if (!contentEntity.isPrimaryKey("contentFileFormat")) {
                        contentEntity.setRequired("contentFileFormat", true)
                    }
                    if (!contentEntity.isPrimaryKey("signedUrlParams")) {
                        contentEntity.setRequired("signedUrlParams", true)
                    }
                    if (!contentEntity.isPrimaryKey("expirationDate")) {
                        contentEntity.setRequired("expirationDate", true)
                    }
                }
            }
            realm.schema?.let { schema ->
                schema.get("RealmFile")?.let { contentFileEntity ->
                    if (contentFileEntity.hasField("uuid") &&
                        !contentFileEntity.isPrimaryKey("uuid")) {
                        // Any existing primary key is removed first, and uuid is made required
                        // before it is promoted to primary key.
                        contentFileEntity.removePrimaryKey()
                        contentFileEntity.setRequired("uuid", true)
                        contentFileEntity.addPrimaryKey("uuid")
                        contentFileEntity.removeIndex("uuid")
                    }
                }
            }
            oldVersion++
        }

        if (oldVersion < newVersion) {
            throw IllegalStateException(String.format("Migration missing from v%d to v%d", oldVersion, newVersion))
        }
    }
}
