package com.talbeza.android.ebook.content

import android.content.Context
import android.os.Build
import android.os.Environment
import com.talbeza.android.ebook.bookshelf.ContentSortKey
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.model.Series
import com.talbeza.android.ebook.bookshelf.repository.ContentRepository
import com.talbeza.android.ebook.bookshelf.repository.FindContentCondition
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.ebook.common.util.DeviceIdStore
import com.talbeza.android.ebook.common.util.Logger
import com.talbeza.android.ebook.common.util.RealmFiles
import com.talbeza.android.ebook.content.api.ApiClient
import com.talbeza.android.ebook.content.api.ContentKey
import com.talbeza.android.ebook.content.api.LicenseFetcher
import com.talbeza.android.ebook.content.cache.CacheDirectory
import com.talbeza.android.ebook.content.cache.CachingRepository
import com.talbeza.android.ebook.content.cache.FontRepository
import com.talbeza.android.ebook.content.fetch.ContentFetcher
import com.talbeza.android.ebook.content.fetch.DefaultContentFetcher
import com.talbeza.android.ebook.content.fetch.ContentDownloadManager
import com.talbeza.android.ebook.content.loader.ContentLoader
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.realm.ContentCacheRepository
import com.talbeza.android.ebook.content.realm.ContentRealmConfigFactory
import com.talbeza.android.ebook.content.realm.ContentRealmRepository
import com.talbeza.android.ebook.content.repository.ContentCleanupTask
import com.talbeza.android.ebook.content.repository.ContentDataSource
import com.talbeza.android.ebook.content.transfer.ExternalStorageResolver
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.File
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.jdeferred.impl.DeferredObject
import org.jdeferred.Promise

private const val POOL_SIZE = 3

private val DOWNLOAD_EXECUTOR = Executors.newFixedThreadPool(POOL_SIZE)

private object RealmCloseCallback: Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.deleteAll()
    }
}

/**
 * Creates a content's downloader object.
 * @param context Context object.
 */
fun createDownloader(context: Context): ContentFetcher {
    val id = DeviceIdStore.getDeviceId(context).toByteArray() + ServerConfig.getCommonKey()
    if (ApiClient.instance == null) {
        ApiClient.instance = ApiClient(ApiConfig.getInstance())
    }
    val api = ApiClient.instance as ApiClient
    val apiClient = ContentKey(id).let { LicenseFetcher(api, it, ServerConfig.createClockedRepository(context)) }
    val repository = openRealmRepository(context)
    return DefaultContentFetcher(apiClient, repository, ServerConfig.clock)
}

/**
 * Opens realm data store.
 * @param context Context object.
 */
fun openRealmRepository(context: Context): ContentDataSource {
    return openRealm(context).let { ContentRealmRepository(it) }
}

/**
 * Performs a process as with a [ContentDataSource]. A [CachingRepository] will be used instead of [repository].
 * @param repository Content data store.
 * @param root Root of cache directory.
 * @param fn Function that is called with a [CachingRepository].
 */
fun <T> withFileRepository(repository: ContentDataSource, root: File, fn: (store: ContentDataSource) -> T): T {
    val store = CachingRepository(repository, root)
    return fn(store)
}

/**
 * Finds the specified content.
 * @param context Context object.
 * @param id Content ID.
 */
fun findContent(context: Context, id: Long): ContentBody? {
    return try {
        val store = openRealmRepository(context)
        store.getContent(id)
    } catch (e: EbookException) { null }
}

/**
 * Pairs with contents.
 * @param context Context object.
 * @param items Contents.
 */
fun pairWithContents(context: Context, items: List<Content>): List<Pair<Content, ContentBody?>> {
    val repository = openRealmRepository(context)
    return items.zip(repository.getByIds(items.map { it.id }))
}

/**
 * Deletes the sample content directory. This function works asynchronously.
 */
fun deleteContentDirAsync(root: File): Promise<Unit, EbookException, Unit> {
    val deferred = DeferredObject<Unit, EbookException, Unit>()

    org.jdeferred.android.AndroidDeferredManager(DOWNLOAD_EXECUTOR)
            .`when`(Callable<Unit> {
                val dir = CacheDirectory(root)
                val sampleDir = ContentDirectory.DirectoryPaths.getSampleDir(dir.root)
                if(sampleDir.exists()) {
                    sampleDir.deleteRecursively()
                }
            })
            .done { deferred.resolve(it) }
            .fail { deferred.reject(EbookException(it)) }

    return deferred
}

/**
 * Removes plural contents. This function works asynchronously.
 * @param context Context object.
 * @param root Root of cache directory.
 * @param ids Content IDs to be deleted.
 */
fun removeContentsAsync(context: Context, root: File, ids: List<Long>): Promise<Unit, EbookException, Unit> {
    val deferred = DeferredObject<Unit, EbookException, Unit>()
    DOWNLOAD_EXECUTOR.submit {
        try {
            val store = openRealmRepository(context)
            withFileRepository(store, root) { it.deleteByIds(ids) }
            deferred.resolve(Unit)
        } catch(ex: EbookException) {
            deferred.reject(ex)
        }
    }
    return deferred
}

