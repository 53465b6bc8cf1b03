/*
 * Pages a ViewPager forward on a background timer while it is both attached to a window and in the
 * started lifecycle state. The started flag remembers the lifecycle side, so whichever of attach
 * or ON_START comes second starts the timer, and either detach or ON_STOP cancels it;
 * AutoScrollTask does each tick's work.
 */
package com.brarevel.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.Timer
import androidx.viewpager.widget.ViewPager as PagerView
import touch.PagerTouchHelper
import viewsupport.AutoScrollPageListener
import viewsupport.AutoScrollTask

class AutoScrollViewPager(context: Context, attributeSet: AttributeSet?) : PagerView(context, attributeSet), LifecycleObserver {
    private val touchHelper = PagerTouchHelper(this)

    init {
        // register the page change listener
        val listener = AutoScrollPageListener(this)
        addOnPageChangeListener(listener)
    }

    /**
     * Non-null only while auto scrolling runs; startAutoScroll checks it so a second call never
     * schedules a second timer.
     */
    private var timer: Timer? = null

    private var started = false

    fun startAutoScroll() {
        if (timer != null) {
            return
        }
        timer = Timer(true)
        // Daemon timer; the first tick comes after 5 seconds, then one every 5 seconds.
        timer!!.schedule(AutoScrollTask(this), 5000L, 5000L)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (started) startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        started = true
        if (isAttachedToWindow) startAutoScroll()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        started = false
        timer?.cancel()
        timer = null
    }
}
