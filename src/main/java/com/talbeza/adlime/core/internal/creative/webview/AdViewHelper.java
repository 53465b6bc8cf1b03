package com.talbeza.adlime.core.internal.creative.webview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Frees an ad view from the parent it was loaded in, so that a full-screen host can add it.
 */
public final class AdViewHelper {

    private AdViewHelper() {
    }

    public static void attach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
