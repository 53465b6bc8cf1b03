/*
 * Base fragment for a bookshelf editor, driven by the `isEnabled` toggle. Turning it on or off
 * slides `editorView` in or out using animations loaded in `onCreateView` and shows or hides the
 * view. It then tells each child fragment that implements `BookshelfListener` about the change.
 * Leaving edit mode also re-applies the sort key on the list fragments of every
 * `BookshelfEditorFragment` in the same fragment manager. `editorView` must be assigned and
 * `onCreateView` must have run before `isEnabled` is set, or the lateinit reads throw. Subclasses
 * supply content selection handling.
 */
package com.talbeza.android.publus.bookshelf.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.publus.R
import com.talbeza.android.publus.ToggleSetting
import com.talbeza.android.publus.bookshelf.BookshelfListener
import com.talbeza.android.publus.common.ContentIdProvider

/**
 * A [Fragment] whose editor bar slides in while edit mode is on and which notifies its child fragments of mode changes.
 */
abstract class BookshelfEditorFragment : Fragment(), ToggleSetting {
    private var editMode: Boolean = false
    lateinit var editorView: ViewGroup
    lateinit var fromOutsideToBottom: Animation
    lateinit var fromBottomToOutside: Animation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        fromOutsideToBottom = AnimationUtils.loadAnimation(context, R.anim.view_bottom_in)
        fromBottomToOutside = AnimationUtils.loadAnimation(context, R.anim.view_bottom_out)
        return view
    }

    override var isEnabled: Boolean
        get() = this.editMode
        set(enabled) {
        // The animation runs only when the mode really changes. Setting the same value again still
        // re-applies visibility and notifies the children again.
        val modeEquals = editMode == enabled
        this.editMode = enabled
        if (!modeEquals) {
            val animationId = if (enabled) fromOutsideToBottom else fromBottomToOutside
            editorView.startAnimation(animationId)
        }
        editorView.visibility = if (!enabled) View.GONE else View.VISIBLE
        val fm = childFragmentManager
        fm?.fragments?.forEach {
            // Children that are not `BookshelfListener` are skipped by the safe calls below.
            val listener = it as? BookshelfListener
            // Entering edit mode calls `onLoadStarted` and leaving it calls `onEditModeChanged`.
            if (enabled) {
                listener?.onLoadStarted()
            } else {
                listener?.onEditModeChanged()
            }
        }
        if (!enabled) {
            // Re-apply the sort key on every list fragment under each editor fragment.
            val invalidatedFgs = fragmentManager?.fragments?.filterIsInstance<BookshelfEditorFragment>()
            // The list includes this fragment itself, so its own list fragments are refreshed too.
            invalidatedFgs?.forEach { f ->
                f.childFragmentManager?.fragments?.forEach { c ->
                    if (c is GenericBookshelfListFragment) {
                        c.onSortKeyChanged(c.sortKey)
                    }
                }
            }
        }
    }

    fun getCurrentTitle(): String? {
        // Picks the first child that is both resumed and user-visible. Returns null when there is
        // none or when it is not a `ContentIdProvider`.
        val current = childFragmentManager?.fragments?.find { it.isResumed && it.userVisibleHint }
        return (current as? ContentIdProvider)?.contentId
    }

    abstract fun toggleContentSelection(uid: Long)

    abstract fun updateContentSelection(uid: Long, contentType: ContentType)

    abstract fun removeContentSelection(uid: Long, contentType: ContentType)
}
