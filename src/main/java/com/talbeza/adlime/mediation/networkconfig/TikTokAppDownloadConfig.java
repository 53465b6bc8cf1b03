/*
 * Package-private base for the TikTok configs, holding one TikTokAppDownloadListener in a Builder
 * that the subclass builders extend. Subclasses pass their Builder to this constructor and widen
 * setAppDownloadListener to public with their own return type. TAG is a single static field, so
 * each subclass's Builder() call rewrites the tag that every TikTok builder logs with.
 */
package com.talbeza.adlime.mediation.networkconfig;

import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfig;
import com.talbeza.adlime.core.api.utils.LogUtil;

class TikTokAppDownloadConfig extends NetworkConfig {
    protected static String TAG = "TikTokAppDownloadConfig";
    private TikTokAppDownloadConfig.Builder mBuilder;

    TikTokAppDownloadConfig(TikTokAppDownloadConfig.Builder builder) {
        mBuilder = builder;
    }

    public TikTokAppDownloadListener getAppDownloadListener() {
        return mBuilder.mAppDownloadListener;
    }

    public static class Builder {
        private TikTokAppDownloadListener mAppDownloadListener;

        protected Builder() {

        }

        protected Builder setAppDownloadListener(TikTokAppDownloadListener appDownloadListener) {
            // A null listener is rejected with an error log and any earlier listener is kept.
            // getAppDownloadListener therefore returns null only when no listener was ever set.
            if (appDownloadListener != null) {
                mAppDownloadListener = appDownloadListener;
                LogUtil.d(TAG, "setAppDownloadListener");
            } else {
                LogUtil.e(TAG, "setAppDownloadListener Can't Be Null");
            }
            return this;
        }

        public TikTokAppDownloadConfig build() {
            return new TikTokAppDownloadConfig(this);
        }
    }
}
