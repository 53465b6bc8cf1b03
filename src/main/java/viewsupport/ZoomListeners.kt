package viewsupport

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.brarevel.view.ZoomRecyclerView

/** Told of zoom gestures on a ZoomRecyclerView. */
interface OnZoomGestureListener {
    fun onZoom(scaleFactor: Float)
}

/** Pinch zoom: scales about the gesture's focus. */
class ZoomScaleListener(private val view: ZoomRecyclerView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        ZoomRecyclerView.setScaleFactorWithFocus(view, view.scaleFactor * detector.scaleFactor, detector.focusX, detector.focusY)
        return true
    }
}

/** Double tap steps the zoom init -> mid -> max -> init about the tapped point. */
class ZoomGestureListener(private val tag: Int, private val view: ZoomRecyclerView) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        val next = when {
            view.scaleFactor < view.midScaleFactor -> view.midScaleFactor
            view.scaleFactor < view.maxScaleFactor -> view.maxScaleFactor
            else -> view.initScaleFactor
        }
        ZoomRecyclerView.setScaleFactorWithFocus(view, next, e.x, e.y)
        return true
    }
}
