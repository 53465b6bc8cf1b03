/*
 * Hosts CurrentSubscribedItemListContent in a ComposeView. It takes no arguments and sets up no
 * observers, so any data loading happens inside the composable.
 */
package com.brarevel.ui.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import billing.CurrentSubscribedItemListContent

class CurrentSubscribedItemListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CurrentSubscribedItemListContent()
            }
        }
    }
}
