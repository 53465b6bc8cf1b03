/* Stand-in for Google Mobile Ads (an ad service, not served): only the members the adapters and the app call. Every request fills with a blank ad. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The frame of a content ad (the older native format): it holds the asset views the app names. */
public class NativeContentAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View imageView;
    private View mediaView;
    private View adChoicesView;
    private View logoView;
    private View advertiserView;
    private NativeAd nativeAd;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeContentAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getImageView() {
        return imageView;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public View getMediaView() {
        return mediaView;
    }

    public void setMediaView(View view) {
        mediaView = view;
    }

    public View getAdChoicesView() {
        return adChoicesView;
    }

    public void setAdChoicesView(View view) {
        adChoicesView = view;
    }

    public View getLogoView() {
        return logoView;
    }

    public void setLogoView(View view) {
        logoView = view;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }
}
