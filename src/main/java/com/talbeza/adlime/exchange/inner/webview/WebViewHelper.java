/*
 * Static helpers that limit what a WebView showing ad content can do. One stops JavaScript dialogs
 * from appearing; the other refuses third-party cookies where the platform supports that setting.
 */
package com.talbeza.adlime.exchange.inner.webview;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.talbeza.adlime.exchange.util.AdLog;

public class WebViewHelper {

    /**
     * Suppress all JavaScript dialogs(`alert()`, `confirm()`, etc) in the specific WebView.
     * The dialog message is only logged and the dialog is confirmed right away.
     */
    public static void suppressJsDialogs(@NonNull final WebView webView) {
        // setWebChromeClient replaces any client set earlier, and a later call replaces this one,
        // which brings the dialogs back.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public final boolean onJsAlert(@NonNull WebView view, @NonNull String url, @NonNull String message, @NonNull JsResult result) {
                AdLog.debug("WebViews", message);
                result.confirm();
                return true;
            }

            @Override
            public final boolean onJsConfirm(@NonNull WebView view, @NonNull String url, @NonNull String message, @NonNull JsResult result) {
                AdLog.debug("WebViews", message);
                result.confirm();
                return true;
            }

            @Override
            public final boolean onJsPrompt(@NonNull WebView view, @NonNull String url, @NonNull String message, @NonNull String defaultValue, @NonNull JsPromptResult result) {
                AdLog.debug("WebViews", message);
                result.confirm();
                return true;
            }

            @Override
            public final boolean onJsBeforeUnload(@NonNull WebView view, @NonNull String url, @NonNull String message, @NonNull JsResult result) {
                AdLog.debug("WebViews", message);
                result.confirm();
                return true;
            }
        });
    }

    /**
     * Disables third party cookies for the given WebView (API 21 and above).
     */
    public static void disableThirdPartyCookies(@NonNull WebView webView) {
        CookieManager cookieManager = CookieManager.getInstance();
        // setAcceptThirdPartyCookies exists only from API 21; on older versions the call is
        // skipped and cookie handling is left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, false);
        }
    }

}
