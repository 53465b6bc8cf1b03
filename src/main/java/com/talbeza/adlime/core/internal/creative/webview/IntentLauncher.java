/*
 * Opens URIs and intents in other apps, falling back to app-store pages or a browser fallback URL
 * when no installed activity resolves them. openUri first tries a plain view intent, then rewrites
 * "market" or "amzn" URIs that carry a query into the matching store web URL. openIntent starts a
 * resolvable intent; otherwise it opens the intent's "browser_fallback_url" extra, or a market
 * details URI built from the intent's package. Where the code catches a failure, it prints or logs
 * it rather than throwing.
 */
package com.talbeza.adlime.core.internal.creative.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.utils.LogUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class IntentLauncher {

    private static final Map<String, String> storeUrls;
    static {
        Map<String, String> map = new HashMap<String, String>();
        map.put("market", "https://play.google.com/store/apps/details?%s");
        map.put("amzn", "http://www.amazon.com/gp/mas/dl/android?%s");

        storeUrls = Collections.unmodifiableMap(map);
    }

    /**
     * Starts the intent without checking whether anything resolves it; a non-Activity context
     * needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void startViewIntent(final @NonNull Context context,
                                final @NonNull Uri uri,
                                final @Nullable String errorMessage)
    {
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        }
        catch (@NonNull final Exception | Error e) {
            e.printStackTrace();
            LogUtil.d("Intents", errorMessage);
        }
    }

    /**
     * Start failures are caught by the inner block and only printed; the outer block logs
     * errorMessage for exceptions raised while adding the flag.
     */
    private static void startIntentSafely(final @NonNull Context context,
                                               @NonNull Intent intent,
                                               final @Nullable String errorMessage)
    {
        try {
            if(!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            }
            catch (@NonNull final Exception | Error e) {
                e.printStackTrace();
            }
        }
        catch (@NonNull final Exception e) {
            e.printStackTrace();
            LogUtil.d("Intents", errorMessage);
        }
    }

    private static boolean canResolveIntent(final @NonNull Context context,
                                                 final @NonNull Intent intent) {
        try {
            // The intent counts as resolvable when the package manager lists at least one matching
            // activity; a NullPointerException during the query counts as unresolvable.
            return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        } catch (@NonNull final NullPointerException e) {
            return false;
        }
    }

    public static void openUri(final @NonNull Context context,
                                final @NonNull Uri uri)
    {
        Intent uriIntent = new Intent(Intent.ACTION_VIEW,uri);
        if (canResolveIntent(context, uriIntent)) {
            openIntent(context, uriIntent);
            return;
        }
        // The store rewrite needs a known scheme and a non-empty query; any other unresolvable URI
        // is only logged.
        if (storeUrls.containsKey(uriIntent.getScheme()) && uriIntent.getData() != null && !TextUtils.isEmpty(uriIntent.getData().getQuery())) {
            String storeUrl = String.format(storeUrls.get(uriIntent.getScheme()), uriIntent.getData().getQuery());
            Uri storeUri = Uri.parse(storeUrl);
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, storeUri);
            openIntent(context, storeIntent);
            return;
        }
        String errorMessage = "Could not handle application specific action: " + uri + "\n\tYou may be running in the emulator or another device which does not have the required application.";
        LogUtil.d("Intents", errorMessage);
    }

    public static void openIntent(final @NonNull Context context,
                                  final @NonNull Intent intent) {

        if (canResolveIntent(context, intent)) {
            final String errorMessage = "Unable to open intent: " + intent;
            if(!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startIntentSafely(context, intent, errorMessage);
            return;
        }
        // The extra is opened through openUri when present. Without it, an intent that has an
        // explicit package and a scheme other than "market" or "amzn" is sent to that package's
        // market details page.
        final String fallbackUrl = intent.getStringExtra("browser_fallback_url");
        if (TextUtils.isEmpty(fallbackUrl)) {
            if (!storeUrls.containsKey(intent.getScheme()) && intent.getPackage() != null) {
                openUri(context, getMarketUri(intent));
                return;
            }
            String errorMessage = "Device could not handle neither intent nor market url.\n"
                    + "Intent: " + intent.toString();
            LogUtil.d("Intents", errorMessage);
            return;
        }
        Uri fallbackUri = Uri.parse(fallbackUrl);
        fallbackUri.getScheme();
        openUri(context, fallbackUri);
    }

    private static @NonNull Uri getMarketUri(final @NonNull Intent intent) {
        return Uri.parse("market://details?id=" + intent.getPackage());
    }
}
