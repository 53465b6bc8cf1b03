package com.talbeza.android.publus.store.activity

import android.widget.ImageView
import com.talbeza.android.publus.R

/**
 * Sets click listener on logo image.
 */
internal class LogoClickBinder(val activity: StoreWebViewActivityFavorite) : () -> Any {
    /**
     * Attaches the click listener to the logo and returns the logo view as the result.
     */
    override fun invoke(): Any {
        val logo : ImageView = activity.findViewById(R.id.logo_image_view)
        logo.setOnClickListener(LogoClickListener(this))

        return logo
    }
}
