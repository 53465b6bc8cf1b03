/*
 * WebView for ad content that consumes long-presses and tracks over-scroll at its edges. When
 * onOverScrolled reports clamping, onTouchEvent stops consuming events until a new ACTION_DOWN or
 * a multi-touch gesture clears the flag.
 */
package com.talbeza.android.publus.epub.advertisement

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

class CustomAdWebView : WebView, View.OnLongClickListener {

    constructor(context: Context) : super(context) {
        setOnLongClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnLongClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setOnLongClickListener(this)
    }

    private val TAG: String = this.javaClass.simpleName

    /**
     * Time of the first touch event after an over-scroll; 0 means no timing is active.
     */
    private var touchStartTime: Long = 0
    private var overScrolled: Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        TAG
        "onTouchEvent() action = ${ev.action}"
        // Any event within 10 ms of touchStartTime is refused before reaching the WebView.
        if (Math.abs(ev.eventTime - touchStartTime) < 10L) {
            return false
        }

        if (overScrolled && touchStartTime == 0L) {
            touchStartTime = ev.eventTime
        }

        if (overScrolled && ev.action == MotionEvent.ACTION_DOWN) {
            overScrolled = false
        }

        if (ev.pointerCount >= 2) {
            overScrolled = false
        }

        super.onTouchEvent(ev)

        // Returning false reports the event as unconsumed.
        if (overScrolled) {
            // The event is not consumed while over-scrolled.
            return false
        }

        touchStartTime = 0
        return true
    }

    /**
     * Clamping on either axis marks the edge as reached and restarts timing.
     */
    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        TAG
        "ev.onOverScrolled() scrollX = $scrollX, scrollY = $scrollY, clampedX = $clampedX, clampedY = $clampedY"
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        if (clampedX || clampedY) {
            overScrolled = true
            touchStartTime = 0L
        } else {
            overScrolled = false
        }
    }

    /**
     * Returning true marks every long-press as handled.
     */
    override fun onLongClick(v: View?): Boolean {
        return true
    }
}
