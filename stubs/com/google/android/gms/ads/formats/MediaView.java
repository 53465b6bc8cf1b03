/* Stand-in for Google Mobile Ads (an ad service, not served): only the members the adapters call. Every request fills with a blank ad. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
