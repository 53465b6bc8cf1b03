package views

import android.view.View

/** Finds a view by id under a root (YellBonusViewerFragment's lookups). */
object ViewFinder {
    fun findChildViewById(root: View, id: Int): View? = root.findViewById(id)
}
