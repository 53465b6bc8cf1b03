/*
 * Shows BillingContent in a ComposeView and forwards changes from the shared BillingStore streams.
 * Subscription updates go to onSubscriptionsChanged and purchase updates go to the fragment-scoped
 * BillingViewModel.
 */
package com.brarevel.ui.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import billing.BillingContent
import billing.BillingViewModel
import billing.onSubscriptionsChanged
import common.BillingStore

class BillingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BillingContent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delegate is lazy, so the view model is fetched only when the first purchases value
        // arrives.
        val vm: BillingViewModel by viewModels()
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not stacked again on recreation.
        BillingStore.subscriptions.observe(viewLifecycleOwner) { subs ->
            onSubscriptionsChanged(this, subs)
        }
        // Each purchases emission triggers reload with the full list just received.
        BillingStore.purchases.observe(viewLifecycleOwner) { purchases ->
            vm.reload(purchases)
        }
    }
}
