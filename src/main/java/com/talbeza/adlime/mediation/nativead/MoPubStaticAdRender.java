/*
 * Static MoPub native renderer that binds through its ViewBinder but never inflates: every
 * createAdView call returns the single view given at construction.
 */
package com.talbeza.adlime.mediation.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

@Deprecated
public class MoPubStaticAdRender extends MoPubStaticNativeAdRenderer {

    private View mLayout;

    public MoPubStaticAdRender(@NonNull ViewBinder viewBinder, View layout) {
        super(viewBinder);

        mLayout = layout;
    }

    /**
     * Context and parent are ignored, so every call returns the same view instance.
     */
    @NonNull
    @Override
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        return mLayout;
    }

}
