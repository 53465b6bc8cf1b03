/*
 * A vertical RecyclerView that can be zoomed and panned. Drawing translates the canvas by offsetX
 * and offsetY and scales it by scaleFactor. dispatchTouchEvent maps each touch into that scaled
 * content space and transformEvent maps it back, so the gesture detectors and the list's own
 * scrolling see screen positions. The built-in layout manager divides vertical scroll by the
 * scale, turns scroll the list cannot use at its ends into vertical panning, and treats horizontal
 * scroll as panning only. setScaleFactorWithFocus zooms around a point and keeps the offsets
 * clamped.
 */
package com.brarevel.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import viewsupport.OnZoomGestureListener
import viewsupport.ZoomGestureListener
import viewsupport.ZoomScaleListener

class ZoomRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    private val scaleDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetector

    var scaleFactor: Float = 0f
    var initScaleFactor: Float = 1.0f

    /**
     * Computed once from the starting initScaleFactor; changing initScaleFactor later does not
     * update them.
     */
    var midScaleFactor: Float = initScaleFactor * 2
    var maxScaleFactor: Float = initScaleFactor * 4

    /**
     * Scale of the previous focused zoom, used as the ratio base in setScaleFactorWithFocus;
     * starts at 0 and is treated as 1 there.
     */
    private var prevScale = 0f

    private var offsetX = 0f
    private var offsetY = 0f
    private var multiTouch = false
    private var edgeReached = false
    private var lastAction = MotionEvent.ACTION_CANCEL

    private var overscrolled = false

    var onGestureListener: OnZoomGestureListener?
        get() = null
        set(value) {}

    init {
        // Calls the superclass setter directly, because this class's override throws.
        super.setLayoutManager(SupportLinearLayoutManager())

        scaleFactor = initScaleFactor

        scaleDetector = ScaleGestureDetector(context, ZoomScaleListener(this))
        gestureDetector = GestureDetector(context, ZoomGestureListener(0, this))

        overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun setScaleFactorWithoutFocus(scaleFactor: Float) {
        // Clamps to the range from initScaleFactor to maxScaleFactor without touching the offsets.
        this.scaleFactor = Math.max(initScaleFactor, Math.min(scaleFactor, maxScaleFactor))
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // At scale 1 both offsets become 0, so any leftover pan is dropped once zoom is back to
        // normal.
        if (scaleFactor == 1f) {
            offsetX = (-(scaleFactor - 1) * width).let { if (0f < it) it else 0f }
            offsetY = (-(scaleFactor - 1) * height).let { if (0f < it) it else 0f }
        }
        canvas.translate(offsetX, offsetY)
        // Translate before scale, so a content point x is drawn at offsetX plus x times
        // scaleFactor.
        canvas.scale(scaleFactor, scaleFactor)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val pointer = MotionEvent.obtain(ev)
        // Inverse of the drawing transform: with scale 2 and offsetX -100, a touch at screen x 300
        // lands at content x 200.
        pointer.setLocation((pointer.x - offsetX) / scaleFactor, (pointer.y - offsetY) / scaleFactor)
        val result = super.dispatchTouchEvent(pointer)
        pointer.recycle()
        return result
    }

    fun transformEvent(ev: MotionEvent): MotionEvent {
        val pointer = MotionEvent.obtain(ev)
        // Forward transform, undoing dispatchTouchEvent's mapping: with the numbers above, content
        // x 200 goes back to screen x 300.
        pointer.setLocation(pointer.x * scaleFactor + offsetX, pointer.y * scaleFactor + offsetY)
        return pointer
    }

    fun resetZoom() {
        // For a scale of 1 or more these expressions are never positive, so both offsets end at 0
        // before the scale returns to initScaleFactor.
        offsetX = (-(scaleFactor - 1) * width).let { if (0f < it) it else 0f }
        offsetY = (-(scaleFactor - 1) * height).let { if (0f < it) it else 0f }
        setScaleFactorWithoutFocus(initScaleFactor)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val pointer = transformEvent(e)
        val result = super.onInterceptTouchEvent(pointer)
        pointer.recycle()
        return result
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Once a second pointer appears, the list's own scrolling is skipped until ACTION_UP so a
        // pinch does not also scroll.
        if (e.pointerCount >= 2) {
            multiTouch = true
        }
        val pointer = transformEvent(e)
        // A gesture the gesture detector handles is passed neither to the scale detector nor to
        // the list.
        if (gestureDetector.onTouchEvent(pointer)) {
            pointer.recycle()
            return true
        }
        scaleDetector.onTouchEvent(pointer)
        lastAction = e.actionMasked
        if (e.actionMasked == MotionEvent.ACTION_UP) {
            multiTouch = false
            if (edgeReached && !overscrolled) edgeReached = false
            overscrolled = false
            edgeReached = false
        }
        if (!multiTouch) super.onTouchEvent(pointer)
        pointer.recycle()
        return true
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        throw Exception("LayoutManager cannot set")
    }

    inner class SupportLinearLayoutManager : ZoomLinerLayoutManager(VERTICAL) {
        override fun scrollVerticallyBy(dy: Int, recycler: Recycler, state: State): Int {
            if (dy < 0) {
                overscrolled = true
            }

            // Screen pixels become content pixels: at scale 2 a dy of 100 asks the list to scroll
            // 50.
            val deltaY = (dy / scaleFactor).toInt()
            val delta = super.scrollVerticallyBy(deltaY, recycler, state)

            // The list scrolled less than asked, so it hit an end; the leftover, scaled back to
            // screen pixels, pans offsetY within the range from -(scaleFactor - 1) * height to 0.
            val isVerticalEdge = Math.abs(delta) < Math.abs(deltaY)
            if (isVerticalEdge) {
                val value = -(deltaY - delta) * scaleFactor
                var newOffsetY = offsetY + value
                if (newOffsetY > 0f) {
                    newOffsetY = 0f
                } else {
                    val minY = -(scaleFactor - 1) * height
                    if (newOffsetY < minY) {
                        newOffsetY = minY
                    }
                }
                val offsetDelta = newOffsetY - offsetY
                offsetY = newOffsetY
                invalidate()
                if (Math.abs(offsetDelta.toInt()) < Math.abs(value.toInt())) {
                    // Reports only what was used: at scale 2 with dy 100 and height 1000, the list
                    // moves 20 of 50, and the 60 pixel pan from offsetY -980 is clamped at -1000,
                    // moving 20, so 2 * 20 - (-20) = 60 is returned.
                    val returnY = (scaleFactor * delta - offsetDelta).toInt()
                    if (lastAction == MotionEvent.ACTION_MOVE && dy > 0) {
                        edgeReached = true
                    }
                    return returnY
                }
            } else if (delta != deltaY) {
                return (delta * scaleFactor).toInt()
            }
            // Reached when the list took the whole scroll or the pan was not clamped, so all of dy
            // counts as used.
            return dy
        }

        override fun scrollHorizontallyBy(dx: Int, recycler: Recycler?, state: State?): Int {
            // Nothing scrolls the list sideways; dx only pans offsetX between -(scaleFactor - 1) *
            // width and 0, so at scale 1 nothing moves and 0 is returned.
            var newOffsetX = offsetX + -dx.toFloat()

            if (newOffsetX > 0f) {
                newOffsetX = 0f
            } else {
                val maxX = -(scaleFactor - 1) * width
                if (newOffsetX < maxX) {
                    newOffsetX = maxX
                }
            }
            val delta = newOffsetX - offsetX
            offsetX = newOffsetX
            invalidate()

            return -(delta.toInt())
        }

        override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: State?, position: Int) {
            // Zoom resets before the jump so the target is shown unscaled.
            resetZoom()
            super.smoothScrollToPosition(recyclerView, state, position)
        }

        override fun scrollToPosition(position: Int) {
            resetZoom()
            super.scrollToPosition(position)
        }
    }

    companion object {
        const val INITIAL_SCROLL = 0

        // Zooms to the given scale while keeping the focus point in place.
        @JvmStatic
        fun setScaleFactorWithFocus(view: ZoomRecyclerView, scaleFactor: Float, focusX: Float, focusY: Float) {
            view.scaleFactor = Math.max(view.initScaleFactor, Math.min(scaleFactor, view.maxScaleFactor))
            // prevScale starts at 0, and a value below 1 would distort the ratio below, so it is
            // raised to 1 first.
            if (view.prevScale < 1f) {
                view.prevScale = 1f
            }
            // Keeps the content under the focus point still: focusX 500, offsetX 0, prevScale 1
            // and new scale 2 give 500 - 500 * 2 = -500, inside the limit of -1080 for a 1080
            // pixel wide view.
            var newOffsetX = focusX - (focusX - view.offsetX) * view.scaleFactor / view.prevScale
            if (newOffsetX > 0f) {
                newOffsetX = 0f
            } else {
                val minX = -((view.scaleFactor - 1f) * view.width)
                if (newOffsetX < minX) {
                    newOffsetX = minX
                }
            }
            view.offsetX = newOffsetX
            val movedOffsetY = focusY - (focusY - view.offsetY) * view.scaleFactor / view.prevScale
            var newOffsetY = 0f
            // Same clamp as for x, written inverted: above 0 gives 0, below -(scaleFactor - 1) *
            // height gives that limit, anything else keeps the moved offset.
            if (!(movedOffsetY > 0f)) {
                newOffsetY = -((view.scaleFactor - 1f) * view.height)
                if (!(movedOffsetY < newOffsetY)) {
                    newOffsetY = movedOffsetY
                }
            }
            view.offsetY = newOffsetY
            // Saved so the next call scales the offsets by the change since this one.
            view.prevScale = view.scaleFactor
            view.invalidate()
        }
    }
}
