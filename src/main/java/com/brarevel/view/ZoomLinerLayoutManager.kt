package com.brarevel.view

import androidx.recyclerview.widget.LinearLayoutManager

/** A LinearLayoutManager that needs no Context. */
open class ZoomLinerLayoutManager(orientation: Int) : LinearLayoutManager(null, orientation, false)