/**
 * Removes a shelf's contents of a series. This function works asynchronously.
 * @param context Context object.
 * @param root Root of cache directory.
 * @param repository Content data store.
 * @param series Series whose contents are to be deleted.
 */
fun removeBookshelfContentsAsync(context: Context, root: File, repository: ContentRepository, series: List<Series>): Promise<Unit, EbookException, Unit> {
    val deferred = DeferredObject<Unit, EbookException, Unit>()
    DOWNLOAD_EXECUTOR.submit {
        try {
            val store = openRealmRepository(context)
            series.forEach {
                val condition = FindContentCondition(seriesId = it.id, sortKey = ContentSortKey.BY_LAST_READ_AT)
                val contents = repository.findContents(condition)
                withFileRepository(store, root) { s -> s.deleteByIds(contents.entities.map { x -> x.id }) }
            }
            deferred.resolve(Unit)
        } catch(ex: EbookException) {
            deferred.reject(ex)
        }
    }
    return deferred
}

/**
 * Updates a content's download satus.
 * @param context Context object.
 * @param id Content ID.
 */
fun refreshDownloadStatus(context: Context, id: Long): ContentBody? {
    val store = openRealmRepository(context)
    val content = try { store.getContent(id) } catch(e: EbookException) { null } ?: return null
    content.contentDownloadStatus = content.files
            .fold(true) { state, next -> state && next.downloaded }
            .let {
                if (!it) {
                    ContentDownloadStatus.UNDOWNLOADED
                } else {
                    ContentDownloadStatus.FINISHED
                }
            }

    store.insert(content)
    return content
}

/**
 * Deletes the sample and full content directories.
 */
fun deleteContentDirs(root: File) {
    val dir = CacheDirectory(root)

    try {
        val sampleDir = ContentDirectory.DirectoryPaths.getSampleDir(dir.root)
        if(sampleDir.exists()) {
            sampleDir.deleteRecursively()
        }

        val contentsDir = ContentDirectory.DirectoryPaths.getFullDir(dir.root)
        if(contentsDir.exists()) {
            contentsDir.deleteRecursively()
        }
    } catch (e: IOException) {
        throw EbookException(e)
    }
}

/**
 * Stops the all download tasks.
 */
fun cancelAllDownloads() {
    ContentDownloadManager.instance.apply {
        Logger.log(this, "cancel all download tasks.")
        downloads.forEach { (_, task) -> task.cancel() }
        downloads = LinkedHashMap()
    }
}

/**
 * Creates a content store object.
 * @param context Context object.
 */
fun createContentStore(context: Context): ContentCleanupTask = FontRepository(context, ApiConfig.getInstance())

/**
 * Returns the full contents directory under [root].
 */
fun getFullContentDir(root: File) = ContentDirectory.DirectoryPaths.getFullDir(root)

/**
 * Returns the first removable external storage's files directory, or null if there is none.
 * @param context Context object.
 */
fun getExternalStorageDir(context: Context): File? {
    val storages =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ExternalStorageResolver(context).getExternalFilesDirs()
            } else {
                context.getExternalFilesDirs(null)
                        .filterNotNull()
                        .filter { Environment.isExternalStorageRemovable(it) }
            }

    return storages.firstOrNull()
}

/**
 * Calculate the all content's size of the device.
 * @param context Context object.
 */
fun calculateTotalSize(context: Context): Long {
    val store = openRealmRepository(context)
    return store.iteratePages(100)
            .map {
                it.entities
                        .map {
                            it.files.filter { it.downloaded }.map { it.size.toLong() }.sum()
                        }.sum()
            }.sum()
}

fun createContentManager(context: Context): ContentLoader = ContentLoader(context, ContentCacheRepository(openRealm(context)))

/**
 * Checks a Realm datastore is available.
 * @param context Context object.
 * @return If true, the Realm data store is not broke.
 */
fun isRealmAvailable(context: Context): Boolean {
    val realm: Realm?
    try {
        realm = Realm.getInstance(openRealm(context))
    } catch(e: Exception) {
        e.printStackTrace()
        return false
    }
    realm?.close()
    return realm != null
}

/**
 * Deletes a realm database file.
 */
fun clearRealmData(context: Context) {
    RealmFiles.deleteRealm(openRealm(context))
}

/**
 * Opens the content Realm, passes [RealmCloseCallback] to it and closes it again.
 */
fun compactRealm(context: Context) {
    Realm.getInstance(openRealm(context)).use {
        it.executeTransaction(RealmCloseCallback)
    }
}

private fun openRealm(context: Context): RealmConfiguration {
    val id = DeviceIdStore.getDeviceId(context).toByteArray() + ServerConfig.getCommonKey()
    return ContentRealmConfigFactory
            .createConfiguration(id)
            .build()
}
