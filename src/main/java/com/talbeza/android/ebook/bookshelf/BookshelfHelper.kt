/*
 * Builds local and remote bookshelf repositories around a Realm configuration whose key is the
 * device ID bytes followed by a common key, and wires them into asynchronous operations. The two
 * sync methods each pair a remote ContentRepositoryImpl with a local RealmContentRepository, start
 * the work, and hand back a jdeferred DeferredObject that is resolved or rejected from that work's
 * outcome. Status and availability checks delegate to repositories created by ServerConfig. Every
 * method that touches Realm derives its configuration freshly through createRealmConfiguration, so
 * all of them use the same key.
 */
package com.talbeza.android.ebook.bookshelf

import android.content.Context
import com.talbeza.android.ebook.bookshelf.api.BookshelfApiProvider
import com.talbeza.android.ebook.bookshelf.api.ContentRepositoryImpl
import com.talbeza.android.ebook.bookshelf.availability.ContentAvailabilityResult
import com.talbeza.android.ebook.bookshelf.availability.ContentAvailabilityValidator
import com.talbeza.android.ebook.bookshelf.deletion.ChunkedContentDeleter
import com.talbeza.android.ebook.bookshelf.realm.BookshelfRealmConfigFactory
import com.talbeza.android.ebook.bookshelf.realm.RealmContentRepository
import com.talbeza.android.ebook.bookshelf.repository.ContentRepository
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.common.util.DeviceIdStore
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.Date
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

/**
 * Stateless transaction that removes every object from whichever Realm it is executed against, so
 * one shared instance is enough.
 */
object BookshelfRealmTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.deleteAll()
    }
}

object BookshelfHelper {
fun createRepository(context: Context): ContentRepository {
    val realmConfig = createRealmConfiguration(context)
    return RealmContentRepository(realmConfig)
}

/**
 * Deletion starts at index 0 of entryIds. count goes straight to ChunkedContentDeleter. The
 * returned promise resolves on the deleter's success callback and is rejected with the deleter's
 * own EbookException, unwrapped.
 */
fun syncBookshelfEntries(entryIds: List<Long>, count: Int, context: Context): Promise<Unit, EbookException, Unit> {
    val clockRepo = ServerConfig.createClockedRepository(context)
    val contentRepository = ContentRepositoryImpl(
            BookshelfApiProvider.getInstance(), clockRepo
    )
    val realmConfiguration = createRealmConfiguration(context)
    val localContentRepo = RealmContentRepository(realmConfiguration)
    val deleter = ChunkedContentDeleter(count, contentRepository, localContentRepo)

    val deferred = DeferredObject<Unit, EbookException, Unit>()
    deleter.deleteChunk(entryIds, 0,
            { deferred.resolve(Unit) },
            { e -> deferred.reject(e) })
    return deferred
}

fun createRealmConfiguration(context: Context): RealmConfiguration {
    // a + b returns a new array with a's bytes first, then b's. toByteArray() encodes the device
    // ID as UTF-8, so the key depends on both inputs.
    fun concat(a: ByteArray, b: ByteArray): ByteArray {
        return a + b
    }

    // 端末 ID と共通鍵を連結して Realm の暗号鍵にする
    val pass = concat(DeviceIdStore.getDeviceId(context).toByteArray(), ServerConfig.getCommonKey())
    // If either input changes, the derived key changes too, and an existing encrypted Realm file
    // can no longer be opened; canOpenRealm probes for this.
    return BookshelfRealmConfigFactory.buildConfig(pass).build()
}

fun checkContentStatus(context: Context, localOrderInSeries: Long, contentId: String): Promise<Boolean, EbookException, Unit> {
    val contentRepository = ServerConfig.createRepository(context)
    // The repository's promise is returned as is, with no wrapping or error conversion.
    return contentRepository.requestUpdateWithId(contentId, localOrderInSeries)
}

fun syncWithServer(context: Context): Promise<Unit, EbookException, Unit> {
    val contentRepository = ServerConfig.createRepository(context)
    val clockRepo = ServerConfig.createClockedRepository(context)
    val remoteContentRepo = ContentRepositoryImpl(
            BookshelfApiProvider.getInstance(), clockRepo)
    val realmConfiguration = createRealmConfiguration(context)
    val localContentRepo = RealmContentRepository(realmConfiguration)
    val sync = BookshelfSyncTask(contentRepository, remoteContentRepo, localContentRepo)
    val deferred = DeferredObject<Unit, EbookException, Unit>()
    // The worker runs on the task's AndroidDeferredManager. Its failure may be any Throwable, so
    // an EbookException is passed through and anything else is wrapped in a new EbookException.
    val worker = BookshelfSyncTask.BookshelfSyncWorker(sync)
    sync.deferredManager
            .`when`(worker)
            .done { deferred.resolve(Unit) }
            .fail { e -> deferred.reject(e as? EbookException ?: EbookException(e)) }
    return deferred
}

@Throws(EbookException::class)
fun getContentAvailability(context: Context, now: Date, toleranceForDeviceClockIssue: Long, toleranceForOfflineUsage: Long): ContentAvailabilityResult {
    val clockedRepository = ServerConfig.createClockedRepository(context)
    val serverTimeStore = ServerConfig.clock
    // The server time is read once, before the validator is built, so validation works against
    // that single snapshot.
    val serverTimeGetter = serverTimeStore.now()
    val validator = ContentAvailabilityValidator(clockedRepository,
            serverTimeGetter, now, toleranceForDeviceClockIssue, toleranceForOfflineUsage)
    return validator.validate()
}

fun canOpenRealm(context: Context): Boolean {
    return try {
        val configuration = createRealmConfiguration(context)
        // The Realm is opened only to test the configuration and is closed right away. Any
        // exception, including a key mismatch, is printed to stderr and reported as false.
        val realm = Realm.getInstance(configuration)
        realm.close()
        true

    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
}
