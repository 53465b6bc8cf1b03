/*
 * Shows the mission list screen in a ComposeView, passing it the achieved flag read from the
 * fragment arguments.
 */
package com.brarevel.ui.my_page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

class MissionListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws when the fragment has no bundle, and an absent "achieved" key
        // gives false.
        val isAchieved = requireArguments().getBoolean("achieved")
        return ComposeView(requireContext(), null, 0).apply { setContent { MissionListScreen(isAchieved) } }
    }
}
