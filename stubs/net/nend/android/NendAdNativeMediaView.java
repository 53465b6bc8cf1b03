/* Stand-in for the nend ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package net.nend.android;

import android.content.Context;
import android.widget.FrameLayout;

public class NendAdNativeMediaView extends FrameLayout {
    public NendAdNativeMediaView(Context context) {
        super(context);
    }

    public void setMedia(NendAdNativeVideo video) {
    }
}
