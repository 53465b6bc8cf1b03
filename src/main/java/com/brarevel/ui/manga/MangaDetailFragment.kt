/*
 * Shows a manga's detail screen, passing it the manga id and two chapter ids taken from the
 * arguments. The chapter ids are treated as one-shot values, with 0 meaning none.
 */
package com.brarevel.ui.manga

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

class MangaDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mangaId = requireArguments().getInt("id")
        // A nonzero value is reset to 0 after it is read, so a later onCreateView on this same
        // fragment passes 0 and does not repeat the transition.
        val openedViewer = requireArguments().getInt("chapter_id_for_viewer_transition")
        if (openedViewer != 0) {
            // Clear the argument so it is consumed only once
            requireArguments().putInt("chapter_id_for_viewer_transition", 0)
        }
        // The chapter to scroll to gets the same handling: it is read, then cleared if nonzero.
        val chapterIdForScroll = requireArguments().getInt("chapter_id_for_scrolling")
        if (chapterIdForScroll != 0) {
            requireArguments().putInt("chapter_id_for_scrolling", 0)
        }
        return ComposeView(requireContext(), null, 0).apply { setContent { MangaDetailScreen(mangaId, openedViewer, chapterIdForScroll) } }
    }
}
