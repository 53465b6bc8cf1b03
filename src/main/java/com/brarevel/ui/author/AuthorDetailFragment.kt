/*
 * Wraps a Compose author-detail screen in a Fragment. It reads an id and a tab index from the
 * fragment arguments and passes them to AuthorDetailContent.
 */
package com.brarevel.ui.author

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import authors.AuthorDetailContent

class AuthorDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws IllegalStateException when no bundle was set, and a missing "id"
        // key reads as 0.
        val id = requireArguments().getInt("id")
        // With no "selectedTab" key, the tab is 1 rather than 0.
        val tab = requireArguments().getInt("selectedTab", 1)

        return ComposeView(requireContext()).apply {
            setContent {
                AuthorDetailContent(
                    authorId = id,
                    tab = tab
                )
            }
        }
    }
}
