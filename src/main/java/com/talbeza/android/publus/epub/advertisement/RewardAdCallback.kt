package com.talbeza.android.publus.epub.advertisement

/**
 * 広告再生、リロード用コールバックインターフェース
 */
interface RewardAdCallback {
    /***
     * ローディング表示の切替
     */
    fun onPlayState(isShow: Boolean)

    /**
     * 広告のロードに失敗したことを画面に通知
     */
    fun onAdError()

    /**
     * 視聴完了後の視聴可能回数取得に失敗したことを通知
     */
    fun onRetry()

    /**
     * 視聴完了後の視聴可能回数取得に成功したことを通知
     */
    fun onFinished()

    /**
     * (起動リワード) 報酬付与後に広告が閉じられたことを通知
     */
    fun onCloseAd()

    /**
     * アナリティクス送信用の情報 (スクリーン名, コンテンツID, コンテンツタイトル)
     */
    fun getRewardInfo(): Array<String>?
}
