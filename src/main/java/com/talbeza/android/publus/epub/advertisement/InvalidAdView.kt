/*
 * A frame view that holds the advertisment_invalid layout as its only child, inflated when the
 * view is built.
 */
package com.talbeza.android.publus.epub.advertisement

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talbeza.android.publus.R

class InvalidAdView(context: Activity) : FrameLayout(context) {
    fun inflateLayout() {
        var view = LayoutInflater.from(context).inflate(R.layout.advertisment_invalid, null, false)
        // Clearing first keeps repeated calls from stacking copies of the layout.
        this.removeAllViews()
        this.addView(view)
    }
    init {
        inflateLayout()
    }
}
