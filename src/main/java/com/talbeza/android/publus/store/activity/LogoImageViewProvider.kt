/*
 * Supplies the logo ImageView: each invoke looks it up by id and attaches a fresh
 * SeriesLogoClickListener that holds this provider.
 */
package com.talbeza.android.publus.store.activity

import android.widget.ImageView
import com.talbeza.android.publus.R

class LogoImageViewProvider(val series: StoreWebViewActivitySeries) : () -> ImageView {

    override fun invoke(): ImageView {
        val logoImageView = series.findViewById<ImageView>(R.id.logo_image_view)
        logoImageView.setOnClickListener(SeriesLogoClickListener(this))
        return logoImageView
    }
}
