/*
 * Controls one shared rewarded video for the "adlime_reward" trigger, along with its local
 * notification and analytics events. handleUrl recognises the play URL, stores cid and pid in
 * contentId and pageId, and then either shows a ready ad or starts a load with requested set, so
 * the listener plays it once loaded. The loading and requested flags coordinate loadAd, showAd,
 * reloadAd and the listener. After a rewarded close, onAdClosed asks the server for the remaining
 * count through VideoRewardRepository, and the done and fail callbacks reload the ad and report to
 * the screen. Video start, completion and reward failure each send an analytics event built from
 * callback.getRewardInfo.
 */
package com.talbeza.android.publus.epub.advertisement

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.talbeza.adlime.core.api.ad.RewardedVideoAd
import com.talbeza.adlime.core.api.listener.AdError
import com.talbeza.adlime.core.api.listener.SimpleRewardedVideoAdListener
import com.talbeza.android.PUBLUSReaderAnalytics.FAConstants
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.publus.R
import com.talbeza.android.publus.epub.api.RewardVideo
import com.talbeza.android.publus.epub.api.VideoRewardApiConfiguration
import com.talbeza.android.publus.epub.api.VideoRewardRepository
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.sh_jojo.common.network.NetworkHelper

/**
 * 広告コントロールクラス
 * Single instance カプセル化
 */
class VideoRewardAd(val context: Context){
    companion object {
        const val contentIdKey = "content_id"
        const val dateKey = "date"
        internal var instance: VideoRewardAd? = null

        /**
         * The first caller's context is kept in instance; later calls return that same object and
         * ignore their argument.
         */
        fun getInstance (context: Context)  : VideoRewardAd{
            if (instance == null) {
                instance = VideoRewardAd (context)
            }
            return instance!!
        }

        /**
         * Returns the builder without a label; sendAnalytics adds the label and custom dimensions
         * before sending.
         */
        fun buildEventLog (screenName : String, category: String, action: String): EventLog.Builder{
            val eventLogBuilder = EventLog.Builder ()
                .setScreenName (screenName)
                .setCategory(category)
                .setAction(action)
            return eventLogBuilder
        }
    }

    var callback: RewardAdCallback? = null // 広告再生、リロード用コールバック

    var requested = false // 広告の事前ロードよりも、描画トリガーが先に来た時に広告のリロードフラグを立てる
    var contentId: Long = 0 // 広告を表示するhistoryItem.contentId
    var title: String? = null // 広告を表示するコンテンツのタイトル
    var category: String? = null // 広告のカテゴリ
    var action:  String? = null // 広告のアクション
    var pageId: Long = 0 // URLパラメータ pid の値
    private var loading = false // 広告をロード中か否か (事前ロード用)
    private var rewards: List<RewardVideo>? = null // サーバーAPIから取得する広告情報リスト
    private var rewarded = false // 広告を視聴完了しインセンティブを付与する旨のコールバックが (1回でもコールバックさえしていれば trueになる)
    private val tag = VideoRewardAd::class.java.simpleName // ログ表示用
    var selectedIndex = -1 // 広告の再生状態管理用
    /**
     * VideoRewardDoneCallback writes this from the server's remainingReward, so it can become
     * null; showNotification then displays it as 0.
     */
    var notificationCount: Int? = 0  // 視聴可能回数 (通知表示用)
    private var adId = "" // 広告を表示する広告ID

    private fun setAdId(id:String) {
        if (!TextUtils.isEmpty(id)) {
            adId = id
        }
    }

    /**
     * 広告を表示する報酬情報リストをセット &
     * AdLimeを使った、動画広告のロード処理
     */
    fun setRewards(r: List<RewardVideo>?) {
        rewards = r
        val reward = findReward("adlime_reward") ?: return
        // A null remaining counts as unlimited: remaining 0 skips the preload, while 2 or null
        // loads.
        if (reward.remaining !=null && reward.remaining!! <= 0) return
        // check remainingReward !== null and remainingReward <= 0
        loadAd()
    }

