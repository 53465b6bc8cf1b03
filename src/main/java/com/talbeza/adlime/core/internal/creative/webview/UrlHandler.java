package com.talbeza.adlime.core.internal.creative.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.utils.LogUtil;

import java.util.EnumSet;

/**
 * A class that parses and handles the URL based on the given configuration.
 */
public final class UrlHandler {

    public interface LoadListener {
        void onFinishLoad();
        void onFailLoad(int code, String message);
    }


    /**
     * A callback class to be notified on the handling status such as success and failure.
     */
    public interface UrlHandlingListener {
        /**
         * A callback method will be called when a given URL is successfully handled.
         * @param url The URL which was handled.
         * @param action an UrlAction that performed
         */
        void urlHandlingSucceeded(@NonNull final String url,
                                  @NonNull final UrlAction action);

        /**
         * A callback method will be called when a given URL failed to handle. Failing to handle means
         * the situation where no UrlAction matches a given URL, or the matching UrlAction failed to perform.
         * @param url The URL which couldn't be handled.
         * @param lastFailedUrlAction an UrlAction that was used last time.
         */
        void urlHandlingFailed(@NonNull final String url,
                               @NonNull final UrlAction lastFailedUrlAction);
    }

    private static final UrlHandlingListener noopListener = new UrlHandlingListener() {
        @Override
        public void urlHandlingSucceeded(@NonNull final String url,
                                         @NonNull final UrlAction action) {
        }

        @Override
        public void urlHandlingFailed(@NonNull final String url,
                                      @NonNull final UrlAction lastFailedUrlAction) {}
    };

    private static final LoadListener noopLoadListener = new LoadListener() {
        @Override
        public void onFinishLoad() {

        }

        @Override
        public void onFailLoad(int code, String message) {

        }
    };

    public static final EnumSet<UrlAction> defaultActions = EnumSet.of(
            UrlAction.HANDLE_PHONE_SCHEME,
            UrlAction.OPEN_APP_MARKET,
            UrlAction.OPEN_NATIVE_BROWSER,
            UrlAction.FOLLOW_DEEP_LINK_WITH_FALLBACK,
            UrlAction.FOLLOW_DEEP_LINK);

    /**
     * Whether success has already been reported; the listener is notified of success at most once.
     */
    private boolean handled;

    @NonNull private EnumSet<UrlAction> actions;
    @NonNull private UrlHandlingListener listener;
    LoadListener loadListener;

    private UrlHandler(@NonNull final EnumSet<UrlAction> actions,
                        @NonNull final UrlHandlingListener listener,
                        LoadListener loadListener) {
        this.actions = EnumSet.copyOf(actions);
        this.listener = listener;
        this.handled = false;
        this.loadListener = loadListener;
    }


    public boolean handleUrl(@NonNull final Context context,
                             @NonNull final String url) {
        if (TextUtils.isEmpty(url)) {
            notifyFailure(url, null);
            return false;
        }
        UrlAction lastFailedUrlAction = UrlAction.NOOP;
        Uri uri = Uri.parse(url);
        for (final UrlAction action : actions) {
            if (action.matches(uri)) {
                try {
                    action.perform(this, context, uri);
                    // If handled, notify success handling the first action found.
                    if (!handled) {
                        listener.urlHandlingSucceeded(uri.toString(), action);
                        handled = true;
                    }
                    return true;
                } catch (Exception | Error e) {
                    LogUtil.d("UrlHandler",e.getMessage());
                    lastFailedUrlAction = action;
                }
            }
        }
        notifyFailure(url, lastFailedUrlAction);
        return false;
    }

    private void notifyFailure(@Nullable String url, @Nullable UrlAction action) {
        if (action == null) {
            action = UrlAction.NOOP;
        }
        listener.urlHandlingFailed(url, action);
    }

    public final static class Builder {
        @NonNull
        private EnumSet<UrlAction> actions = EnumSet.of(UrlAction.NOOP);
        @NonNull
        public UrlHandlingListener listener = noopListener;
        @NonNull
        private LoadListener loadListener = noopLoadListener;

        public Builder() {}

        @NonNull
        public Builder setActions(@NonNull final EnumSet<UrlAction> newActions) {
            actions = EnumSet.copyOf(newActions);
            return this;
        }

        public UrlHandler build() {
            return new UrlHandler(actions, listener, loadListener);
        }
    }

}
