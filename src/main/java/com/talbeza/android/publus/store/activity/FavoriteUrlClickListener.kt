/*
 * On any click, loads the FAVORITE URL, which AppURLs builds from the activity, into the
 * activity's main web view.
 */
package com.talbeza.android.publus.store.activity

import android.view.View

import com.talbeza.android.publus.common.AppURLs

class FavoriteUrlClickListener(
        private val favorite: StoreWebViewActivityFavorite
): View.OnClickListener {

    override fun onClick(p0: View?) {
        favorite.webView.loadUrl(AppURLs.WebView.FAVORITE.getURL(favorite).toString())
    }
}
