// Stand-in for the Realm database (see Realm.kt): the DynamicRealm and schema classes that
// migrations use exist so the code compiles; the in-memory stores are never migrated.
package io.realm

class DynamicRealm internal constructor() {
    val schema: RealmSchema = RealmSchema()
}

class RealmSchema internal constructor() {
    operator fun get(className: String): RealmObjectSchema? = null
}

class RealmObjectSchema internal constructor() {
    fun hasField(fieldName: String): Boolean = false
    fun isPrimaryKey(fieldName: String): Boolean = false
    fun hasPrimaryKey(): Boolean = false
    fun setRequired(fieldName: String, required: Boolean) = this
    fun addField(fieldName: String, fieldType: Class<*>?) = this
    fun addIndex(fieldName: String) = this
    fun removeIndex(fieldName: String) = this
    fun addPrimaryKey(fieldName: String) = this
    fun removePrimaryKey() = this
}
