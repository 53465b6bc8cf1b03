/*
 * Holds the mute setting for AppLovin native ads, built through the static Builder() method in the
 * same way as the other network configs. Its static isDefaultMuted defers to the registered
 * AppLovinGlobalConfig, so the global mute choice becomes the default for native ads.
 */
package com.talbeza.adlime.mediation.networkconfig;

import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfig;
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs;
import com.talbeza.adlime.core.api.utils.LogUtil;

public class AppLovinNativeConfig extends NetworkConfig {
    protected static String TAG = "AppLovinNativeConfig";

    private AppLovinNativeConfig.Builder mBuilder;

    public static AppLovinNativeConfig.Builder Builder() {
        return new AppLovinNativeConfig.Builder();
    }

    private AppLovinNativeConfig(AppLovinNativeConfig.Builder builder) {
        mBuilder = builder;
    }

    public boolean isMuted() {
        return mBuilder.mMuted;
    }

    public static boolean isDefaultMuted() {
        // Looks up the global config through NetworkConfigs. When none is found it falls back to
        // true, the same value AppLovinGlobalConfig.isDefaultMuted returns. This method never
        // reads any native Builder's mMuted.
        AppLovinGlobalConfig config = NetworkConfigs.getGlobalNetworkConfig(AppLovinGlobalConfig.class);
        if (config != null) {
            return config.isMuted();
        }
        return true;
    }

    public static class Builder {
        private boolean mMuted = true;

        protected Builder() {}

        public AppLovinNativeConfig.Builder setMuted(boolean muted) {
            mMuted = muted;
            LogUtil.d(TAG, "setMuted: " + muted);
            return this;
        }

        public AppLovinNativeConfig build() {
            return new AppLovinNativeConfig(this);
        }
    }
}
