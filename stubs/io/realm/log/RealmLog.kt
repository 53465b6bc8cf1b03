// Stand-in for the Realm database (see Realm.kt): Realm's logger, writing to android.util.Log.
package io.realm.log

import android.util.Log

object RealmLog {
    @JvmStatic
    fun warn(message: String) { Log.w("REALM", message) }
}
