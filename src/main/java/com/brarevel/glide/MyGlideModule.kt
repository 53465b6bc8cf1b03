/*
 * Declares an app-level Glide module for Glide's annotation processor to find.
 */
package com.brarevel.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyGlideModule : AppGlideModule()
