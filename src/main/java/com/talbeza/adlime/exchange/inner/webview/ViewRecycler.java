package com.talbeza.adlime.exchange.inner.webview;

import android.view.View;
import android.view.ViewGroup;

/**
 * Frees a view from its parent so that another container can take it.
 */
public final class ViewRecycler {

    private ViewRecycler() {
    }

    public static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
