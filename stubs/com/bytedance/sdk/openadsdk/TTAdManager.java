/* Stand-in for the Pangle ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
