/*
 * On each global layout pass, hides the global menu whenever the activity reports that the soft
 * keyboard is shown; this listener never shows the menu again.
 */
package com.talbeza.android.publus.store.activity

import android.view.ViewTreeObserver

class KeyboardLayoutListener(
        private val favorite: StoreWebViewActivityFavorite
): ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (favorite.isSoftKeyboardShown()) {
            favorite.hideGlobalMenu(false)
        }
    }
}
