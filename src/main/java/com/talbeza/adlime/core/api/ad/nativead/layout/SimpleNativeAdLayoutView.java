/*
 * Implements the layout view contract with no views at all. Every view getter returns null,
 * including the root layout and the custom view list. Only the two scale type getters give a
 * value, and both give FIT_CENTER.
 */
package com.talbeza.adlime.core.api.ad.nativead.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

public class SimpleNativeAdLayoutView implements INativeAdLayoutView {
    @Override
    public TextView getTitle() {
        return null;
    }

    @Override
    public TextView getSubTitle() {
        return null;
    }

    @Override
    public TextView getBody() {
        return null;
    }

    @Override
    public ViewGroup getMediaViewLayout() {
        return null;
    }

    @Override
    public TextView getRatingTextView() {
        return null;
    }

    @Override
    public TextView getCallToAction() {
        return null;
    }

    @Override
    public ViewGroup getAdChoicesLayout() {
        return null;
    }

    @Override
    public ViewGroup getIconLayout() {
        return null;
    }

    @Override
    public TextView getAdvertiser() {
        return null;
    }

    @Override
    public TextView getStore() {
        return null;
    }

    @Override
    public TextView getPrice() {
        return null;
    }

    @Override
    public RatingBar getRatingBar() {
        return null;
    }

    @Override
    public ViewGroup getRootLayout() {
        return null;
    }

    /**
     * Returns null rather than an empty list, so callers receive no list to iterate.
     */
    @Override
    public List<View> getCustomView(){ return null; }

    /**
     * FIT_CENTER scales the image uniformly until it fits inside its view and centers it, so it is
     * neither cropped nor stretched.
     */
    @Override
    public ImageView.ScaleType getIconScaleType() {
        return ImageView.ScaleType.FIT_CENTER;
    }

    @Override
    public ImageView.ScaleType getMediaImageScaleType() {
        return ImageView.ScaleType.FIT_CENTER;
    }
}
