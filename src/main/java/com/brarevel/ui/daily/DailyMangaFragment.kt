/*
 * Shows the daily manga list in a ComposeView and starts a fetch when the fragment is created. The
 * fetch runs on a view model held in this fragment's store.
 */
package com.brarevel.ui.daily

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import common.ResultState
import daily.DailyIds
import daily.DailyMangaContent
import daily.DailyMangaViewModel

class DailyMangaFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val d = DailyIds.currentDayIndex()
        // The key d.toString() gives each day index its own view model instance within this
        // fragment's store.
        val vm = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)[d.toString(), DailyMangaViewModel::class]
        val state = vm.state.value
        // Don't start another load while one is running
        if (state is ResultState.Loading) {
            return
        }
        // The day number set on the view model is one higher than the index, so index 0 becomes 1.
        // It is assigned before the request is launched.
        vm.dayOfWeek = d + 1
        vm.launchRequest { vm.fetch() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext(), null, 0).apply { setContent { DailyMangaContent() } }
    }
}
