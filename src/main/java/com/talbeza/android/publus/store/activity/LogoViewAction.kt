/*
 * Looks up the logo image view in the activity's layout, attaches a LogoClickListener to it and
 * returns it, so the layout must contain logo_image_view.
 */
package com.talbeza.android.publus.store.activity

import android.widget.ImageView
import com.talbeza.android.publus.R

internal class LogoViewAction(private val activity: StoreWebViewActivity) : () -> ImageView {

    override fun invoke(): ImageView {
        val imageView = activity.findViewById<ImageView>(R.id.logo_image_view)
        imageView.setOnClickListener(LogoClickListener(activity))
        return imageView
    }

}
