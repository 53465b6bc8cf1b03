/*
 * Removes an ad view from its current parent ViewGroup so another container can add it.
 */
package com.talbeza.android.publus.epub.advertisement

import android.view.View
import android.view.ViewGroup

/**
 * 広告のビューを本のページの枠へ付け替えるための処理。ビューの親は一つだけなので、付け替える前に今の親から外す。
 */
object AdViewHelper {

    /** 枠に加える前の広告ビューを、前の枠から外す */
    fun prepareView(adView: View) {
        detachFromParent(adView)
    }

    /**
     * Does nothing if the view has no parent or its parent is not a ViewGroup.
     */
    fun detachFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
