package com.talbeza.adlime.core.internal.creative.webview;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view that creatives are drawn in.
 */
public class BaseWebView extends WebView {

    public BaseWebView(Context context) {
        super(context);
    }
}
