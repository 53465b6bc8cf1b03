/*
 * Finds the logo image view in the activity, attaches a click listener to it and returns the view.
 */
package com.talbeza.android.publus.store.activity

import android.widget.ImageView
import com.talbeza.android.publus.R

/**
 * Sets click listener on logo image.
 */
internal class LogoClickBinder(val activity: StoreWebViewActivityFavorite) : () -> ImageView {
    override fun invoke(): ImageView {
        val logo : ImageView = activity.findViewById(R.id.logo_image_view)
        // The listener receives this binder, which gives it access to the activity.
        logo.setOnClickListener(FavoriteLogoClickListener(this))

        return logo
    }
}
