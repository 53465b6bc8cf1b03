// Stand-in for the Realm database (see Realm.kt): the base of model classes.
package io.realm

abstract class RealmObject : RealmModel {
    @Transient
    internal var realm: Realm? = null

    fun deleteFromRealm() {
        realm?.remove(this) ?: throw IllegalStateException("Object is not managed by Realm")
        realm = null
    }

    fun isManaged(): Boolean = realm != null
}
