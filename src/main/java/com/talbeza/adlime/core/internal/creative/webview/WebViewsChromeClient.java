package com.talbeza.adlime.core.internal.creative.webview;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.utils.LogUtil;

/**
 * Handles every JavaScript alert, confirm, prompt and before-unload dialog by logging its message
 * and confirming it at once, so the user never sees a dialog. Returning true tells WebView the
 * dialog was handled, and the confirmed result lets the waiting script go on.
 */
final class WebViewsChromeClient extends WebChromeClient {

    @Override
    public final boolean onJsAlert(@NonNull final WebView view,
                             @NonNull final String url,
                             @NonNull final String message,
                             @NonNull JsResult result) {
        LogUtil.d("WebViews", message);
        // An alert must still be confirmed, or the script that raised it stays blocked.
        result.confirm();
        return true;
    }

    @Override
    public final boolean onJsConfirm(@NonNull final WebView view,
                               @NonNull final String url,
                               @NonNull final String message,
                               @NonNull final JsResult result) {
        LogUtil.d("WebViews", message);
        // Confirming makes the page's confirm() call return true, as if the user accepted.
        result.confirm();
        return true;
    }

    @Override
    public final boolean onJsPrompt(@NonNull final WebView view,
                              @NonNull final String url,
                              @NonNull final String message,
                              @NonNull final String defaultValue,
                              @NonNull final JsPromptResult result) {
        LogUtil.d("WebViews", message);
        result.confirm();
        return true;
    }

    @Override
    public final boolean onJsBeforeUnload(@NonNull final WebView view,
                                    @NonNull final String url,
                                    @NonNull final String message,
                                    @NonNull final JsResult result) {
        LogUtil.d("WebViews", message);
        // Confirming lets the page navigate away without asking the user.
        result.confirm();
        return true;
    }
}
