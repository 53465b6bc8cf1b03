/*
 * Wraps the SDK's URL handler for exchange code: UrlHandlerBuilder passes the action set and an
 * adapted listener to the SDK builder, build yields a handler, and handle returns what the SDK
 * handler's handleUrl returns. The listener's two callbacks receive the URL and the action that
 * was tried.
 */
package com.talbeza.adlime.exchange.inner.webview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.internal.creative.webview.UrlAction;

import java.util.EnumSet;

/**
 * The exchange's form of the SDK's URL handler: a builder of the actions to try and a listener of
 * the outcome, then handle(context, url).
 */
public final class ExchangeUrlHandler {

    /**
     * This is the SDK's own defaultActions set, not a copy, so changing it changes the SDK's
     * default.
     */
    public static final EnumSet<UrlAction> defaultHandlers =
            com.talbeza.adlime.core.internal.creative.webview.UrlHandler.defaultActions;

    public interface UrlHandlerListener {
        void urlHandlingSucceeded(@NonNull String url, @NonNull UrlAction handledUrl);

        void urlHandlingFailed(@NonNull String url, @NonNull UrlAction handledUrl);
    }

    private final com.talbeza.adlime.core.internal.creative.webview.UrlHandler handler;

    /**
     * Private so that instances come only from UrlHandlerBuilder.build.
     */
    private ExchangeUrlHandler(com.talbeza.adlime.core.internal.creative.webview.UrlHandler handler) {
        this.handler = handler;
    }

    public boolean handle(Context context, String url) {
        return handler.handleUrl(context, url);
    }

    public static final class UrlHandlerBuilder {
        private final com.talbeza.adlime.core.internal.creative.webview.UrlHandler.Builder builder =
                new com.talbeza.adlime.core.internal.creative.webview.UrlHandler.Builder();

        public UrlHandlerBuilder addHandlers(EnumSet<UrlAction> handlers) {
            builder.setActions(handlers);
            return this;
        }

        public UrlHandlerBuilder setListener(final UrlHandlerListener listener) {
            // Forwards both outcomes unchanged; the exchange listener must be non-null by the time
            // an outcome is reported.
            builder.listener = new com.talbeza.adlime.core.internal.creative.webview.UrlHandler.UrlHandlingListener() {
                @Override
                public void urlHandlingSucceeded(@NonNull String url, @NonNull UrlAction action) {
                    listener.urlHandlingSucceeded(url, action);
                }

                @Override
                public void urlHandlingFailed(@NonNull String url, @NonNull UrlAction action) {
                    listener.urlHandlingFailed(url, action);
                }
            };
            return this;
        }

        public ExchangeUrlHandler build() {
            // Each call wraps a new ExchangeUrlHandler around the SDK builder's result.
            return new ExchangeUrlHandler(builder.build());
        }
    }
}
