/*
 * A `ViewPager` that ignores swipes while `swipeLocked` is true. Each override then returns false
 * without consulting the superclass, so touches are neither handled nor intercepted and horizontal
 * scrolling is reported as impossible.
 */
package com.talbeza.android.publus.bookshelf.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A [ViewPager] that allows you to limit swipe movements.
 */
class LockableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    var swipeLocked: Boolean = false

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return !swipeLocked && super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return !swipeLocked && super.onInterceptTouchEvent(event)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return !swipeLocked && super.canScrollHorizontally(direction)
    }
}
