/*
 * Sets pendingMenuAction to 1 before asking the activity to process the pending action for its web
 * view; the tapped view is ignored.
 */
package com.talbeza.android.publus.store.activity

import android.view.View

/**
 * メニュー項目1がタップされた場合のリスナ
 */
class FavoriteBookshelfButtonListener(private val favorite: StoreWebViewActivityFavorite): View.OnClickListener {

    override fun onClick(p0: View?) {
        favorite.pendingMenuAction = 1
        favorite.requestPendingMenuAction(favorite.webView)
    }

}
