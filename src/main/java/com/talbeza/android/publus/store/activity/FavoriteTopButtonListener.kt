/*
 * Sets pendingMenuAction to 10 before asking the activity to process the pending action for its
 * web view; the tapped view is ignored.
 */
package com.talbeza.android.publus.store.activity

import android.view.View

/**
 * メニュー項目10がタップされた場合のリスナ
 */
class FavoriteTopButtonListener(private val favorite: StoreWebViewActivityFavorite): View.OnClickListener {

    override fun onClick(p0: View?) {
        favorite.pendingMenuAction = 10
        favorite.requestPendingMenuAction(favorite.webView)
    }

}
