/*
 * Shows the shelf screen and, once the view exists, subscribes to app-wide login and shelf change
 * events. A shelf change refreshes the fragment-scoped ShelfViewModel, and a login change is
 * passed to handleLoginChanged with this fragment.
 */
package com.brarevel.ui.shelf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import common.AppEvents
import shelf.ShelfViewModel

class ShelfFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext(), null, 0).apply { setContent { ShelfScreen() } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The viewModels delegate is lazy, so the view model is only obtained from the fragment's
        // store when a shelf change is first delivered.
        val shelfViewModel by viewModels<ShelfViewModel>()
        // Both observers are bound to viewLifecycleOwner rather than the fragment, so each
        // recreated view registers against its own lifecycle.
        AppEvents.loginChanged.observe(viewLifecycleOwner) { handleLoginChanged(this) }
        AppEvents.shelfChanged.observe(viewLifecycleOwner) { shelfViewModel.refresh() }
    }
}
