/*
 * Dialog button handler that opens the app's store page. It first tries the market link built from
 * two string resources, falls back to the Play Store web link when no activity handles that, and
 * dismisses the dialog on either path.
 */
package com.talbeza.android.publus.store.activity

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.talbeza.android.publus.R

class ShareLinkClickListener(private val callback: StoreWebViewActivitySeries.WebViewCallback) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        try {
            // The URI is the prefix resource concatenated with the package-name resource, with no
            // separator added.
            val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(callback.series.getString(R.string.share_link_market)
                            + callback.series.getString(R.string.share_line_package_name)))
            callback.series.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Market がインストールされていない場合
            val intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(callback.series.getString(R.string.share_link_play_store)
                            + callback.series.getString(R.string.share_line_package_name)))
            callback.series.startActivity(intent)
        }

        dialog.dismiss()
    }
}
