/*
 * On every global layout, hides the series screen's global menu, passing false, while the soft
 * keyboard shows.
 */
package com.talbeza.android.publus.store.activity

import android.view.ViewTreeObserver

class SeriesLayoutListener(val activity: StoreWebViewActivitySeries) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (activity.isSoftKeyboardShown()) {
            activity.hideGlobalMenu(false)
        }
    }

}
