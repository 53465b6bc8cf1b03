/*
 * Hosts CommentListContent, parsing the target id and CommentTarget type from the fragment
 * arguments the same way as the edit screen.
 */
package com.brarevel.ui.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import comments.CommentListContent
import common.CommentTarget

class CommentListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing "id" key reads as 0.
        val id = requireArguments().getInt("id")
        // Without a "type" string the list defaults to Chapter. Any name that matches no constant,
        // including a different letter case, makes valueOf throw.
        val type = CommentTarget.valueOf(requireArguments().getString("type") ?: "Chapter")

        return ComposeView(requireContext()).apply {
            setContent {
                CommentListContent(
                    targetId = id,
                    targetType = type
                )
            }
        }
    }
}
