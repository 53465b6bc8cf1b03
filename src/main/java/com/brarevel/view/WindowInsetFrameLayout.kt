package com.brarevel.view

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * The full-screen viewers' root: every child gets the window insets (a FrameLayout stops at the
 * first child that consumes them), so the bars on top and bottom can each fit the system bars.
 */
class WindowInsetFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
        for (i in 0 until childCount) getChildAt(i).dispatchApplyWindowInsets(WindowInsets(insets))
        return insets
    }
}
