package viewsupport

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector

import com.brarevel.view.ZoomRecyclerView

/** The type of ZoomRecyclerView.onGestureListener, which always reads null. */
interface OnZoomGestureListener

/** Pinch zoom: scales the view by each step of the pinch, around the pinch's focus. */
class ZoomScaleListener(private val view: ZoomRecyclerView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        ZoomRecyclerView.setScaleFactorWithFocus(view, view.scaleFactor * detector.scaleFactor, detector.focusX, detector.focusY)
        return true
    }
}

/** A double tap steps the zoom from the initial scale to the middle one, then the maximum, then back. */
class ZoomGestureListener(@Suppress("UNUSED_PARAMETER") flags: Int, private val view: ZoomRecyclerView) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        when {
            view.scaleFactor < view.midScaleFactor -> ZoomRecyclerView.setScaleFactorWithFocus(view, view.midScaleFactor, e.x, e.y)
            view.scaleFactor < view.maxScaleFactor -> ZoomRecyclerView.setScaleFactorWithFocus(view, view.maxScaleFactor, e.x, e.y)
            else -> ZoomRecyclerView.setScaleFactorWithFocus(view, view.initScaleFactor, e.x, e.y)
        }
        return true
    }
}
