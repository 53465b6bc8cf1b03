// Stand-in for the Realm database (see Realm.kt): a started asynchronous transaction.
package io.realm

class RealmAsyncTask {
    @Volatile
    var isCancelled = false
        private set

    fun cancel() { isCancelled = true }
}
