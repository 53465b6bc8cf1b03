// Stand-in for the Realm database (see Realm.kt): names the model classes of a Realm file.
package io.realm.annotations

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
annotation class RealmModule(val classes: Array<KClass<*>> = [])
