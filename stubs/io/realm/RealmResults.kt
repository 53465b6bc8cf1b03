// Stand-in for the Realm database (see Realm.kt): a query's result list.
package io.realm

class RealmResults<E> internal constructor(private val realm: Realm, items: List<E>) : ArrayList<E>(items) {
    fun deleteAllFromRealm(): Boolean {
        forEach { if (it is RealmObject) it.deleteFromRealm() else realm.remove(it as Any) }
        val deleted = isNotEmpty()
        clear()
        return deleted
    }
}
