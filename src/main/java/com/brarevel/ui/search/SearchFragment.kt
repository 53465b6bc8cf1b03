/*
 * Shows the search screen in a ComposeView, opening it on the tab index given in the arguments.
 */
package com.brarevel.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

class SearchFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Arguments are optional here: with no bundle the start tab is 0, which is also the result
        // when the key is absent.
        val initialTab = arguments?.getInt("initialTab") ?: 0
        return ComposeView(requireContext(), null, 0).apply { setContent { SearchContent(initialTab) } }
    }
}
