/*
 * Builds a normal banner ad config that adds a slide interval to the app download listener held by
 * the parent. The setter clamps the interval into range, and the built config reads it from the
 * builder it keeps.
 */
package com.talbeza.adlime.mediation.networkconfig;

import com.talbeza.adlime.core.api.utils.LogUtil;

public class TikTokNormalBannerConfig extends TikTokAppDownloadConfig {

    public static Builder Builder() {
        //debug log tag
        TAG = "TikTokNormalBannerConfig";
        return new Builder();
    }

    public static class Builder extends TikTokAppDownloadConfig.Builder {

        private int mSlideIntervalTime;

        private Builder() {}

        @Override
        public Builder setAppDownloadListener(TikTokAppDownloadListener appDownloadListener) {
            super.setAppDownloadListener(appDownloadListener);
            return this;
        }

        /**
         * @param slideIntervalTime slideIntervalTime
         *                          轮询间隔时间，单位ms，取值范围[30*1000,120*1000]
         * @return this
         */
        @Deprecated
        public Builder setSlideIntervalTime(int slideIntervalTime) {
            // Values outside [30000, 120000] ms are clamped rather than rejected, each with an
            // error log. For example, 10000 becomes 30000 and 200000 becomes 120000, while 60000
            // is kept as is.
            if (slideIntervalTime < 30 * 1000) {
                LogUtil.e(TAG, "setSlideIntervalTime Must In [30_000, 120_000]");
                slideIntervalTime = 30 * 1000;
            } else if (slideIntervalTime > 120 * 1000) {
                LogUtil.e(TAG, "setSlideIntervalTime Must In [30_000, 120_000]");
                slideIntervalTime = 120 * 1000;
            }
            mSlideIntervalTime = slideIntervalTime;
            return this;
        }

        @Override
        public TikTokNormalBannerConfig build() {
            return new TikTokNormalBannerConfig(this);
        }
    }

    private Builder mBuilder;

    private TikTokNormalBannerConfig(Builder builder) {
        super(builder);
        mBuilder = builder;
    }

    /**
     * Returns 0 when the setter was never called, since the clamp only runs inside
     * setSlideIntervalTime.
     */
    public int getSlideIntervalTime() {
        return mBuilder.mSlideIntervalTime;
    }
}
