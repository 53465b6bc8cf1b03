/*
 * Keeps one shared controller for the launch-time rewarded video: it picks the "adlime_launch"
 * entry from a server reward list, preloads its ad and shows it on demand. setRewards stores the
 * list and starts a preload unless remaining is zero or below. loadAd and the listener share the
 * loading flag, so only one load is pending at a time. showAd plays a ready ad, or else starts a
 * load and reports progress or an error through callback. When a load ends while requested is
 * true, the listener plays it through reloadAd; after a close, a granted reward goes to
 * callback.onCloseAd and a cancelled view preloads again.
 */
package com.talbeza.android.publus.epub.advertisement

import android.content.Context
import android.text.TextUtils
import com.talbeza.adlime.core.api.ad.RewardedVideoAd
import com.talbeza.adlime.core.api.listener.AdError
import com.talbeza.adlime.core.api.listener.SimpleRewardedVideoAdListener
import com.talbeza.android.publus.R
import com.talbeza.android.publus.epub.api.RewardVideo
import com.talbeza.android.sh_jojo.common.network.NetworkHelper

/**
* AdLime 起動リワード広告コントロールクラス
* Single instance カプセル化
*/
class LaunchRewardAd(private val context: Context){
    companion object {
        internal var instance: LaunchRewardAd? = null

        /**
         * The first caller's context is kept in instance; later calls return that same object and
         * ignore their argument.
         */
        fun getInstance (context: Context)  : LaunchRewardAd{
            if (instance == null) {
                instance = LaunchRewardAd (context)
            }
            return instance!!
        }
    }

    private val tag = VideoRewardAd::class.java.simpleName // ログ表示用
    var callback: RewardAdCallback? = null // 広告再生、リロード用コールバック

    var requested = false // 広告の事前ロードよりも、描画トリガーが先に来た時に広告のリロードフラグを立てる
    private var loading = false // 広告をロード中か否か (事前ロード用)
    private var rewards: List<RewardVideo>? = null // サーバーAPIから取得する広告情報リスト
    private var rewarded = false // 広告を視聴完了しインセンティブを付与する旨のコールバックが (1回でもコールバックさえしていれば trueになる)
    private var notificationCount: Int? = 0  // 視聴可能回数 (通知表示用)
    private var adId = "" // 広告を表示する広告ID
    /**
     * An empty id leaves the previous value, so once set, adId never goes back to empty.
     */
    private fun setAdId(id:String) {
        if (!TextUtils.isEmpty(id)) {
            adId = id
        }
    }

    fun hasAdId() : Boolean {
        return !TextUtils.isEmpty(adId)
    }

    /**
     * 広告を表示する報酬情報リストをセット &
     * AdLimeを使った、動画広告のロード処理
     */
    fun setRewards(r: List<RewardVideo>?) {
        rewards = r
        val reward = findReward("adlime_launch") ?: return
        // A null remaining counts as unlimited: remaining 0 or -1 skips the preload, while 3 or
        // null goes on to loadAd.
        if (reward.remaining !=null && reward.remaining!! <= 0) return
        // check remainingReward !== null and remainingReward <= 0
        loadAd()
    }

    /**
     * 広告を表示する報酬の広告idを取得する処理 &
     * 広告トリガーや最大クライアントバージョンをチェックし、広告itemを返す
     */
    fun findReward(triggerType: String): RewardVideo? {
        // find returns the first entry with that trigger type, so a later duplicate is never used;
        // a null list gives null.
        val r = rewards?.find { it.triggerType == triggerType }
        // このクライアントのバージョンが最大クライアントバージョン以下の場合のみ有効
        if (r != null && 20 <= r.maxClientVersion) {
            return r
        }
        return null
    }

    /**
     * 広告をロードする処理 (AdLimeを使った動画広告のロード処理 or 再ロード処理)
     * 広告設定済みの報酬がない場合は処理をスキップ
     * 既にロード中の場合は動画広告のロード処理はスキップ
     * ネットワーク接続なし or adId無しの場合は、動画広告のロード処理はスキップ
     */
    fun loadAd(){
        // A missing reward returns silently. The listener is not called; showAd reports onAdError
        // itself when no load is running.
        val reward = findReward("adlime_launch") ?: return
        if (!loading) {
            // Readiness is checked against the stored adId, which is still empty until a first
            // load has set it.
            if (!RewardedVideoAdManager.getInstance(context).isRewardedVideoReady(adId)) {
                val id = reward.advertisementId.orEmpty()
                if (NetworkHelper.isNetworkAvailable(context) && id.isNotEmpty()) {
                    setAdId(id)
                    // Set before the request so that another loadAd call is ignored while this one
                    // is pending. onAdLoaded, onAdFailedToLoad and onVideoCompleted clear it.
                    loading = true
                    RewardedVideoAdManager.getInstance(context).loadRewardedVideo(adId, adListener)
                }
            }
        }
    }

