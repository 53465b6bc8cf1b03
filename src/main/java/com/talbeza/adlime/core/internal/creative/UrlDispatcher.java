/*
 * Sends tracking URLs to the shared Tracker one at a time, skipping null or empty entries.
 */
package com.talbeza.adlime.core.internal.creative;

import android.text.TextUtils;

import com.talbeza.adlime.core.internal.track.Tracker;

import java.util.List;

final public class UrlDispatcher {
    public static void dispatch(String urlInfo) {
        final Tracker tracker = Tracker.getInstance();
        // Null and "" are dropped here, so dispatchAll skips blank entries inside a list too.
        if (!TextUtils.isEmpty(urlInfo))
            tracker.doTrack(urlInfo, true);
    }

    public static void dispatchAll(final List<String> urlList) {
        // A null or empty list does nothing.
        if (urlList != null && !urlList.isEmpty()) {
            for (String urlInfo : urlList) {
                UrlDispatcher.dispatch(urlInfo);
            }
        }
    }
}
