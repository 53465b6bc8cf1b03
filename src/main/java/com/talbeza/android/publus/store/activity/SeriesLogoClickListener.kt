/*
 * A logo tap sets pending menu action 2 on the series screen, then asks it to leave the page.
 */
package com.talbeza.android.publus.store.activity

import android.view.View

class SeriesLogoClickListener(private val provider: LogoImageViewProvider) : View.OnClickListener {

    override fun onClick(view: View) {
        val series = provider.series
        series.pendingMenuAction = 2
        val webView = series.webView
        series.requestLeavePage(webView)
    }
}
