/*
 * Holds the network-wide AppLovin mute setting. It is set through a Builder from the static
 * Builder() method and read back by isMuted from the stored Builder. isDefaultMuted gives the
 * fixed fallback without needing an instance.
 */
package com.talbeza.adlime.mediation.networkconfig;

import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfig;
import com.talbeza.adlime.core.api.utils.LogUtil;

public class AppLovinGlobalConfig extends NetworkConfig {
    protected static String TAG = "AppLovinGlobalConfig";

    private AppLovinGlobalConfig.Builder mBuilder;

    public static AppLovinGlobalConfig.Builder Builder() {
        return new AppLovinGlobalConfig.Builder();
    }

    private AppLovinGlobalConfig(AppLovinGlobalConfig.Builder builder) {
        mBuilder = builder;
    }

    public boolean isMuted() {
        return mBuilder.mMuted;
    }

    /**
     * Always true, matching the Builder's initial mMuted, so a built config and this fallback
     * agree until setMuted(false) is called.
     */
    public static boolean isDefaultMuted() {
        return true;
    }

    public static class Builder {
        private boolean mMuted = true;

        protected Builder() {}

        public AppLovinGlobalConfig.Builder setMuted(boolean muted) {
            mMuted = muted;
            LogUtil.d(TAG, "setMuted: " + muted);
            return this;
        }

        public AppLovinGlobalConfig build() {
            return new AppLovinGlobalConfig(this);
        }
    }
}
