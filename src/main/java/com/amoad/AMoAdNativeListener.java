package com.amoad;

import android.view.View;

/**
 * The app's listener of a native ad and its icon and image.
 */
public interface AMoAdNativeListener {

    enum Result {
        Success, Empty, Failure
    }

    void onReceived(String publisherId, String zoneId, View adView, Result result);

    void onIconReceived(String publisherId, String zoneId, View attachedView, Result result);

    void onImageReceived(String publisherId, String zoneId, View attachedView, Result result);

    void onClicked(String publisherId, String zoneId, View adView);
}
