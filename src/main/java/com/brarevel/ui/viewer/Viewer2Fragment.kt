/*
 * Reads the viewer arguments and passes them, with a fragment-scoped Viewer2ViewModel, to the
 * ViewerContent composable inside a ComposeView. Id, points, ticket use and page type are packed
 * into ViewerArgs. The purchase flag, trial flag and orientation are passed alongside it. Missing
 * integers and booleans read as 0 and false, while missing type and orientation fall back to their
 * named defaults.
 */
package com.brarevel.ui.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import model.PageType
import reader.Viewer2ViewModel
import reader.ViewerArgs
import reader.ViewerContent
import reader.ViewerOrientation

class Viewer2Fragment : Fragment() {
    private val viewModel by viewModels<Viewer2ViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val id = requireArguments().getInt("id")
        val paidPoint = requireArguments().getInt("paid_point")
        val eventPoint = requireArguments().getInt("event_point")
        val useTicket = requireArguments().getBoolean("use_ticket")
        // valueOf throws IllegalArgumentException for a name that is not a PageType constant, so
        // only a missing value is defaulted.
        val type = PageType.valueOf(requireArguments().getString("type") ?: "Chapter")
        val args = ViewerArgs(id, paidPoint, eventPoint, useTicket, type)
        val shouldPurchase = requireArguments().getBoolean("should_purchase")
        val orientation =
            ViewerOrientation.valueOf(requireArguments().getString("orientation") ?: "Horizontal")
        val isTrial = requireArguments().getBoolean("is_trial")
        return ComposeView(requireContext()).apply {
            setContent {
                ViewerContent(
                    viewModel = viewModel,
                    args = args,
                    isTrial = isTrial,
                    shouldPurchase = shouldPurchase,
                    orientation = orientation
                )
            }
        }
    }

    /**
     * FLAG_SECURE is set on the activity window, which outlives this view, so it is cleared here
     * before the view goes away.
     */
    override fun onDestroyView() {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroyView()
    }
}
