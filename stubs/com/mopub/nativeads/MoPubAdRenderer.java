/* Stand-in for the MoPub ad SDK (an ad service; a plain stand-in in place of its AARs): only the members the adapters call. Every load fills with a blank ad. */
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Makes the view a native ad is rendered in. */
public abstract class MoPubAdRenderer {
    public View createAdView(Context context, ViewGroup parent) {
        return new android.widget.FrameLayout(context);
    }
}
