/*
 * Shows the ranking screen in a ComposeView built from the fragment's context. No arguments are
 * read, and the inflater and container go unused.
 */
package com.brarevel.ui.ranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

class RankingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext(), null, 0).apply { setContent { RankingScreen() } }
    }
}
