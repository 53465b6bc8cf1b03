/*
 * Hosts SubscriptionContent and keeps a fragment-scoped SubscriptionViewModel in step with
 * BillingStore purchases. Every purchases emission is passed to setCurrentSubscribed while the
 * view exists.
 */
package com.brarevel.ui.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import billing.SubscriptionContent
import billing.SubscriptionViewModel
import common.BillingStore

class SubscriptionFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SubscriptionContent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This instance is resolved lazily and bound to the fragment's ViewModelStore.
        val vm: SubscriptionViewModel by viewModels()
        // The observer uses viewLifecycleOwner, so it is detached when the view is torn down.
        // LiveData re-delivers the latest value to a new view.
        BillingStore.purchases.observe(viewLifecycleOwner) { purchases ->
            vm.setCurrentSubscribed(purchases)
        }
    }
}