    /**
     * 広告を表示する処理
     */
    fun showAd(){
        if (RewardedVideoAdManager.getInstance(context).isRewardedVideoReady(adId)) {
            RewardedVideoAdManager.getInstance(context).showRewardedVideo(adId, adListener)
            return
        }
        if (NetworkHelper.isNetworkAvailable(context)) {
            loadAd()
            // loading is true here only if a request is pending, started now or earlier. If loadAd
            // returned early because there is no reward or no id, control falls through to the
            // error path.
            if (loading) {
                callback?.onPlayState(true)
                return
            }
        }
        callback?.onPlayState(false)
        callback?.onAdError()
    }

    /**
     * WebViewのURLが起動リワード用URLか判定する
     */
    fun handleUrl(url: String?): Boolean {
        // The match is a case-insensitive substring test, and a null url gives false. It only
        // classifies the URL and starts no playback.
        val playVideoRewardURL = context.getString(R.string.url_play_video_reward_launch)
        if (url?.contains(playVideoRewardURL, true) == true) {
            return true
        }
        return false
    }

    /**
     * 広告を表示する処理 (広告ロードが終わったあとの広告再ロード処理)
     * 広告がロード中でなく、既にロードされている場合はそのまま再生
     */
    fun reloadAd() {
        // An ad that is already loaded and not being reloaded is played at once; any other state
        // goes through showAd's load-or-error logic.
        if (!loading && RewardedVideoAdManager.getInstance(context).isRewardedVideoReady(adId)) {
            RewardedVideoAdManager.getInstance(context).showRewardedVideo(adId, adListener)
        } else {
            showAd()
        }
    }

    /**
     * 広告コールバック
     */
    private val adListener = object : SimpleRewardedVideoAdListener() {

        /**
         * ローディングUI切替
         * ・広告を読み込みが完了したタイミング
         */
        override fun onAdLoaded() {
            // loading is cleared first so that reloadAd sees the finished load and shows the ad.
            // With requested false, the ad stays preloaded only.
            loading = false
            if (requested) {
                callback?.onPlayState(false)
                reloadAd()
            }
        }

        /**
         *  ローディングUI切替 & ネットワークエラーUI切替
         *  ・広告を読み込みが失敗したタイミング
         */
        override fun onAdFailedToLoad(adError: AdError) {
            // A failed preload with no pending request stays silent; the screen hears of it only
            // when requested is true.
            loading = false
            if (requested) {
                callback?.onPlayState(false)
                callback?.onAdError()
            }
        }

        /**
         * 広告ロード済みフラグを isAdReady: requested false にセット
         */
        override fun onAdShown() {
            // Clearing requested stops a later load completion from replaying the ad on its own.
            requested = false
        }

        /**
         * 広告視聴完了 & 広告再ロード & コールバック
         */
        override fun onAdClosed() {
            // 視聴完了していたら、コールバック
            if (rewarded) {
                // Reset before notifying, so the next close without a reward takes the reload path
                // instead.
                rewarded = false
                callback?.onCloseAd()
                return
            }

            // 視聴キャンセル時は広告を再ロード
            findReward("adlime_launch")?.let { reward ->
                if (reward.remaining == null || reward.remaining!! > 0) {
                    loadAd()
                }
            }
        }

        /**
        * 動画視聴完了
        * ロード状態管理
        */
        override fun onVideoCompleted() {
            // Clears the load state so that reloadAd and loadAd no longer treat a load as pending.
            loading = false
        }

        /**
         * 動画視聴開始
         */
        override fun onVideoStarted() {
            // not use
        }

        /*
         * 報酬付与
         * フラグ切替
         */
        override fun onRewarded(rewardItem: RewardedVideoAd.RewardItem?) {
            // Read and reset in onAdClosed, which decides between onCloseAd and a reload.
            rewarded = true
        }

        /**
         * 報酬付与失敗
         * フラグ切替
         */
        override fun onRewardFailed() {
            rewarded = false
        }

        override fun onAdClicked() {
            // not use
        }
    }
}
