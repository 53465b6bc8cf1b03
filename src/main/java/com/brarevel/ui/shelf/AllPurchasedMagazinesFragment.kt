/*
 * Shows every purchased magazine in a ComposeView, built from a ShelfResponse that the caller
 * places in the fragment arguments.
 */
package com.brarevel.ui.shelf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.brarevel.api.proto.v1.ShelfResponse

class AllPurchasedMagazinesFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The response must be stored under "data" as a Serializable. The cast throws if the value
        // is absent or has another type.
        val data = requireArguments().getSerializable("data") as ShelfResponse
        return ComposeView(requireContext(), null, 0).apply { setContent { AllPurchasedMagazinesScreen(data) } }
    }
}
