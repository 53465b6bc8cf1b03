package com.talbeza.bookreader;

import android.view.View;

/**
 * A factory interface for advertisement views.
 */
public interface AdvertisementViewFactory {

    /**
     * Creates an advertisement view.
     *
     * @param ad Advertisement information.
     * @param width The width that the ad will be rendered in.
     * @param height The height that the ad will be rendered in.
     * @return The created View.
     */
    View createView(Advertisement ad, int width, int height);
}
