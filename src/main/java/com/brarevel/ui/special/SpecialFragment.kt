/*
 * Hosts the SpecialScreen composable in a fragment. It reads the required "id" argument and
 * returns a ComposeView that shows that screen for the id. requireArguments throws if the fragment
 * has no arguments.
 */
package com.brarevel.ui.special

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import specialpage.SpecialScreen

class SpecialFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val id = requireArguments().getInt("id")
        return ComposeView(requireContext()).apply {
            setContent {
                SpecialScreen(id = id)
            }
        }
    }
}
