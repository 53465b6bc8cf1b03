package com.talbeza.adlime.core.internal.creative.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.utils.LogUtil;

/**
 * Routes every URL load requested after loading has finished through UrlHandler and notifies the click
 * listener when the URL was handled; URL loads requested before that are not followed.
 * loadFinished is set when the page finishes or one second after the ad reports its load result.
 */
public final class CreativeWebViewClient extends WebViewClient {
    private final Context context;
    View.OnClickListener clickListener;
    boolean loadFinished;

    CreativeWebViewClient(Context context){
        this.context = context;
    }

    public final void markLoadFinishedDelayed(){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadFinished = true;
            }
        }, 1000);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loadFinished = true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        LogUtil.d("Creative", "shouldOverrideUrlLoading: " + url + " hasLoadFinish: " + loadFinished);

        if (!loadFinished) {
            return true;
        }

        UrlHandler.Builder builder = new UrlHandler.Builder()
                .setActions(UrlHandler.defaultActions);
        builder.listener = new UrlHandler.UrlHandlingListener() {
            @Override
            public void urlHandlingSucceeded(@NonNull String url, @NonNull UrlAction urlAction) {
                if (clickListener != null) {
                    clickListener.onClick(null);
                }
            }

            @Override
            public void urlHandlingFailed(@NonNull String url, @NonNull UrlAction lastFailedUrlAction) {
            }
        };
        UrlHandler urlHandler = builder.build();
        urlHandler.handleUrl(context, url);
        return true;
    }
}
