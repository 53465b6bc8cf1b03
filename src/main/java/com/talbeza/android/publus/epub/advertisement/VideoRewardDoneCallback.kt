/*
 * Handles a successful remaining-count lookup from VideoRewardAd.onAdClosed: it stores
 * remainingReward, reloads the ad unless the count is zero or below, and reports onFinished.
 */
package com.talbeza.android.publus.epub.advertisement

import com.talbeza.android.publus.epub.api.VideoRewardResponse
import org.jdeferred.DoneCallback

/**
 * 広告再ロード & コールバック
 */
class VideoRewardDoneCallback<D> (private val ad: VideoRewardAd) : DoneCallback<D> {
    /**
     * 広告再ロード & コールバック (視聴可能回数取得成功)
     */
    override fun onDone(result: D) {
        val response = result as VideoRewardResponse
        ad.notificationCount = response.remainingReward
        // A null count counts as unlimited: 2 or null reloads, and 0 does not.
        if (ad.notificationCount != null) {
            // 視聴回数 残っている場合、広告再ロード
            if (ad.notificationCount!! > 0) {
                ad.loadAd()
            }
        } else {
            ad.loadAd()
        }
        // 視聴可能回数取得完了をコールバック
        ad.callback?.onFinished()
    }
}
