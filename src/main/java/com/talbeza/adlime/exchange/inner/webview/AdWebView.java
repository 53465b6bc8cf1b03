package com.talbeza.adlime.exchange.inner.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * The web view an exchange ad's HTML is shown in. A tap on it is the ad's click; JavaScript
 * dialogs are suppressed.
 */
public class AdWebView extends WebView {

    private OnClickListener adClickListener;
    private boolean closeable;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        WebViewHelper.suppressJsDialogs(this);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && adClickListener != null) {
                    adClickListener.onClick(view);
                }
                return false;
            }
        });
    }

    public void loadHtml(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void setAdClickListener(OnClickListener listener) {
        adClickListener = listener;
    }

    /** Whether the host shows the ad with a way to close it. */
    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }
}
