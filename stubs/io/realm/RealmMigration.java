// Stand-in for the Realm database (see Realm.kt): a schema migration. The in-memory stores start
// empty and are never migrated, so nothing calls it.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
