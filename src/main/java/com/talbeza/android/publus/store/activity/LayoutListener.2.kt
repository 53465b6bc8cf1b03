package com.talbeza.android.publus.store.activity

import android.view.ViewTreeObserver

class LayoutListener(val activity: StoreWebViewActivitySeries) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Called on each layout; it hides the menu but never restores it.
        if (StoreWebViewActivitySeries.checkKeyboardVisible(activity)) {
            StoreWebViewActivitySeries.setGlobalMenuVisible(activity, false)
        }
    }

}
