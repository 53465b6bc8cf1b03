/*
 * A logo tap stores pending menu action 2 on the screen, then requests it for the web view.
 */
package com.talbeza.android.publus.store.activity

import android.view.View

/**
 * Logo click listener.
 */
internal class FavoriteLogoClickListener(private val binder: LogoClickBinder) : View.OnClickListener {
    override fun onClick(view : View) {
        binder.activity.pendingMenuAction = 2
        binder.activity.requestPendingMenuAction(binder.activity.webView)
    }
}
