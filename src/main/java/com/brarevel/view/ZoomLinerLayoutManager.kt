package com.brarevel.view

import androidx.recyclerview.widget.LinearLayoutManager

/** ZoomRecyclerView's layout manager base: a LinearLayoutManager that needs no Context. */
open class ZoomLinerLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false)
