/*
 * A dialog button listener that sends the user to the app's store page, built by joining a link
 * prefix string resource with the package name resource.
 */
package com.talbeza.android.publus.store.activity

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.talbeza.android.publus.R

/**
 * Opens the app's market page, falling back to the Play Store link when no market app can handle it.
 */
internal class MarketLinkClickListener(private val callback: StoreWebViewActivityFavorite.StoreWebViewCallback) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        try {
            // startActivity throws ActivityNotFoundException when no installed app handles the
            // market URI; that case is caught so the Play Store link is tried instead.
            callback.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("${callback.activity.getString(R.string.share_link_market)}${callback.activity.getString(R.string.share_line_package_name)}")))
        } catch (e:ActivityNotFoundException) {
            callback.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("${callback.activity.getString(R.string.share_link_play_store)}${callback.activity.getString(R.string.share_line_package_name)}")))
        }


        // The dialog is dismissed once either launch path has returned normally.
        dialog.dismiss()
    }
}
