/*
 * Checked on each global layout pass, so the global menu is hidden again whenever a relayout finds
 * the soft keyboard open.
 */
package com.talbeza.android.publus.store.activity

import android.view.ViewTreeObserver

internal class LayoutListener(private val activity: StoreWebViewActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    
    override fun onGlobalLayout() {
        // キーボードが道入されていればグローバルナビは非表示に
        if (activity.isSoftKeyboardShown()) {
            activity.hideGlobalMenu(false)
        }
    }
}