    /**
     * 広告を表示する報酬の広告idを取得する処理 &
     * 広告トリガーや最大クライアントバージョンをチェックし、広告itemを返す
     */
    fun findReward(triggerType: String): RewardVideo? {
        // find returns the first entry with that trigger type, so a duplicate trigger is never
        // reached. Entries whose maxClientVersion is below 20 are dropped.
        val r = rewards?.find { it.triggerType == triggerType}
        // このクライアントのバージョンが最大クライアントバージョン以下の場合のみ有効
        if (r != null && 20 <= r.maxClientVersion) {
            return r
        }
        return null
    }

    /**
     * 広告をロードする処理 (AdLimeを使った動画広告のロード処理 or 再ロード処理)
     * 広告設定済みの報酬がない場合は広告ロード失敗をリスナーに通知
     * 既にロード中の場合は動画広告のロード処理はスキップ
     * ネットワーク接続なし or adId無しの場合は、動画広告のロード処理はスキップ
     */
    fun loadAd(){
        val reward = findReward("adlime_reward")
        if (reward == null) {
            // The failure goes through the listener, so the screen gets onAdError only when
            // requested is already true.
            adListener.onAdFailedToLoad(AdError.INVALID_REQUEST())
            return
        }
        // adId takes the reward's id, even an empty one, before the ready check, so later
        // readiness checks follow the current reward.
        adId = reward.advertisementId.orEmpty()
        if (!loading) {
            if (!RewardedVideoAdManager.getInstance(context).isRewardedVideoReady(adId) &&
                NetworkHelper.isNetworkAvailable(context) && adId.isNotEmpty()
            ) {
                setAdId(adId)
                // Guards against a second load while one is pending; the listener clears it when
                // the load ends or the video completes.
                loading = true
                RewardedVideoAdManager.getInstance(context).loadRewardedVideo(adId, adListener)
            }
        }
    }

    /**
     * 広告の読み込み状況に関わらず広告表示可能かチェック (history再生時用)
     */
    fun isAdReady(): Boolean {
        // True only while a load is pending and playback has been asked for. The listener clears
        // loading when the load ends and requested once the ad is shown.
        return loading && requested
    }

    /**
     * 広告を表示する処理
     * 既にロードされている場合はそのまま再生
     * ネットワーク接続ありの場合は、広告をロードしてロード完了後に再生
     * ネットワーク接続なしの場合は、エラーをコールバック
     */
    fun showAd(){
        if (RewardedVideoAdManager.getInstance(context).isRewardedVideoReady(adId)) {
            RewardedVideoAdManager.getInstance(context).showRewardedVideo(adId, adListener)
            return
        }
        if (NetworkHelper.isNetworkAvailable(context)) {
            // requested is set before loadAd, because loadAd reports a missing reward to the
            // listener synchronously, and that listener reports the error only when requested is
            // true. If a load is already pending, its onAdLoaded will play the ad.
            requested = true
            callback?.onPlayState(true)
            loadAd()
            return
        }
        callback?.onPlayState(false)
        callback?.onAdError()
    }

