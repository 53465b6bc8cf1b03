/* Stand-in for Facebook Audience Network (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public void setListener(MediaViewListener listener) {
    }
}
