package com.talbeza.android.ebook.common

import android.content.Context
import android.os.Build
import android.webkit.CookieSyncManager
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.bookshelf.BookshelfRealmTransaction
import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.ebook.common.realm.RealmConfigFactory
import com.talbeza.android.ebook.common.realm.RealmContentStore
import com.talbeza.android.ebook.common.realm.RealmTimeStore
import com.talbeza.android.ebook.common.sync.ResourceUpdateStore
import com.talbeza.android.ebook.common.sync.SyncTimeStore
import com.talbeza.android.ebook.common.util.DeviceIdStore
import com.talbeza.android.ebook.common.util.RealmFiles
import com.talbeza.android.ebook.common.webview.EbookWebViewURLParser
import com.talbeza.android.ebook.content.cancelAllDownloads
import com.talbeza.android.ebook.content.compactRealm
import com.talbeza.android.ebook.content.deleteContentDirs
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.File
import java.net.URL
import java.util.Calendar
import org.jdeferred.Promise
import org.jdeferred.android.AndroidDeferredManager
import org.jdeferred.android.DeferredAsyncTask
import org.jdeferred.impl.DeferredObject

/**
 * Class to record server configuration depending on the client.
 */
object ServerConfig {
    /**
     * The login status local id, stored by [setupApiConfiguration].
     */
    @Volatile
    var deviceId: String? = null

    /**
     * This is set only by clearAppData, to the login status local id before that id is
     * regenerated.
     */
    @Volatile
    var accountId: String? = null
        private set

    var isDebugEnabled = false

    /**
     * It is volatile so a key set on one thread is seen by the others. It stays null until
     * setCommonKey.
     */
    @Volatile
    private var commonKey: ByteArray? = null

    /**
     * This stays null until setupApiConfiguration, and createUrlParser throws before then.
     */
    private var serverUrl: URL? = null

    val clock: Clock = Clock.create()

    /**
     * Generate a Repository that takes Date and Time into account.
     */
    fun createClockedRepository(context: Context): SyncTimeStore =
            RealmTimeStore(createRealmConfiguration(context), clock)

    /**
     * Realm is used as a data source.
     */
    fun createRepository(context: Context): ResourceUpdateStore {
        // Every call builds a new configuration from the device id and the common key.
        val realmConfig = createRealmConfiguration(context)
        return RealmContentStore(realmConfig)
    }

    fun getRealmConfiguration(context: Context): RealmConfiguration {
        return createRealmConfiguration(context)
    }

    /**
     * The Realm setting uses the deviceId and the commonKey as the encryption key.
     */
    private fun createRealmConfiguration(context: Context): RealmConfiguration {
        // The device id bytes come first, then commonKey. This throws RuntimeException if
        // setCommonKey was never called. Changing either part gives another key, and the existing
        // file won't open with it.
        val commonKey = CommonKeyConcat.concat(DeviceIdStore.getDeviceId(context).toByteArray(), getCommonKey())
        return RealmConfigFactory.createConfiguration(commonKey).build()
    }

    fun getCommonKey(): ByteArray {
        return commonKey ?: throw RuntimeException("You should set commonKey via setCommonKey() method.")
    }

    /**
     * Sets the commonKey used for encryption.
     */
    fun setCommonKey(commonKey: ByteArray) {
        this.commonKey = commonKey
    }

    /**
     * Clears the app data asynchronously.
     */
    fun clearAppData(context: Context, rootDir: File): Promise<Unit, EbookException, Unit> {
        // The flag is false while the reset runs. The always handler sets it back to true on
        // success or failure.
        DeviceIdStore.setHasResettingDone(context, false)

        // Save the accountId before resetting it.
        accountId = DeviceIdStore.getLoginStatusLocalId(context)
        // The old id is saved in accountId above first, because this call replaces it.
        DeviceIdStore.generateLoginStatusLocalId(context)

        val promise = DeferredObject<Unit, EbookException, Unit>()
        AndroidDeferredManager()
                .`when`(object : DeferredAsyncTask<Void, Unit, Unit>() {
                    override fun doInBackgroundSafe(vararg params: Void?): Unit {
                        cancelAllDownloads()

                        // Pending downloads and HTTP calls are cancelled before any data is
                        // cleared.
                        ApiConfig.current().okHttpClient.dispatcher.cancelAll()
                        ApiConfig.current().fileOkHttpClient.dispatcher.cancelAll()

                        // Clear book data managed by Bookshelf
                        Realm
                                .getInstance(BookshelfHelper.createRealmConfiguration(context))
                                .use { realm ->
                                    realm.executeTransaction(BookshelfRealmTransaction)
                                }

                        compactRealm(context)

                        Realm
                                .getInstance(getRealmConfiguration(context))
                                .use { realm -> realm.executeTransaction(ClearAllTransaction) }

                        // Content directories are removed last, after both Realms are cleared.
                        deleteContentDirs(rootDir)
                    }
                })
                .done { _ ->
                    promise.resolve(Unit)
                }
                .fail { ex: Throwable ->
                    promise.reject(
                            (ex as? EbookException)
                                    ?: EbookException(ex)
                    )
                }
                .always { _, _, _ -> DeviceIdStore.setHasResettingDone(context, true) }

        // This is returned at once and settles only after the work ends. It rejects with the
        // thrown EbookException, or with one that wraps any other Throwable.
        return promise
    }

