/*
 * Hosts BookIssueDetailContent in a Fragment, passing the integer id taken from the fragment
 * arguments.
 */
package com.brarevel.ui.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import books.BookIssueDetailContent

class BookIssueDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing "id" key yields 0 instead of failing. A missing bundle makes requireArguments
        // throw.
        val bookIssueId = requireArguments().getInt("id")

        return ComposeView(requireContext()).apply {
            setContent {
                BookIssueDetailContent(
                    bookIssueId = bookIssueId,
                )
            }
        }
    }
}
