/*
 * On click, loads the series URL that AppURLs builds for this activity straight into its WebView.
 */
package com.talbeza.android.publus.store.activity

import android.view.View
import com.talbeza.android.publus.common.AppURLs

class SeriesUrlClickListener(val activity: StoreWebViewActivitySeries) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.webView.loadUrl(AppURLs.WebView.SERIES.getURL(activity).toString())
    }

}
