package com.brarevel.ui.home

import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.HomeV2Response

import common.ResultViewModel

/** The home screen's sections, loaded from the API when the screen is first shown. */
class HomeViewModel : ResultViewModel<HomeV2Response>() {
    init {
        load()
    }

    fun load() = launchRequest { request { ApiRepository.home() } }
}
