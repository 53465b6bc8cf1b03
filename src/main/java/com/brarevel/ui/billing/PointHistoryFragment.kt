/*
 * Hosts PointHistoryContent in a ComposeView. It reads no arguments and observes nothing, so the
 * composable alone supplies the screen.
 */
package com.brarevel.ui.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import billing.PointHistoryContent

class PointHistoryFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PointHistoryContent()
            }
        }
    }
}
