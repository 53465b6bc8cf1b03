package com.socdm.adgeneration;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The Ad Generation ad view. Its ad delivery server can't be had, so this is a plain stand-in
 * for it: start() fills the view with a blank ad of the frame's size for any location id, and
 * reports a missing id as no ad, through the listener.
 */
public class ADG extends FrameLayout {

    /** Ad frame sizes in dp. */
    public enum AdFrameSize {
        SP(320, 50), RECT(300, 250);

        final int width;
        final int height;

        AdFrameSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private String locationId;
    private AdFrameSize adFrameSize = AdFrameSize.SP;
    private MediationListener listener;

    public ADG(Context context) {
        super(context);
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setAdFrameSize(AdFrameSize adFrameSize) {
        this.adFrameSize = adFrameSize;
    }

    /** The app's listener hears the ad through the SDK's MediationListener, which limits retries. */
    public void setAdListener(ADGListener listener) {
        this.listener = new MediationListener(listener);
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(locationId)) {
                    listener.onFailedToReceiveAd(ADGConsts.ADGErrorCode.NO_AD);
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                removeAllViews();
                addView(new View(getContext()), new LayoutParams(Math.round(adFrameSize.width * density),
                        Math.round(adFrameSize.height * density)));
                listener.onReceiveAd();
            }
        });
    }

    public void stop() {
    }

    /** Drops the ad and its listener, so a pending delivery reports nothing. */
    public void destroyAdView() {
        listener = null;
        removeAllViews();
    }
}
