/*
 * Upgrades a cashier Realm one version at a time, each step running only when the current version
 * matches and then advancing it, and fails if the chain stops short of the target.
 */
package com.talbeza.android.ebook.cashier.realm

import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * Migration for Realm
 */
internal class CashierRealmMigration : RealmMigration {

    /**
     * Realm compares configurations including their migration, so all instances must be equal for
     * separately built configurations of the same file to match.
     */
    override fun hashCode(): Int {
        // Any Migration equals to another Migration.
        return CashierRealmMigration::class.java.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // Any Migration equals to another Migration.
        return other is CashierRealmMigration
    }

    override fun migrate(realm: DynamicRealm?, oldVersion: Long, newVersion: Long) {

        var version = oldVersion

        // migration from 0 to 1
        if (version == 0L) {
            version++
        }

        // migration from 1 to 2
        if (version == 1L) {
            realm
                    ?.schema
                    ?.let { schema ->
                        schema.get("RealmCoinProduct")?.let { obj ->
                            // add primary key column with irrelevant value
                            val idColumnName = "id"
                            // Runs only while id exists and is not yet the primary key, so a
                            // second pass changes nothing.
                            if (obj.hasField(idColumnName) && !obj.isPrimaryKey(idColumnName)) {
                                if (obj.hasPrimaryKey()) {
                                    obj.removePrimaryKey()
                                }
                                obj.setRequired(idColumnName, true)
                                obj.addPrimaryKey(idColumnName)
                                obj.removeIndex(idColumnName)
                            }
                        }
                    }

            version++
        }

        // For example oldVersion 0 with newVersion 3 ends at 2 and throws.
        if (version < newVersion) {
            throw IllegalStateException(String.format("Migration missing from v%d to v%d", version, newVersion))
        }
    }

}
