/*
 * Carries one AppLovin banner flag, auto-destroy, built through a chained Builder obtained from
 * the static Builder() method. The config holds the Builder rather than copying its field, so
 * isAutoDestroy reads whatever value the Builder holds at call time.
 */
package com.talbeza.adlime.mediation.networkconfig;

import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfig;
import com.talbeza.adlime.core.api.utils.LogUtil;

public class AppLovinBannerConfig extends NetworkConfig {
    protected static String TAG = "AppLovinBannerConfig";

    private AppLovinBannerConfig.Builder mBuilder;

    public static AppLovinBannerConfig.Builder Builder() {
        return new AppLovinBannerConfig.Builder();
    }

    private AppLovinBannerConfig(AppLovinBannerConfig.Builder builder) {
        mBuilder = builder;
    }

    public boolean isAutoDestroy() {
        return mBuilder.mAutoDestroy;
    }

    public static class Builder {
        /**
         * Off unless setAutoDestroy(true) is called.
         */
        private boolean mAutoDestroy = false;

        protected Builder() {}

        public AppLovinBannerConfig.Builder setAutoDestroy(boolean autoDestroy) {
            mAutoDestroy = autoDestroy;
            LogUtil.d(TAG, "setAutoDestroy: " + autoDestroy);
            return this;
        }

        public AppLovinBannerConfig build() {
            return new AppLovinBannerConfig(this);
        }
    }
}
