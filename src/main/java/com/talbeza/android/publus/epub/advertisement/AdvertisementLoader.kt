/*
 * Asks the ad API for ad-area definitions when the network is up and applySavedVersion returns
 * false. It sorts them into the AdGeneration and AdLime ID stores and passes the reward video list
 * to VideoRewardAd and LaunchRewardAd. adsEnabled first mirrors network availability and is then
 * set by the request's result. A failed request calls loadAdUnitIds again while the network stays
 * up, up to five times. After that, or after any success, retriesExhausted stops all further
 * retries.
 */
package com.talbeza.android.publus.epub.advertisement

import android.content.Context
import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.publus.common.UpdateChecker
import com.talbeza.android.publus.epub.api.AdvertisementApiConfiguration
import com.talbeza.android.publus.epub.api.AdvertisementAreaFetcher
import com.talbeza.android.sh_jojo.common.network.NetworkHelper

class AdvertisementLoader private constructor(private var context: Context) {
    /**
     * Counts failed attempts in the current retry run and returns to 0 on success or when retrying
     * stops.
     */
    private var failureCount = 0
    /**
     * Becomes true after a success or after the fifth retry fails, and nothing shown sets it back
     * to false.
     */
    private var retriesExhausted = false
    var adsEnabled = false
        private set
    private val logTag: String = "ADVERTISEMENT"

    companion object {
        internal var instance: AdvertisementLoader? = null
        /**
         * AdvertisementLoaderのインスタンスを取得するメソッド
         *
         * @param context コンテキスト
         * @return AdvertisementLoaderのインスタンス
         */
        fun getInstance(context: Context): AdvertisementLoader {
            if (instance == null) {
                instance = AdvertisementLoader(context)
            }
            return instance!!
        }

        // ログ出力は無効化されている
        private fun logDebug(msg: String) {
        }
    }

    /**
     * apiProviderをシングルトン化してadUnitIdを取得するメソッド
     */
    fun loadAdUnitIds() {
        val isNetWorkAvailable = NetworkHelper.isNetworkAvailable(context)
        // When this returns true, no request is made and the stored IDs stay as they were.
        val isApplyer = UpdateChecker.applySavedVersion(context)
        var apiClient: AdvertisementAreaFetcher? = null
        if (isNetWorkAvailable && !isApplyer) {
            // The API configuration is built once and reused on later calls.
            if (AdvertisementApiConfiguration.advertisementApiProvider == null) {
                val config = ApiConfig.getInstance()
                AdvertisementApiConfiguration.advertisementApiProvider = AdvertisementApiConfiguration(config)
            }
            apiClient = AdvertisementAreaFetcher(
                AdvertisementApiConfiguration.advertisementApiProvider as AdvertisementApiConfiguration
            )
        }
        // This is set before the request finishes, so it reads true while a load is still pending,
        // and the callbacks below overwrite it.
        adsEnabled = isNetWorkAvailable
        if (apiClient != null) {
            apiClient.load().done { response ->
                val adGenerationIds = HashMap<String, String>()
                val mapAdLimeIds = HashMap<String, String>()
                for (area in response.advertisementAreas.orEmpty()) {
                    // Areas without an ID token are skipped.
                    val idToken = area.advertisementAreaIdToken ?: continue
                    // Type 2 areas whose token starts with adgeneration_viewer_page go to the
                    // AdGeneration map, and an area with no external token adds nothing.
                    if (area.advertisementType == 2 && idToken
                            .startsWith("adgeneration_viewer_page")
                    ) {
                        val externalAdvertisementIdToken = area.externalAdvertisementIdToken
                        if (externalAdvertisementIdToken != null) {
                            logDebug("GetID AdGeneration success " + idToken + " = " + externalAdvertisementIdToken)
                            // A repeated token overwrites the earlier value, so the last matching
                            // area in the response wins.
                            adGenerationIds[idToken] =
                                externalAdvertisementIdToken
                        }
                    } else if (area.advertisementType == 3 && idToken
                            .startsWith("adlime_viewer_page") ||
                        idToken
                            .startsWith("adlime_mix_viewer_page")
                    ) {
                        // Tokens accepted by the condition above go to the AdLime map, keyed by
                        // their own token.
                        val externalId = area.externalAdvertisementIdToken
                        if (externalId != null) {
                            logDebug("GetID AdLime success " + idToken + " = " + externalId)
                            mapAdLimeIds[idToken] = externalId
                        }
                    }
                }
                // New maps replace the stored ones, so any token missing from this response is
                // dropped rather than kept.
                AdGenerationIdStore.getInstance().adGenerationIds = adGenerationIds
                AdLimeIdStore.getInstance().adLimeIds = mapAdLimeIds
                // Both reward handlers receive the same rewardVideos list from the response.
                VideoRewardAd.getInstance(context).setRewards(response.rewardVideos)
                LaunchRewardAd.getInstance(context).setRewards(response.rewardVideos)
                adsEnabled = true
                // Marks retrying as done, so a later failure in this instance does not retry.
                retriesExhausted = true
                failureCount = 0
            }.fail { error ->
                logDebug("getAdUnitId went error: $error")
                adsEnabled = false
                error.printStackTrace()
                // Retries happen only while the network is still up, and a failure while offline
                // leaves the counter unchanged.
                if (NetworkHelper.isNetworkAvailable(context)) {
                    if (!retriesExhausted) {
                        failureCount++
                        if (failureCount <= 5) {
                            // This reruns the whole load. Counter values 1 to 5 each retry, so one
                            // run sends at most six requests. A rerun that finds no network, or
                            // gets true from applySavedVersion, sends nothing and ends the chain.
                            loadAdUnitIds()
                        } else {
                            // After the sixth failed request in a row, retries stop for the rest
                            // of this instance's life.
                            retriesExhausted = true
                            failureCount = 0
                        }
                    }
                }
            }
        }
    }
}
