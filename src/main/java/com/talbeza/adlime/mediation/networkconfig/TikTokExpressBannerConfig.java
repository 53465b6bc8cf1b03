/*
 * Configures TikTok express banners with a slide interval, a choice of whether the loaded callback
 * waits for rendering, and one of two dislike hooks, plus the inherited download listener. The
 * config keeps its typed Builder beside the base reference, and each getter reads that Builder
 * directly. The two dislike setters keep the hooks exclusive: setting one of them non-null clears
 * the other.
 */
package com.talbeza.adlime.mediation.networkconfig;

import com.talbeza.adlime.core.api.utils.LogUtil;

public class TikTokExpressBannerConfig extends TikTokAppDownloadConfig {
    public static TikTokExpressBannerConfig.Builder Builder() {
        TAG = "TikTokExpressBannerConfig";
        return new TikTokExpressBannerConfig.Builder();
    }

    private TikTokExpressBannerConfig.Builder mBuilder;

    private TikTokExpressBannerConfig(TikTokExpressBannerConfig.Builder builder) {
        super(builder);
        mBuilder = builder;
    }

    public int getSlideIntervalTime() {
        // Returns 0 when setSlideIntervalTime was never called, because the setter itself never
        // stores a value outside [30000, 120000].
        return mBuilder.mSlideIntervalTime;
    }

    public boolean isWaitRenderedBeforeLoadedCallback() {
        return mBuilder.mWaitRenderedBeforeLoadedCallback;
    }

    public TikTokGetDislikeCallback getDislikeCallback() {
        return mBuilder.mGetDislikeCallback;
    }

    public TikTokGetDislikeDialog getDislikeDialog() {
        return mBuilder.mGetDislikeDialog;
    }

    public static class Builder extends TikTokAppDownloadConfig.Builder {
        private int mSlideIntervalTime;
        private boolean mWaitRenderedBeforeLoadedCallback = false;
        private TikTokGetDislikeCallback mGetDislikeCallback;
        private TikTokGetDislikeDialog mGetDislikeDialog;

        private Builder() {

        }

        @Deprecated
        public TikTokExpressBannerConfig.Builder setSlideIntervalTime(int ms) {
            // Clamps milliseconds into [30000, 120000]: 5000 becomes 30000, 300000 becomes 120000
            // and 60000 is kept.
            if (ms < 1000 * 30) {
                LogUtil.e(TAG, "setSlideIntervalTime Must In [30_000, 120_000]");
                ms = 1000 * 30;
            } else if (ms > 1000 * 120) {
                LogUtil.e(TAG, "setSlideIntervalTime Must In [30_000, 120_000]");
                ms = 1000 * 120;
            }

            mSlideIntervalTime = ms;
            return this;
        }

        @Override
        public TikTokExpressBannerConfig.Builder setAppDownloadListener(TikTokAppDownloadListener appDownloadListener) {
            super.setAppDownloadListener(appDownloadListener);
            return this;
        }

        public TikTokExpressBannerConfig.Builder setWaitRenderedBeforeLoadedCallback(boolean wait) {
            mWaitRenderedBeforeLoadedCallback = wait;
            LogUtil.d(TAG, "setWaitRenderedBeforeLoadedCallback: " + wait);
            return this;
        }

        public TikTokExpressBannerConfig.Builder setDislikeCallback(TikTokGetDislikeCallback dislikeCallback) {
            mGetDislikeCallback = dislikeCallback;
            // Passing null clears only the callback and leaves any dislike dialog in place.
            if (mGetDislikeCallback != null) {
                mGetDislikeDialog = null;
            }
            LogUtil.d(TAG, "setDislikeCallback");
            return this;
        }

        public TikTokExpressBannerConfig.Builder setDislikeDialog(TikTokGetDislikeDialog dislikeDialog) {
            mGetDislikeDialog = dislikeDialog;
            // A non-null dialog replaces the callback, so the last non-null call to either setter
            // decides which hook is active.
            if (mGetDislikeDialog != null) {
                mGetDislikeCallback = null;
            }
            LogUtil.d(TAG, "setDislikeDialog");
            return this;
        }

        @Override
        public TikTokExpressBannerConfig build() {
            return new TikTokExpressBannerConfig(this);
        }
    }
}
