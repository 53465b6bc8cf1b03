/*
 * Completion handler for fetching product details: it passes the details to the prices mapper and
 * then calls trace().
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.cashier.entity.BookProductDetail

import org.jdeferred.DoneCallback

/**
 * 商品詳細の取得完了後に呼ばれるコールバック
 */
class SubscriptionPricesDoneCallback(
        private val favorite: StoreWebViewActivityFavorite,
        private val mapper: SubscriptionPricesMapper
): DoneCallback<List<BookProductDetail>> {

    override fun onDone(p1: List<BookProductDetail>?) {
        // A null list throws NullPointerException at the !! operator, so trace() is not reached in
        // that case.
        mapper(p1!!)
        StoreWebViewActivityFavorite.trace()
    }
}
