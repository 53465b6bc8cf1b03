package viewsupport

import android.view.GestureDetector
import android.view.MotionEvent

import com.brarevel.view.ZoomRecyclerView

/** A double tap steps the zoom from the initial scale to the middle one, then the maximum, then back. */
class ZoomGestureListener(@Suppress("UNUSED_PARAMETER") flags: Int, private val view: ZoomRecyclerView) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        when {
            view.scaleFactor < view.midScaleFactor -> ZoomRecyclerView.setScaleFactorWithFocus(view, view.midScaleFactor, e.x, e.y)
            view.scaleFactor < view.maxScaleFactor -> ZoomRecyclerView.setScaleFactorWithFocus(view, view.maxScaleFactor, e.x, e.y)
            else -> view.resetZoom()
        }
        return true
    }
}
