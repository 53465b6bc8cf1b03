/*
 * Hosts the Compose screen Yell inside a fragment, passing it the id read from the arguments.
 */
package com.brarevel.ui.yell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

class YellFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws if no arguments were set; a missing "id" key reads as 0.
        val id = requireArguments().getInt("id")
        return ComposeView(requireContext()).apply {
            setContent { Yell(id) }
        }
    }
}
