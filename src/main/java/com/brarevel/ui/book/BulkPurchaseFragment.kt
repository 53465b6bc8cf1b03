/*
 * Hosts BulkPurchaseContent. It hands over a BookIssue array and a paid point count, both read
 * from the fragment arguments.
 */
package com.brarevel.ui.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import books.BulkPurchaseContent
import com.brarevel.api.proto.v1.BookIssue

class BulkPurchaseFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Elements that are not BookIssue are dropped. For example, a parcelable array of three
        // items with one other type leaves two issues, and a missing "data" key gives an empty
        // array.
        val data = requireArguments().getParcelableArray("data")?.filterIsInstance<BookIssue>()?.toTypedArray() ?: emptyArray()
        // An absent "paid_point" reads as 0.
        val paidPoint = requireArguments().getInt("paid_point")

        return ComposeView(requireContext()).apply {
            setContent {
                BulkPurchaseContent(
                    issues = data,
                    paidPoint = paidPoint,
                )
            }
        }
    }
}
