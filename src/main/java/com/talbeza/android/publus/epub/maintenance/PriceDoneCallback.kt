/*
 * Passes the fetched product details to priceMapLambda, then hides the fragment's progress bar.
 */
package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.ebook.cashier.entity.BookProductDetail
import org.jdeferred.DoneCallback

/**
* 通信時に価格のリストを取得したら、Mapを作成して呼び出し元に返す
 */
internal class PriceDoneCallback<D>(private val fragment: MiniStoreWebViewFragment, private val priceMapLambda: PriceMapLambda) : DoneCallback<List<BookProductDetail>> {

    override fun onDone(details: List<BookProductDetail>) {
        // The lambda runs before the progress bar is hidden and gets the list as received, even
        // when it is empty.
        priceMapLambda(details)
        // プログレスバー非表示
        fragment.hideProgressBar()
    }
}
