// Stand-in for the Realm database (see Realm.kt): a model's list field.
package io.realm

class RealmList<E> : ArrayList<E> {
    constructor() : super()
    constructor(vararg items: E) : super(items.asList())

    fun deleteAllFromRealm() {
        forEach { (it as? RealmObject)?.let { o -> if (o.isManaged()) o.deleteFromRealm() } }
        clear()
    }
}
