/*
 * Shows the home screen in a ComposeView and hands it the MainViewModel scoped to the host
 * activity.
 */
package com.brarevel.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import main.MainViewModel

class HomeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // activityViewModels resolves the instance from the activity's store, so fragments of the
        // same activity that ask for MainViewModel share it.
        val mainViewModel by activityViewModels<MainViewModel>()
        return ComposeView(requireContext(), null, 0).apply { setContent { HomeScreen(mainViewModel) } }
    }
}
