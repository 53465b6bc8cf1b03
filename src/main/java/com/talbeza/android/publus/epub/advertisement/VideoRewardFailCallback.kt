/*
 * Handles a failed remaining-count lookup by turning off VideoRewardAd's loading state and asking
 * the screen to retry.
 */
package com.talbeza.android.publus.epub.advertisement

import org.jdeferred.FailCallback

/**
 * コールバック
 * インセンティブ未付与時にネットワークエラーUI
 */
class VideoRewardFailCallback<F> (private val ad: VideoRewardAd) : FailCallback<F> {

    /**
     * コールバック (視聴可能回数取得失敗)
     */
    override fun onFail(result: F) {
        ad.callback?.onPlayState(false)
        ad.callback?.onRetry()
    }
}
