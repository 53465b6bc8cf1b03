/*
 * Collects settings for a draw-style express feed ad request through a chained Builder, then
 * exposes them through getters on the built config. The Builder() factory sets the log tag and
 * returns a fresh builder. Setters validate and store values, and build() wraps that same builder.
 * Width or height that was never set, or was rejected, falls back to a screen dimension from
 * ScreenUtil when read.
 */
package com.talbeza.adlime.mediation.networkconfig;

import android.content.Context;

import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ScreenUtil;

public class TikTokExpressDrawFeedListConfig extends TikTokAppDownloadConfig {

    /**
     * TAG is a static field of the parent, since it is assigned from a static method. Calling this
     * factory therefore changes the tag for every later log line until another config's factory
     * runs.
     */
    public static Builder Builder() {
        //debug log tag
        TAG = "TikTokExpressDrawFeedListConfig";
        return new Builder();
    }

    public static class Builder extends TikTokAppDownloadConfig.Builder {

        private boolean mCanInterruptVideoPlay;

        private float mExpressViewAcceptedWidth;
        private float mExpressViewAcceptedHeight;

        private Builder() {}

        @Override
        public Builder setAppDownloadListener(TikTokAppDownloadListener appDownloadListener) {
            super.setAppDownloadListener(appDownloadListener);
            return this;
        }

        public Builder setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
            mCanInterruptVideoPlay = canInterruptVideoPlay;
            return this;
        }

        /**
         * Each side is checked on its own. For example, (300, 0) stores width 300, logs an error,
         * and leaves height at its earlier value, which is 0 if it was never set.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            if (width > 0) {
                mExpressViewAcceptedWidth = width;
            } else {
                LogUtil.e(TAG, "setExpressViewAcceptedSize Width Must > 0");
            }
            if (height > 0) {
                mExpressViewAcceptedHeight = height;
            } else {
                LogUtil.e(TAG, "setExpressViewAcceptedSize Height Must > 0");
            }
            return this;
        }

        @Override
        public TikTokExpressDrawFeedListConfig build() {
            return new TikTokExpressDrawFeedListConfig(this);
        }
    }

    private Builder mBuilder;

    private TikTokExpressDrawFeedListConfig(Builder builder) {
        super(builder);
        mBuilder = builder;
    }

    /**
     * A stored width of 0 means unset, so the screen width from ScreenUtil is returned instead,
     * widened from int to float.
     */
    public float getExpressViewAcceptedWidth(Context context) {
        if (mBuilder.mExpressViewAcceptedWidth > 0) {
            return mBuilder.mExpressViewAcceptedWidth;
        } else {
            return getDefaultExpressViewAcceptedWidth(context);
        }
    }

    public float getExpressViewAcceptedHeight(Context context) {
        if (mBuilder.mExpressViewAcceptedHeight > 0) {
            return mBuilder.mExpressViewAcceptedHeight;
        } else {
            return getDefaultExpressViewAcceptedHeight(context);
        }
    }

    public boolean isCanInterruptVideoPlay() {
        return mBuilder.mCanInterruptVideoPlay;
    }

    public static int getDefaultExpressViewAcceptedWidth(Context context) {
        return ScreenUtil.getScreenWidthDp(context);
    }

    public static int getDefaultExpressViewAcceptedHeight(Context context) {
        return ScreenUtil.getScreenHeightDp(context);
    }
}