    /**
     * Set how to connect to the server and the client to connect to it.
     */
    fun setupApiConfiguration(context: Context,
                              serverUrl: URL,
                              clientId: String,
                              clientVersion: String,
                              customFields: List<Pair<String, URL>>) {
        // A setting can point the app at another server, such as the stand-in in stubs/.
        val serverUrl = System.getProperty("ebook.api.url")?.let { URL(it) } ?: serverUrl
        // store the server URL information.
        this.serverUrl = serverUrl

        /**
         * Setting the acquisition of cookies
         */
        // Device information sent by the cookie
        val osVersion = "Android ${Build.VERSION.RELEASE}"
        val deviceModel = Build.MODEL
        val deviceId: String = DeviceIdStore.getDeviceId(context)
        val ebookDeviceInfo = EbookDeviceInfo(
                clientId,
                "android",
                clientVersion,
                deviceId,
                osVersion,
                deviceModel
        )

        // Cookie setup
        // The cookie expires ten years from now.
        val afterTenYears = Calendar.getInstance()
                .apply { add(Calendar.YEAR, 10) }
                .time

        // The secure flag is set only for https server URLs. The cookie expires ten years from the
        // current time.
        val cookieConfig = DeviceInfoCookieSetting(
                serverUrl.toURI(),
                ebookDeviceInfo,
                afterTenYears,
                serverUrl.protocol == "https"
        )

        // create instance
        if (Build.VERSION.SDK_INT < 21) {
            // On API levels below 21 a CookieSyncManager instance must exist before cookies are
            // used. Later levels don't need it.
            CookieSyncManager.createInstance(context)
        }
        EbookCookieManager.initialize(context)

        // configure the cookie.
        val cookieManager = EbookCookieManager.getInstance()

        // configure cookie settings
        cookieManager.deviceInfoCookieSetting = cookieConfig
        cookieManager.putDeviceInfoCookies()

        /**
         * API setup
         */
        ApiConfig.setCurrent(
                ApiConfig(
                        /** serverUrl  */
                        serverUrl.toString(),
                        /** mClientId  */
                        clientId,
                        /** version No  */
                        clientVersion,
                        /** v parameter  */
                        "20",
                        /** agent name  */
                        osVersion,
                        /** model name  */
                        deviceModel,
                        /** cookieHandler  */
                        EbookCookieManager.getInstance(),
                        customFields)
        )

        /**
         * Store the login status local id
         */
        this.deviceId = DeviceIdStore.getLoginStatusLocalId(context)
    }

    /**
     * Create a URL parser.
     */
    fun createUrlParser(): EbookWebViewURLParser {
        // This throws if setupApiConfiguration hasn't stored a server URL yet.
        val currentServerUrl = serverUrl ?: throw IllegalStateException("setupApiConfiguration() before getServerURL()")
        return EbookWebViewURLParser(currentServerUrl)
    }

    /**
     * Returns false when opening fails, for example when no commonKey is set or the key doesn't
     * match the file.
     */
    fun isRealmAvailable(context: Context): Boolean {
        // If you fail to acquire the key, an exception will occur.
        val realm = try {
            Realm.getInstance(createRealmConfiguration(context))
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        realm?.close()
        return realm != null
    }

    /**
     * The configuration is built first, so this also throws when commonKey is unset.
     */
    fun clearRealm(context: Context) {
        RealmFiles.deleteRealm(createRealmConfiguration(context))
    }

}
