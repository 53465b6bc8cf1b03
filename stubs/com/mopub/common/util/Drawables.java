/* Stand-in for the MoPub ad SDK (an ad service; a plain stand-in in place of its AARs): only the members the adapters call. Every load fills with a blank ad. */
package com.mopub.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public enum Drawables {
    NATIVE_PRIVACY_INFORMATION_ICON;

    /** A plain grey square in place of the privacy icon. */
    public Drawable createDrawable(Context context) {
        return new ColorDrawable(Color.GRAY);
    }
}
