// Stand-in for the Realm database (see Realm.kt): string comparison modes.
package io.realm

enum class Case { SENSITIVE, INSENSITIVE }
