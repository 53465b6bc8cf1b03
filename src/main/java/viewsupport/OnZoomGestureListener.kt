package viewsupport

/** The type of ZoomRecyclerView.onGestureListener, which always reads null. */
interface OnZoomGestureListener
