/*
 * Hosts CommentEditContent for the target id and CommentTarget type given in the fragment
 * arguments.
 */
package com.brarevel.ui.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import comments.CommentEditContent
import common.CommentTarget

class CommentEditFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing "id" key reads as 0.
        val id = requireArguments().getInt("id")
        // A missing "type" falls back to Chapter. valueOf throws IllegalArgumentException for any
        // string that is not an exact CommentTarget constant name.
        val type = CommentTarget.valueOf(requireArguments().getString("type") ?: "Chapter")

        return ComposeView(requireContext()).apply {
            setContent {
                CommentEditContent(
                    targetId = id,
                    targetType = type
                )
            }
        }
    }
}
