/*
 * Each constant pairs a matches test on the URI with a perform step that hands the URI to
 * IntentLauncher. UrlHandler walks its EnumSet, which iterates in declaration order, so reordering
 * the constants changes which action wins. A URI may match several constants; for example, an
 * https Play Store link matches OPEN_APP_MARKET before OPEN_NATIVE_BROWSER. NOOP matches nothing
 * and serves only as the default failed action.
 */
package com.talbeza.adlime.core.internal.creative.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.net.URISyntaxException;

/**
 * The ways a creative's URL can be opened, tried in order by {@link UrlHandler}. perform throws
 * when the URL can't be opened that way, so that the handler tries the next action.
 */
public enum UrlAction {

    HANDLE_PHONE_SCHEME {
        @Override
        public boolean matches(@NonNull Uri uri) {
            // Schemes for calls, voicemail, texts, mail and map locations; any other scheme falls
            // through to later constants.
            String scheme = uri.getScheme();
            return "tel".equals(scheme) || "voicemail".equals(scheme) || "sms".equals(scheme)
                    || "mailto".equals(scheme) || "geo".equals(scheme);
        }

        @Override
        public void perform(@NonNull UrlHandler handler, @NonNull Context context, @NonNull Uri uri) {
            IntentLauncher.startViewIntent(context, uri, "Could not handle phone scheme: " + uri);
        }
    },

    OPEN_APP_MARKET {
        @Override
        public boolean matches(@NonNull Uri uri) {
            // Matches market: URIs and web links to either store host, so such https links open
            // here before the browser action.
            return "market".equals(uri.getScheme()) || "play.google.com".equals(uri.getHost())
                    || "market.android.com".equals(uri.getHost());
        }

        @Override
        public void perform(@NonNull UrlHandler handler, @NonNull Context context, @NonNull Uri uri) {
            IntentLauncher.openUri(context, uri);
        }
    },

    OPEN_NATIVE_BROWSER {
        @Override
        public boolean matches(@NonNull Uri uri) {
            return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
        }

        @Override
        public void perform(@NonNull UrlHandler handler, @NonNull Context context, @NonNull Uri uri) {
            IntentLauncher.startViewIntent(context, uri, "Could not open the browser: " + uri);
        }
    },

    FOLLOW_DEEP_LINK_WITH_FALLBACK {
        @Override
        public boolean matches(@NonNull Uri uri) {
            // intent: URIs carry a serialized Intent; this constant is checked before
            // FOLLOW_DEEP_LINK, which would also match them.
            return "intent".equals(uri.getScheme());
        }

        @Override
        public void perform(@NonNull UrlHandler handler, @NonNull Context context, @NonNull Uri uri) {
            try {
                IntentLauncher.openIntent(context, Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME));
            } catch (URISyntaxException e) {
                // Rethrown unchecked so that UrlHandler's catch records this action as failed and
                // moves on.
                throw new IllegalArgumentException("Invalid intent uri: " + uri, e);
            }
        }
    },

    FOLLOW_DEEP_LINK {
        @Override
        public boolean matches(@NonNull Uri uri) {
            String scheme = uri.getScheme();
            // Catch-all for custom schemes; a URI without a scheme, such as a relative path,
            // matches no constant.
            return scheme != null && !"http".equals(scheme) && !"https".equals(scheme) && !"about".equals(scheme);
        }

        @Override
        public void perform(@NonNull UrlHandler handler, @NonNull Context context, @NonNull Uri uri) {
            IntentLauncher.openUri(context, uri);
        }
    },

    NOOP {
        @Override
        public boolean matches(@NonNull Uri uri) {
            return false;
        }

        @Override
        public void perform(@NonNull UrlHandler handler, @NonNull Context context, @NonNull Uri uri) {
        }
    };

    public abstract boolean matches(@NonNull Uri uri);

    public abstract void perform(@NonNull UrlHandler handler, @NonNull Context context, @NonNull Uri uri);
}