    /**
     * WebViewのURLが動画リワード再生用URLの場合、広告処理とする
     * 広告を表示する報酬の広告idが空の場合は false を返す
     * URLパラメータの cid, pid を取得し、広告を再生 or ロードする
     */
    fun handleUrl(url: String?): Boolean {
        val playVideoRewardURL = context.getString(R.string.url_play_video_reward)
        if (url?.contains(playVideoRewardURL, true) == true) {
            // Per-request display fields are reset before any early return, so stale values never
            // carry over to the next ad.
            selectedIndex = -1
            title = null
            category = null
            action = null
            val reward = findReward("adlime_reward")
            if (reward == null) {
                callback?.onPlayState(false)
                callback?.onAdError()
                // Returns true even on error, so the caller treats the URL as consumed.
                return true
            }
            // Returns false with the fields above already cleared, leaving the URL to normal
            // handling.
            if (reward.advertisementId.isNullOrEmpty()) return false
            // A missing cid or pid gives 0, while a non-numeric value makes toLong throw
            // NumberFormatException.
            contentId =  Uri.parse(url).getQueryParameter("cid")?.toLong() ?: 0
            pageId =  Uri.parse(url).getQueryParameter("pid")?.toLong() ?: 0
            // This checks the adId stored by the last loadAd, not the reward just found.
            if (RewardedVideoAdManager.getInstance(context).isRewardedVideoReady(adId)) {
                this.reloadAd()
                return true
            }
            if (NetworkHelper.isNetworkAvailable(context)) {
                // reward is non-null here, so loadAd cannot fail synchronously, and setting
                // requested right after it still lets onAdLoaded play the ad.
                this.loadAd()
                requested = true
                callback?.onPlayState(true)
                return true
            }
            callback?.onPlayState(false)
            callback?.onAdError()
            return true
        }
        return false
    }

    /**
     * 広告を表示する処理 (広告ロードが終わったあとの広告再ロード処理)
     * 広告がロード中でなく、既にロードされている場合はそのまま再生
     */
    fun reloadAd() {
        // An ad that is already loaded and not being reloaded is played directly; any other state
        // goes through showAd.
        if (!loading && RewardedVideoAdManager.getInstance(context).isRewardedVideoReady(adId)) {
            RewardedVideoAdManager.getInstance(context).showRewardedVideo(adId, adListener)
        } else {
            showAd()
        }
    }

