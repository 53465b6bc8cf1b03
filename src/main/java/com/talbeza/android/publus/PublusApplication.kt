package com.talbeza.android.publus

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.preference.PreferenceManagerFix
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.LruCache
import com.squareup.picasso.Picasso
import com.talbeza.adlime.core.api.AdLime
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.version.AppVersion
import com.talbeza.android.publus.common.AppURLs
import com.talbeza.android.publus.common.ClientIdProvider
import com.talbeza.android.publus.common.VersionUpIntents
import com.talbeza.android.publus.common.preference.SharedPreferencesVersionRepository
import com.talbeza.android.publus.common.util.ActivityStateTracker
import io.realm.Realm

/**
 * The e-book app's Application. At start it sets up the e-book data layer (Realm, the common key,
 * the store API with the device cookies, the version check) and the app's analytics; the outside
 * SDKs (ads, Repro) start in [initSdks], at once on later launches and after the permission step
 * ([com.talbeza.android.publus.common.activity.MigrationActivity]) on a fresh install.
 *
 * Settings: the system property `ebook.api.url` points the store API at another server (read by
 * ServerConfig); `adlime.server.url` points the ad SDK's configuration host at another server.
 * The app's own URLs stay those of [AppURLs].
 */
class PublusApplication : Application() {

    /** True while the version-up alert is up; the store pages keep their web timers running then. */
    @Volatile
    var versionUpAlertShown: Boolean = false

    override fun onCreate() {
        super.onCreate()
        instance = this

        setUpDataLayer()

        // which of the app's screens are started (the sync and the store pages ask it)
        registerActivityLifecycleCallbacks(ActivityStateTracker)

        // the image loader, with a memory cache that the app can clear
        setUpImageLoader(this)

        // Firebase's default app, from the google-services values (its push token goes to Repro)
        FirebaseApp.initializeApp(this)

        // the app's screen and event logs
        ReaderAnalytics.initialize(this)
        ReaderAnalytics.setFirebaseAnalytics(FirebaseAnalytics.getInstance(this))

        if (!isFreshInstall(this)) {
            initSdks()
        }
    }

    /**
     * The e-book data layer: Realm, the common key, the store API (its URL, client id and version,
     * and the device cookies; `ebook.api.url` may name another server) and the version check.
     */
    internal fun setUpDataLayer() {
        Realm.init(this)
        ServerConfig.setCommonKey(COMMON_KEY.toByteArray())
        ServerConfig.setupApiConfiguration(this, AppURLs.API.ROOT.getURL(this),
                ClientIdProvider.getApiClientId(this), versionName(), emptyList())
        AppVersion.loadVersionCode(this)
        AppVersion.listener = VersionListener()
    }

    /**
     * Starts the outside SDKs: the ad SDK and Repro, and the analytics user and the client version
     * cookie. Once it has run, the install is no longer fresh.
     */
    fun initSdks() {
        val adLime = AdLime.getDefault()
        System.getProperty(AD_SERVER_PROPERTY)?.let { adLime.setTestServer(it) }
        adLime.init(this, getString(R.string.adlime_app_id))

        initAnalytics(this)
        AnalyticsSetup.setupAnalyticsUser(this)
        setClientVersionCookie(this)

        preferences(this).edit().putBoolean(KEY_SDKS_INITIALIZED, true).apply()
    }

    /**
     * Opens the forced version-up alert for [latestVersion], once while it is up.
     */
    fun showVersionUpAlert(latestVersion: Int) {
        if (versionUpAlertShown) return
        versionUpAlertShown = true
        startActivity(VersionUpIntents.createVersionUpIntent(this, latestVersion, canBeLater = false))
    }

    private fun versionName(): String = try {
        packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    /**
     * The store API's version answers: a newer version that the server requires (HTTP 426) opens
     * the forced alert; a newer one that it only recommends is kept for UpdateChecker.promptUpdate.
     * Both keep the install URL that the store's page for the update opens.
     */
    private inner class VersionListener : AppVersion.VersionCallback {
        override fun onCheckStarted() {}

        override fun onNewerVersion(latestVer: Int, url: String) {
            saveInstallUrl(url)
            showVersionUpAlert(latestVer)
        }

        override fun onSameOrOlderVersion(latestVer: Int, url: String) {
            saveInstallUrl(url)
            SharedPreferencesVersionRepository(this@PublusApplication).preferences.edit()
                    .putInt(SharedPreferencesVersionRepository.Keys.RECOMMENDED_VERSION.name, latestVer)
                    .apply()
        }

        private fun saveInstallUrl(url: String) {
            if (url.isNotEmpty()) {
                PreferenceManagerFix.getDefaultSharedPreferences(this@PublusApplication).edit()
                        .putString(getInstallUrlPrefKey(), url).apply()
            }
        }
    }

    companion object {
        /** The system property that names the ad SDK's configuration host (the stand-in in stubs/). */
        const val AD_SERVER_PROPERTY = "adlime.server.url"

        private const val COMMON_KEY = "com.talbeza.android.publus.common"
        private const val PREFS_NAME = "publus_launch"
        private const val KEY_SDKS_INITIALIZED = "sdks_initialized"
        private const val KEY_LAUNCHED = "launched"
        private const val KEY_INSTALL_URL = "install_url"

        private lateinit var instance: PublusApplication

        /** Picasso's memory cache (one for the process, as Picasso's instance). */
        private var imageCache: LruCache? = null

        private fun setUpImageLoader(context: Context) {
            if (imageCache != null) return
            val cache = LruCache(context)
            try {
                Picasso.setSingletonInstance(Picasso.Builder(context).memoryCache(cache).build())
                imageCache = cache
            } catch (e: IllegalStateException) {
                // Picasso was already started in this process (Picasso.get()); it keeps its own cache
            }
        }

        /** Empties the images that Picasso keeps in memory. */
        @JvmStatic
        fun clearImageCache() {
            imageCache?.clear()
        }

        private fun preferences(context: Context) =
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        /** True until the SDKs have been started once ([initSdks]): the permission step is still ahead. */
        @JvmStatic
        fun isFreshInstall(context: Context): Boolean =
                !preferences(context).getBoolean(KEY_SDKS_INITIALIZED, false)

        /** True until [markLaunched]: the user id from the store's login page isn't synced yet. */
        @JvmStatic
        fun isFirstLaunch(): Boolean = !preferences(instance).getBoolean(KEY_LAUNCHED, false)

        @JvmStatic
        fun markLaunched() {
            preferences(instance).edit().putBoolean(KEY_LAUNCHED, true).apply()
        }

        /** The default preferences' key of the URL that the version-up alert opens. */
        @JvmStatic
        fun getInstallUrlPrefKey(): String = KEY_INSTALL_URL
    }
}
