/*
 * Shows the issue list of a single magazine in a ComposeView, using the magazine id passed in the
 * arguments.
 */
package com.brarevel.ui.magazine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

class MagazineIssueDetailFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws when no bundle was set, and a missing "id" key reads as 0.
        val magazineId = requireArguments().getInt("id")
        return ComposeView(requireContext(), null, 0).apply { setContent { MagazineIssuesList(magazineId) } }
    }
}
