/*
 * Hosts ad HTML in a WebView with JavaScript enabled and exposes itself to page scripts as
 * "CreativeAds", so the page reports its load result through onAdLoaded or onAdFailedToLoad. Each
 * report asks the CreativeWebViewClient to set its load-finished flag one second later and then
 * tells the optional load listener. loadHtml clears that flag before loading, so the client
 * ignores link loads until the page finishes or that delay passes.
 */
package com.talbeza.adlime.core.internal.creative.webview;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.talbeza.adlime.core.api.utils.LogUtil;

public class CreativeWebView extends BaseWebView {

    private final String tag = "CreativeWebView";

    private CreativeWebViewClient webViewClient;

    private UrlHandler.LoadListener loadListener;

    public CreativeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // Methods marked @JavascriptInterface are called by WebView on a background thread, not
        // the UI thread.
        addJavascriptInterface(this, "CreativeAds");

        webViewClient = new CreativeWebViewClient(context);
        setWebViewClient(webViewClient);
    }

    @JavascriptInterface
    public void onAdLoaded() {
        LogUtil.d(tag, "onAdLoaded");
        webViewClient.markLoadFinishedDelayed();
        if (null != loadListener) {
            loadListener.onFinishLoad();
        }
    }

    @JavascriptInterface
    public void onAdFailedToLoad(int code, String message) {
        LogUtil.d(tag, "onAdFailedToLoad: code is " + code + ", message is " + message);
        webViewClient.markLoadFinishedDelayed();
        if (null != loadListener) {
            loadListener.onFailLoad(code, message);
        }
    }

    public void setAdClickListener(View.OnClickListener clickListener) {
        webViewClient.clickListener = clickListener;
    }

    public void setAdLoadListener(UrlHandler.LoadListener loadListener){
        this.loadListener = loadListener;
    }

    public final void loadHtml(String html) {
        webViewClient.loadFinished = false;
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

}
