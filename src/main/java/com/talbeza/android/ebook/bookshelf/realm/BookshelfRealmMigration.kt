/*
 * Upgrades the stored bookshelf schema one step at a time until it reaches version 4. A step runs
 * only when the current version matches the version it starts from, and each step raises the
 * version by one. A file that starts at an older version therefore passes through every later step
 * in order. If the target version lies beyond the last step, the migration throws.
 */
package com.talbeza.android.ebook.bookshelf.realm

import io.realm.DynamicRealm
import io.realm.RealmMigration

internal class BookshelfRealmMigration : RealmMigration {
    /**
     * Equality depends only on the type, so any two instances are equal and configurations holding
     * separate instances still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is BookshelfRealmMigration
    }

    override fun hashCode(): Int {
        return BookshelfRealmMigration::class.java.hashCode()
    }

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val schema = realm.schema
        var version = oldVersion
        // Version 0 takes the same path as version 1, so a file at version 0 receives all three
        // steps.
        if (version == 0L) {
            version++ // it is categorized as version 1
        }
        // v1 -> v2: Add cheerTimes
        if (version == 1L) {
            val contentSchema = schema.get("RealmContent")
            // The throw is reached only when RealmContent is absent from the schema, because
            // addField returns the schema when it succeeds.
            contentSchema?.addField("cheerTimes", Int::class.javaPrimitiveType) ?: throw IllegalStateException(
                String.format(
                    "Old schema missing RealmContent object v%d in version ",
                    version
                )
            )
            version++
        }
        // v2 -> v3: Update RealmThumbnail#url
        if (version == 2L) {
            val thumbnailSchema = schema.get("RealmThumbnail")
            // When the thumbnail class has no url field, this step does nothing, but the version
            // still advances.
            if (thumbnailSchema?.hasField("url") == true) {
                val hasPrimaryKey = thumbnailSchema.isPrimaryKey("url")
                // If url is already the primary key, nothing changes; otherwise any existing
                // primary key is removed first, since a class can hold only one.
                if (!hasPrimaryKey) {
                    if (thumbnailSchema.hasPrimaryKey()) {
                        thumbnailSchema.removePrimaryKey()
                    }
                    thumbnailSchema.setRequired("url", true)
                    thumbnailSchema.addPrimaryKey("url")
                    thumbnailSchema.removeIndex("url")
                }
            }
            version++
        }
        // v3 -> v4: Add clippable, scrollDirection
        if (version == 3L) {
            // RealmContent
            val contentSchema = schema.get("RealmContent")
            if (contentSchema != null) {
                // clippable
                contentSchema.addField("clippable", Boolean::class.javaPrimitiveType)
                contentSchema.addIndex("clippable")
                // scrollDirection
                contentSchema.addField("scrollDirection", Int::class.javaPrimitiveType)
                contentSchema.addIndex("scrollDirection")
            } else {
                throw IllegalStateException(
                    String.format(
                        "Old schema missing RealmContent object v%d in version ",
                        version
                    )
                )
            }
            version++
        }

        // For example, oldVersion 1 and newVersion 4 run three steps and end at 4, so nothing
        // throws; a newVersion of 5 would throw here.
        if (version < newVersion) {
            throw IllegalStateException(String.format("Migration missing from v%d to v%d", version, newVersion))
        }
    }

}