    /**
     * 通知表示処理
     */
    fun showNotification () {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .also { notificationManager ->
                if (notificationCount == null) {
                    // A null count is shown as 0 in the message text.
                    notificationCount = 0
                }
                val notificationChannelId = "AdLimeVideoRewardChannel"
                val notificationBuilder = NotificationCompat.Builder(context, notificationChannelId)
                    .setContentText(context.getString(R.string.adlime_local_notification_message, notificationCount))
                    .setSmallIcon(R.drawable.ic_notification_small)
                    // タップされたら通知を消す
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_HIGH)

                val notifyIntent = Intent(context, StoreWebViewActivityComics::class.java)
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
                // notification, updating it each time.
                val notifyPendingIntent = PendingIntent.getActivity(
                    context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                notificationBuilder.setContentIntent (notifyPendingIntent)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
                    val adlimeNotificationChannel = NotificationChannel(
                        notificationChannelId,
                        context.getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH
                    ).apply { // API 26以降ではNotificationChannelが必須
                        enableLights(true)
                        enableVibration(true)
                    }
                    notificationManager.createNotificationChannel(adlimeNotificationChannel)
                }
                // The fixed id 1 makes each new notification replace the previous one.
                notificationManager.notify(1, notificationBuilder.build())
            }
    }

    /**
     * アナリティクス送信共通処理
     * type 動画再生開始, 動画再生完了, 視聴キャンセル
     * id cid
     */
    fun sendAnalytics (eventLogBuilder: EventLog.Builder, id:String, contentTitle: String) {
        // The id is used as both the label and the ContentId dimension. The Reward dimension
        // carries pageId as text, so pageId 12 becomes "12".
        eventLogBuilder.setLabel (id)
        eventLogBuilder.setCustomDimensions(mapOf(
            FAConstants.CustomDimension.ContentId to id,
            FAConstants.CustomDimension.ContentTitle to contentTitle,
            FAConstants.CustomDimension.Mode to "rental",
            FAConstants.CustomDimension.Reward to pageId.toString()))
        ReaderAnalytics.send(eventLogBuilder.build())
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
            // loading is cleared first so that reloadAd sees the finished load and shows the ad;
            // with requested false, the ad just stays preloaded.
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
            // A failed load with no pending request stays silent; the screen is told only when
            // requested is true.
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
            // 視聴完了していたら、視聴可能回数を取得して回数が残っていれば再ロード
            if (rewarded) {
                // rewarded is reset first, so a later close without a reward takes the reload
                // path.
                rewarded = false
                // The loading state stays on during the lookup. VideoRewardFailCallback turns it
                // off, and VideoRewardDoneCallback reports onFinished.
                callback?.onPlayState(true)
                val lookupRepository = if (!NetworkHelper.isNetworkAvailable(context)) null
                else {
                    // The shared API configuration is created from ApiConfig.current() on first
                    // use and reused after that.
                    if (VideoRewardApiConfiguration.instance == null) {
                        val apiConfig = ApiConfig.current()
                        VideoRewardApiConfiguration.instance = VideoRewardApiConfiguration(apiConfig)
                    }
                    val apiProvider = VideoRewardApiConfiguration.instance as VideoRewardApiConfiguration
                    VideoRewardRepository(apiProvider)
                }
                // Offline, no lookup is made, and the screen gets onRetry at once.
                if (lookupRepository == null) {
                    callback?.onPlayState(false)
                    callback?.onRetry()
                    return
                }
                // pageId is narrowed to Int for the lookup, and the done callback reloads the ad
                // only while views remain.
                lookupRepository.lookup("rental", pageId.toInt(), "adlime").done(VideoRewardDoneCallback(this@VideoRewardAd))
                    .fail(VideoRewardFailCallback(this@VideoRewardAd))
                return
            }

            // 視聴キャンセル時は広告を再ロード
            findReward("adlime_reward")?.let { reward ->
                if (reward.remaining == null || reward.remaining!! > 0) {
                    loadAd()
                }
            }
        }

        /**
         * 広告視聴開始
         * アナリティクス イベント送信
         */
        override fun onVideoStarted() {
            callback?.getRewardInfo()?.let {
                // The array must hold exactly three entries: screen name, content id and title.
                // Any other size skips the event.
                if (it.size != 3) return@let
                val categoryStart = it[0]
                val idStart = it[1]
                val contentTitleStart = it[2]
                sendAnalytics(buildEventLog(categoryStart, "\u52d5\u753b\u30ea\u30ef\u30fc\u30c9", "\u52d5\u753b\u8996\u8074\u958b\u59cb"), idStart, contentTitleStart)
            }
        }

        /**
        * 動画視聴完了
        * アナリティクス イベント送信 & ロード状態管理
        */
        override fun onVideoCompleted() {
            // Clears the load state so that reloadAd and loadAd no longer treat a load as pending.
            loading = false
            callback?.getRewardInfo()?.let {
                if (it.size != 3) return@let
                val categoryStart = it[0]
                val idStart = it[1]
                val contentTitleStart = it[2]
                sendAnalytics(buildEventLog(categoryStart, "\u52d5\u753b\u30ea\u30ef\u30fc\u30c9", "\u52d5\u753b\u8996\u8074\u5b8c\u4e86_\u30a4\u30f3\u30bb\u30f3\u30c6\u30a3\u30d6\u4ed8\u4e0e"), idStart, contentTitleStart)
            }
        }

        /**
         * 報酬付与
         * フラグ切替
         */
        override fun onRewarded(rewardItem: RewardedVideoAd.RewardItem?) {
            // Read and reset in onAdClosed, which decides between a remaining-count lookup and a
            // reload.
            rewarded = true
        }

        /**
         * 報酬付与失敗
         * フラグ切替 & アナリティクス イベント送信
         */
        override fun onRewardFailed() {
            // Any earlier reward flag is cleared here, so the next close takes the reload path.
            rewarded = false
            callback?.getRewardInfo()?.let {
                if (it.size != 3) return@let
                val categoryStart = it[0]
                val idStart = it[1]
                val contentTitleStart = it[2]
                sendAnalytics(buildEventLog(categoryStart, "\u52d5\u753b\u30ea\u30ef\u30fc\u30c9", "\u8996\u8074\u30ad\u30e3\u30f3\u30bb\u30eb"), idStart, contentTitleStart)
            }
        }
        override fun onAdClicked() {
        }
    }
}
