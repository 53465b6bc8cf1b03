package com.talbeza.android.ebook.content.realm

import io.realm.ab
import io.realm.g

internal class ContentRealmMigration : ab {
    override fun equals(other: Any?): Boolean {
        return other is ContentRealmMigration
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun a(realm: g, oldVersion: Long, newVersion: Long) {
        var oldVersion = oldVersion
        // Version 0 has no steps of its own, so it falls through to the version 1 steps.
        if (oldVersion == 0L) {
            oldVersion++
        }

        if (oldVersion == 1L) {
            realm.k()?.let { schema ->
                schema.a("RealmContentBody")?.let { contentEntity ->
                    if (!contentEntity.d("contentFileFormat")) {
                        contentEntity.a("contentFileFormat", true)
                    }
                    if (!contentEntity.d("signedUrlParams")) {
                        contentEntity.a("signedUrlParams", true)
                    }
                    if (!contentEntity.d("expirationDate")) {
                        contentEntity.a("expirationDate", true)
                    }
                }
            }
            realm.k()?.let { schema ->
                schema.a("RealmFile")?.let { contentFileEntity ->
                    if (contentFileEntity.e("uuid") &&
                        !contentFileEntity.d("uuid")) {
                        contentFileEntity.a()
                        contentFileEntity.a("uuid", true)
                        contentFileEntity.a("uuid")
                        contentFileEntity.b("uuid")
                    }
                }
            }
            // Advancing oldVersion here lets any later version block follow on in order.
            oldVersion++
        }

        // If the steps above did not reach newVersion, migration stops. For example, old 0 and new
        // 3 only reaches 2 and throws.
        if (oldVersion < newVersion) {
            throw IllegalStateException(String.format("Migration missing from v%d to v%d", oldVersion, newVersion))
        }
    }
}
