// Stand-in for the Realm database (see Realm.kt): names the model classes of a Realm file.
package io.realm.annotations

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RealmModule(val library: Boolean = false, val allClasses: Boolean = false, val classes: Array<KClass<*>> = [])
