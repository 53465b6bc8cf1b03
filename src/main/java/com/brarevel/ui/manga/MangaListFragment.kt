/*
 * Shows the manga list for one label id from the arguments, with the book mode flag passed through
 * as a named parameter.
 */
package com.brarevel.ui.manga

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

class MangaListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val labelId = requireArguments().getInt("id")
        // A missing flag reads as false and a missing id reads as 0, while a missing bundle makes
        // requireArguments throw.
        val isBookMode = requireArguments().getBoolean("is_book_mode")
        return ComposeView(requireContext(), null, 0).apply { setContent { MangaListScreen(labelId, isBookMode = isBookMode) } }
    }
}
