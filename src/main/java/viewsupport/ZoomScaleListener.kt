package viewsupport

import android.view.ScaleGestureDetector

import com.brarevel.view.ZoomRecyclerView

/** Pinch zoom: scales the view by each step of the pinch, around the pinch's focus. */
class ZoomScaleListener(private val view: ZoomRecyclerView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        ZoomRecyclerView.setScaleFactorWithFocus(view, view.scaleFactor * detector.scaleFactor, detector.focusX, detector.focusY)
        return true
    }
}
