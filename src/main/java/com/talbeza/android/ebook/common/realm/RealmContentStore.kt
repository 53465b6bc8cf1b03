/*
 * Stores pending content update requests as Realm records of type "Content". Reads open a
 * short-lived Realm, copy the matching records into plain ResourceUpdateRequest objects and close
 * it. Writes run as asynchronous Realm transactions, and a jdeferred promise reports the result.
 * Every failure is wrapped in CauseException.
 */
package com.talbeza.android.ebook.common.realm

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.common.CauseException
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.model.ResourceUpdateRequest
import com.talbeza.android.ebook.common.sync.ResourceUpdateStore
import io.realm.Realm
import io.realm.RealmAsyncTask
import io.realm.RealmConfiguration
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

@VisibleForTesting
class RealmContentStore(private val realmConfiguration: RealmConfiguration) : ResourceUpdateStore {

    override fun getPendingRequests(): List<ResourceUpdateRequest> {
        try {
            // The mapping runs inside use so that each managed record is copied before the Realm
            // closes, because managed objects can't be read after that. No match gives an empty
            // list.
            return Realm.getInstance(realmConfiguration).use { realm ->
                realm.where(RealmResourceUpdateRequest::class.java)
                        .equalTo("type", "Content")
                        .findAll()
                        .map { realmResourceUpdateRequest ->
                            ResourceUpdateRequest(realmResourceUpdateRequest.uuid,
                                    realmResourceUpdateRequest.id, realmResourceUpdateRequest.type)
                        }
            }
        } catch (t: Throwable) {
            throw CauseException(t)
        }

    }

    /**
     * Deletes every record whose uuid equals s, whatever its type. It resolves true once the
     * transaction commits, even when nothing matched.
     */
    override fun requestUpdate(s: String): Promise<Boolean, EbookException, Unit> {
        val result = DeferredObject<Boolean, EbookException, Unit>()
        var task: RealmAsyncTask? = null
        var openedRealm: Realm? = null
        try {
            val realm = Realm.getInstance(realmConfiguration)
            // Set right after opening so that the catch block can close an instance whose async
            // transaction failed to start. It stays null if getInstance throws.
            openedRealm = realm
            task = realm.executeTransactionAsync(Realm.Transaction {
                it.where(RealmResourceUpdateRequest::class.java).equalTo("uuid", s).findAll().deleteAllFromRealm()
            }, Realm.Transaction.OnSuccess { // onSuccess
                // The Realm is closed inside each callback because the transaction runs in the
                // background and needs the instance open until it reports back.
                realm.close()
                result.resolve(true)
            }, Realm.Transaction.OnError { // onError
                realm.close()
                result.reject(CauseException(it))
            })

        } catch (t: Throwable) {
            openedRealm?.close()
            result.reject(CauseException(t))
        }

        // Cancels the async task once the promise settles. The task is null when the transaction
        // never started.
        return result.always { state, resolve, reject ->
            task?.cancel()
        }
    }

    override fun requestUpdateWithId(s: String, l: Long): Promise<Boolean, EbookException, Unit> {
        val result = DeferredObject<Boolean, EbookException, Unit>()
        var task: RealmAsyncTask? = null
        var openedRealm: Realm? = null
        try {
            val realm = Realm.getInstance(realmConfiguration)
            openedRealm = realm
            task = realm.executeTransactionAsync(Realm.Transaction {
                // The type must stay "Content" to match the filter in getPendingRequests, or
                // inserted records would never be listed.
                it.insert(RealmResourceUpdateRequest(s, l, "Content"))
            }, Realm.Transaction.OnSuccess { // onSuccess
                realm.close()
                result.resolve(true)
            }, Realm.Transaction.OnError { // onError
                realm.close()
                result.reject(CauseException(it))
            })

        } catch (t: Throwable) {
            openedRealm?.close()
            result.reject(CauseException(t))
        }

        return result.always { state, resolve, reject ->
            task?.cancel()
        }
    }

}
