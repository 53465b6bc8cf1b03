/*
 * Wraps its children and reports a rightward horizontal swipe to a listener while enabled.
 * onInterceptTouchEvent watches moves and, once a move goes right more than it goes vertically,
 * claims the gesture so later events reach onTouchEvent. That method checks fling speed and total
 * travel on ACTION_UP before calling the listener. Both methods feed one VelocityTracker and share
 * the down and previous points, which resetTracking clears after each gesture or cancel.
 */
package com.brarevel.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class SwipeDetector(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    private var prevX: Float? = null
    private var prevY: Float? = null
    private var downX: Float? = null
    private var downY: Float? = null
    private var velocityTracker: VelocityTracker? = null
    /**
     * Set in onInterceptTouchEvent once the gesture looks like a right swipe; from then on
     * intercept returns true and velocity samples are added in onTouchEvent instead.
     */
    private var swiping: Boolean = false

    private var swipeEnabled = false
    private var onSwipeListener: (() -> Unit)? = null

    private fun resetTracking() {
        swiping = false
        prevX = null
        downX = null
        prevY = null
        downY = null
        velocityTracker?.recycle()
        velocityTracker = null
    }

    override fun onDetachedFromWindow() {
        resetTracking()
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return false
        // While disabled, neither method tracks anything and all touches go to the children.
        if (!swipeEnabled) return false

        if (!swiping) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain()
            }
            velocityTracker?.addMovement(ev)
        }

        val currentPointX = ev.x
        val currentPointY = ev.y

        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                prevX = currentPointX
                downX = currentPointX
                prevY = currentPointY
                downY = currentPointY
            }
            MotionEvent.ACTION_MOVE -> {
                prevX?.let { prevX ->
                    prevY?.let { prevY ->
                        val xOffset = prevX - currentPointX
                        val yOffset = prevY - currentPointY
                        // The offset is previous minus current x, so a negative value means the
                        // finger moved right since the last event; it must also exceed the
                        // vertical movement.
                        if (xOffset < 0 && abs(xOffset) > abs(yOffset)) {
                            swiping = true
                        }
                    }
                }
                prevX = currentPointX
                prevY = currentPointY
            }
            MotionEvent.ACTION_CANCEL -> {
                resetTracking()
            }
        }

        return swiping
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return false
        if (!swipeEnabled) return false

        if (swiping) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain()
            }
            velocityTracker?.addMovement(ev)
        }

        val currentPointX = ev.x
        val currentPointY = ev.y

        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                velocityTracker?.let { vt ->
                    val pointerId = ev.getPointerId(0)
                    // Velocity in pixels per second, capped at the system maximum fling speed.
                    vt.computeCurrentVelocity(1000, ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat())
                    val velocityX = vt.getXVelocity(pointerId)
                    val minVelocityX = ViewConfiguration.get(context).scaledMinimumFlingVelocity
                    if (abs(velocityX) > minVelocityX) {
                        downX?.let { downX ->
                            downY?.let { downY ->
                                val xOffset = downX - currentPointX
                                val yOffset = downY - currentPointY
                                // Judged on the whole gesture from the down point: down at x 100
                                // and up at x 350 with 40 pixels of vertical drift gives an offset
                                // of -250, past the 200 pixel minimum and larger than 40, so the
                                // listener fires.
                                if (xOffset < 0 && abs(xOffset) > 200 && abs(xOffset) > abs(yOffset)) {
                                    onSwipeListener?.invoke()
                                    resetTracking()
                                    return true
                                }
                            }
                        }
                    }
                    resetTracking()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                resetTracking()
            }
        }

        // Returns false for everything except the one ACTION_UP that triggered the listener.
        return false
    }

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    fun getOnSwipeListener(): (() -> Unit)? = onSwipeListener

    fun setOnSwipeListener(listener: (() -> Unit)?) {
        onSwipeListener = listener
    }

    /**
     * While enabled, children cannot stop this layout from intercepting, since every request is
     * passed up as false.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (swipeEnabled) {
            super.requestDisallowInterceptTouchEvent(false)
        } else {
            super.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
    }
}
