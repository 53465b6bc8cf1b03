package com.brarevel.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.HomeV2Response

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The home screen's sections, loaded from the API when the screen is first shown. */
class HomeViewModel : ViewModel() {
    val home = MutableStateFlow<HomeV2Response?>(null)
    val failed = MutableStateFlow(false)

    init {
        load()
    }

    fun load() {
        failed.value = false
        viewModelScope.launch {
            runCatching { ApiRepository.home() }
                .onSuccess { home.value = it }
                .onFailure { failed.value = true }
        }
    }
}
