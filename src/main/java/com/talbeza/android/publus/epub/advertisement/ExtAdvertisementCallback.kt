package com.talbeza.android.publus.epub.advertisement

/**
 * 広告ビューの読み込み結果を受け取るコールバック。成功でも失敗でも、次の広告の読み込みへ進む。
 */
interface ExtAdvertisementCallback : Refreshable {

    /** AdGeneration・AdLime ミックス広告の読み込みが終わった */
    fun onAdStateChanged() = refresh()

    /** AdMob・自社広告の読み込みが終わった */
    fun onLoadFinished() = refresh()
}
