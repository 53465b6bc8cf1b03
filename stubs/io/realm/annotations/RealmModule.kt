// Stand-in for the Realm database (see Realm.kt): names the model classes of a Realm file.
package io.realm.annotations

@Target(AnnotationTarget.CLASS)
annotation class RealmModule
