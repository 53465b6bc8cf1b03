/*
 * Empty Realm migration whose equals and hashCode treat every instance as equal, so configurations
 * built with separate instances still compare equal.
 */
package com.talbeza.android.publus.epub.realm

import io.realm.DynamicRealm
import io.realm.RealmMigration

class FavoriteSeriesMigration: RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // No-op
    }

    override fun hashCode(): Int { return FavoriteSeriesMigration::class.java.hashCode() }
    override fun equals(other: Any?): Boolean { return other is FavoriteSeriesMigration }
}
