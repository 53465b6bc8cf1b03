package com.brarevel.glide

import com.google.android.gms.internal.measurement.U1_2

/**
 * Has no body of its own; all behaviour comes from the superclass.
 */
class MyGlideModule : U1_2()
