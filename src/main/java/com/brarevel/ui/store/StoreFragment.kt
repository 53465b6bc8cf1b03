/*
 * Wraps the StoreContent composable in a ComposeView so it can be shown as a fragment. It reads no
 * arguments and keeps no state of its own.
 */
package com.brarevel.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import storepage.StoreContent

class StoreFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                StoreContent()
            }
        }
    }
}
