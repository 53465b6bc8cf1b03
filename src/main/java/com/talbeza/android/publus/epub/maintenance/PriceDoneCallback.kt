package com.talbeza.android.publus.epub.maintenance

import org.jdeferred.DoneCallback

/**
* 通信時に価格のリストを取得したら、Mapを作成して呼び出し元に返す
 */
internal class PriceDoneCallback<D>(private val fragment: MiniStoreWebViewFragment, private val priceMapLambda: PriceMapLambda) : DoneCallback<List<Content>> {

    /**
     * Prices are mapped first, and the indicator is hidden only after that conversion returns.
     */
    override fun onDone(contents: List<Content>) {
        priceMapLambda.convertToMap(contents)
        // プログレスバー非表示
        fragment.hideLoadingIndicator()
    }
}
