/*
 * Shows the toolbar variant of the billing screen in a ComposeView and wires the same BillingStore
 * streams. Subscriptions are passed to onSubscriptionsChanged, and purchases reload a
 * BillingViewModel scoped to this fragment.
 */
package com.brarevel.ui.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import billing.BillingViewModel
import billing.BillingWithToolbarContent
import billing.onSubscriptionsChanged
import common.BillingStore

class BillingWithToolbarFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                BillingWithToolbarContent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because viewModels() is scoped to this fragment, the view model survives configuration
        // changes but is not shared with BillingFragment.
        val vm: BillingViewModel by viewModels()
        // Registering here rather than in onCreateView works because viewLifecycleOwner is only
        // available once the view exists.
        BillingStore.subscriptions.observe(viewLifecycleOwner) { subs ->
            onSubscriptionsChanged(this, subs)
        }
        BillingStore.purchases.observe(viewLifecycleOwner) { purchases ->
            vm.reload(purchases)
        }
    }
}
