// Stand-in for the Realm database (see Realm.kt): marks a model's primary key field.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey
