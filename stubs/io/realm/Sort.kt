// Stand-in for the Realm database (see Realm.kt): sort orders.
package io.realm

enum class Sort { ASCENDING, DESCENDING }
