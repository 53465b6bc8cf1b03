/*
 * Builds the request objects the reader uses, each backed by a singleton API configuration from
 * its companion getInstance, so repeated calls share one Retrofit setup. Favorites come from the
 * server or from a local Realm. The Realm store, the availability check and the clear call all
 * build their configuration the same way, from the device ID and the common key, so they reach the
 * same store while those two values stay the same.
 */
package com.talbeza.android.publus.epub.api

import android.content.Context
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.common.util.DeviceIdStore
import com.talbeza.android.ebook.common.util.RealmFiles
import com.talbeza.android.publus.epub.realm.FavoriteRealmConfigFactory
import com.talbeza.android.publus.epub.request.BookListRequest
import com.talbeza.android.publus.epub.request.ChapterRequest
import com.talbeza.android.publus.epub.request.BookmarkRequest
import com.talbeza.android.publus.epub.request.PageRangeRequest
import com.talbeza.android.publus.epub.request.SettingsRequest
import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * [ApiProvider]를 사용하는 Repository 객체들을 생성한다.
 */
object ApiFactory {

    /**
     * [PageRangeRequest] 구현체를 반환한다.
     */
    fun createEndPageRepository(): PageRangeRequest {
        return EndPageRepository(EndPageApiConfiguration.getInstance())
    }

    /**
     * [ChapterRequest] 구현체를 반환한다.
     */
    fun createCoinRepository(): ChapterRequest {
        return CoinRepository(CoinApiConfiguration.getInstance())
    }

    /**
     * When useApi is true, the server-backed repository is returned. When it is false, the
     * Realm-backed class of the same simple name from the realm package is returned instead,
     * opened with the configuration built below.
     */
    fun createFavoriteRepository(context: Context, useApi: Boolean): BookmarkRequest {
        return if (useApi) {
            FavoriteRepository(FavoriteApiConfiguration.getInstance())
        } else {
            com.talbeza.android.publus.epub.realm.FavoriteRepository(buildRealmConfiguration(context))
        }
    }

    /**
     * Returns null when useApi is false, so callers must handle a missing repository.
     */
    fun createVideoRewardRepository(useApi: Boolean): BookListRequest? {
        return if (useApi) {
            VideoRewardInfoFetcher(VideoRewardInforApiConfiguration.getInstance())
        } else {
            null
        }
    }

    /**
     * Follows the same null rule as the video reward factory. The object returned is a
     * RewardCoinRepository.
     */
    fun createOptionRepository(useApi: Boolean): SettingsRequest? {
        return if (useApi) {
            RewardCoinRepository(RewardCoinApiConfiguration.getInstance())
        } else {
            null
        }
    }

    /**
     * Opens an instance only as a probe. Any exception is printed and yields false, and the
     * finally block closes the instance whenever one was opened.
     */
    fun isRealmAvailable(context: Context): Boolean {
        var realm: Realm? = null
        return try {
            realm = Realm.getInstance(buildRealmConfiguration(context))
            realm != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            realm?.close()
        }
    }

    fun clearRealm(context: Context) {
        RealmFiles.Helper.deleteRealm(buildRealmConfiguration(context))
    }

    private fun buildRealmConfiguration(context: Context): RealmConfiguration {
        // 기기 ID 바이트 뒤에 공통 키를 이어 붙여 Realm 설정용 키로 사용한다.
        val concat = { first: ByteArray, second: ByteArray -> first + second }
        // Kotlin's toByteArray encodes the device ID as UTF-8.
        val realmKey = concat(DeviceIdStore.getDeviceId(context).toByteArray(), ServerConfig.getCommonKey())
        return FavoriteRealmConfigFactory.createConfiguration(realmKey).build()
    }
}
