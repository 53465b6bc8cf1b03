/*
 * Connects scrolling to paging through a shared flag. The listener sets `loading` and requests a
 * page. The owner must clear the flag once the page has arrived, or no further page is requested.
 */
package com.talbeza.android.publus.bookshelf.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 一覧の末尾に近づいたら次のページを読み込ませる [RecyclerView.OnScrollListener]。
 *
 * 最後に見えている項目から [visibleThreshold] 件以内に末尾が来ると [loading] を立てて
 * [onLoadMore] を一度だけ呼ぶ。読み込みを終えた側が [loading] を false に戻すと、次の
 * スクロールで再び判定する。
 */
abstract class PaginatableOnScrollListener(var visibleThreshold: Int) : RecyclerView.OnScrollListener() {
    /**
     * Starts true, so nothing is requested until the owner clears the flag after its first load.
     */
    var loading = true

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 上へのスクロールでは読み込まない
        if (dy < 0 || loading) {
            return
        }
        // GridLayoutManager も LinearLayoutManager の一種
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val totalItemCount = layoutManager.itemCount
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // Example: with 40 items and a threshold of 5, a last visible position of 35 gives 40 >=
        // 40, so the next page is requested.
        if (lastVisible + visibleThreshold >= totalItemCount) {
            loading = true
            onLoadMore()
        }
    }
}
