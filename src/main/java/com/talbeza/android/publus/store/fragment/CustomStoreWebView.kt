/*
 * A WebView that turns a downward drag at the page top into pull callbacks and reports the scroll
 * direction at the end of each drag. onOverScrolled sets pulling once the page is clamped at its
 * top. onTouchEvent then sends GestureListener.onPull a clamped displacement and an alpha on each
 * move, and on release either calls onPullRelease or animates the pull back to zero through
 * PullAnimationListener. onScrollChanged records the direction, which the touch handler reports
 * once per drag, and ACTION_DOWN resets the pull and cancels a running return animation.
 */
package com.talbeza.android.publus.store.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class CustomStoreWebView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int = 0)
: WebView(context, attrs, defStyle) {

    private val logTag = javaClass.simpleName

    private var startY: Float = 0f
    /**
     * Cleared only on ACTION_DOWN or ACTION_POINTER_DOWN; while true, every touch event is
     * consumed.
     */
    private var pulling: Boolean = false
    private var overScrollTime: Long = 0

    private val pullLimit: Float = 200f
    private val maxPullDp: Float = 100f
    private val releaseThreshold: Float = pullLimit + maxPullDp
    private val maxAlpha: Int = 255
    private val animDuration: Long = 200

    private var animator: ValueAnimator? = null

    private var scrolled: Boolean = false
    private var scrolledDown: Boolean = false

    var gestureListener: GestureListener? = null

    /**
     * False from a page's start until it has finished (and stays false on a slot game page); only
     * a ready page can be asked by script whether it may be left.
     */
    var isReady: Boolean = false

    /**
     * Holds the previous event's action, -1 before the first touch, so the handler can tell a drag
     * that ends from a plain tap.
     */
    var lastWebViewTouchEvent: Int = -1

    /**
     * Gates only the listener calls; the pulling state is still tracked, and touches are still
     * consumed, while it is false.
     */
    var pullEnabled = true

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        if (clampedY && scrollY == 0) {
            pulling = true
            overScrollTime = 0
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        scrolled = true

        scrolledDown = t > oldt

        super.onScrollChanged(l, t, oldl, oldt)
    }

    fun setWebViewScroll(value: Boolean) {
        scrolled = value
    }

    fun setWebViewScrollDown(value: Boolean) {
        scrolledDown = value
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        if(event != null ) {

            var action = event.action
            // A scroll is reported once, when a move is followed by a lift; scrolled then stays
            // false until onScrollChanged runs again.
            if( lastWebViewTouchEvent == MotionEvent.ACTION_MOVE && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) ) {
                if( scrolled ) {
                    if( scrolledDown ) {
                        gestureListener?.onScrollDown()
                    } else {
                        gestureListener?.onScrollUp()
                    }

                    scrolled = false
                }
            } else if( lastWebViewTouchEvent == MotionEvent.ACTION_UP || lastWebViewTouchEvent == MotionEvent.ACTION_POINTER_UP) {
                scrolled = false
            }

            lastWebViewTouchEvent = action
        }


        if (event != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                if (pullEnabled) {
                    // A -1 in all three arguments is sent on every lift and press, whether or not
                    // a pull is active.
                    gestureListener?.onPull(-1f, -1f, -1f)
                }

                if (pullEnabled && pulling) {


                    // releaseThreshold is compared with the raw pixel drag. With density 2, a 320
                    // px drag passes 300 and calls onPullRelease; a 250 px drag is 125 dp, so it
                    // animates back from the 200 px cap; a 150 px drag animates back from 150.
                    if (event.y - startY > releaseThreshold) {
                        if (pullEnabled) {
                            gestureListener?.onPullRelease()
                        }
                    } else {
                        val displacementDp = ((event.y - startY) / resources.displayMetrics.density)
                        val yra = if (displacementDp > maxPullDp) {
                            maxPullDp * resources.displayMetrics.density
                        } else {
                            event.y - startY
                        }

                        gestureListener?.let {
                            if (animator != null) {
                                animator?.cancel()
                            }

                            // The return animation runs only when a listener is set, and it
                            // replaces any animation still running.
                            animator = ValueAnimator.ofFloat(yra, 0f)?.apply {
                                this.duration = animDuration
                                this.addUpdateListener(
                                        PullAnimationListener(
                                                it,
                                                this@CustomStoreWebView,
                                                yra))
                                this.start()
                            }
                        }
                    }
                }

                startY = 0f
            } else if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_POINTER_DOWN) {
                if (pullEnabled) {
                    gestureListener?.onPull(-1f, -1f, -1f)
                }


                pulling = false
                startY = event.y

                animator?.cancel()

            } else if (event.action == MotionEvent.ACTION_MOVE) {
                val displacementDp = ((event.y - startY) / resources.displayMetrics.density)

                if (pulling) {
                    // With density 2, max is 200 px: a 100 px drag gives yra 100 and alpha 127.5,
                    // and a drag over 200 px gives 200 and 255. Upward drags give negative values,
                    // which are passed on unchanged.
                    val max = maxPullDp * resources.displayMetrics.density
                    val yra = if (displacementDp > maxPullDp) {
                        maxPullDp * resources.displayMetrics.density
                    } else {
                        event.y - startY
                    }
                    val a = yra * maxAlpha / max

                    if (pullEnabled) {
                        gestureListener?.onPull(yra, yra, a)
                    }
                }
            }
        }

        if (pulling) {
            return true
        }

        return super.onTouchEvent(event)
    }

    /**
     * The alpha falls with the animated value, from maxAlpha at startPull down to 0. Unlike a
     * move, onPull here also gets that alpha as its second argument.
     */
    private class PullAnimationListener(
            private val listener: GestureListener,
            private val view: CustomStoreWebView,
            private val startPull: Float): ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val progress = animation.animatedValue as Float
            val a = view.maxAlpha * progress / startPull
            listener.onPull(progress, a, a)
        }
    }

    interface GestureListener {
        fun onPull(yRatio: Float, xRatio: Float, alpha: Float)
        fun onPullRelease()

        fun onScrollUp()
        fun onScrollDown()
    }
}
