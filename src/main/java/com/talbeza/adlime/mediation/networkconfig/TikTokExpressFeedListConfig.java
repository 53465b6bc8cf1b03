/*
 * Holds settings for an express feed-list ad request, built through a chained Builder whose
 * build() wraps that same builder. Size, render-wait and dislike options are read back through
 * getters on the config. Width falls back to the screen width from ScreenUtil when unset, while
 * height accepts 0 and defaults to 0. The setters for the dislike callback and dislike dialog keep
 * the two mutually exclusive.
 */
package com.talbeza.adlime.mediation.networkconfig;

import android.content.Context;

import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ScreenUtil;

public class TikTokExpressFeedListConfig extends TikTokAppDownloadConfig {

    public static Builder Builder() {
        //debug log tag
        TAG = "TikTokExpressFeedListConfig";
        return new Builder();
    }

    public static class Builder extends TikTokAppDownloadConfig.Builder {

        private float mExpressViewAcceptedWidth;
        private float mExpressViewAcceptedHeight;

        /**
         * 模板类型广告加载成功后的回调是否需要等待渲染成功，默认为false
         */
        private boolean mWaitRenderedBeforeLoadedCallback;
        private TikTokGetDislikeCallback mGetDislikeCallback;
        private TikTokGetDislikeDialog mGetDislikeDialog;

        private Builder() {}

        @Override
        public Builder setAppDownloadListener(TikTokAppDownloadListener appDownloadListener) {
            super.setAppDownloadListener(appDownloadListener);
            return this;
        }

        /**
         * Width must be positive, but height may be 0. So (360, 0) stores both values, while (360,
         * -1) keeps the earlier height and logs an error.
         */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            if (width > 0) {
                mExpressViewAcceptedWidth = width;
            } else {
                LogUtil.e(TAG, "setExpressViewAcceptedSize Width Must > 0");
            }
            if (height >= 0) {
                mExpressViewAcceptedHeight = height;
            } else {
                LogUtil.e(TAG, "setExpressViewAcceptedSize Height Must >= 0");
            }
            return this;
        }

        /**
         * @param waitRenderedBeforeLoadedCallback waitRenderedBeforeLoadedCallback
         *                                         模板类型广告加载成功后的回调是否需要等待渲染成功，非必须
         *                                         默认为false
         * @return this
         */
        public Builder setWaitRenderedBeforeLoadedCallback(boolean waitRenderedBeforeLoadedCallback) {
            mWaitRenderedBeforeLoadedCallback = waitRenderedBeforeLoadedCallback;
            LogUtil.d(TAG, "setWaitRenderedBeforeLoadedCallback: " + waitRenderedBeforeLoadedCallback);
            return this;
        }

        /**
         * Setting a non-null callback clears any dialog set before, so only the most recently set
         * non-null one survives. Passing null clears only the callback and leaves a dialog in
         * place.
         */
        public Builder setDislikeCallback(TikTokGetDislikeCallback getDislikeCallback) {
            mGetDislikeCallback = getDislikeCallback;
            if (mGetDislikeCallback != null) {
                mGetDislikeDialog = null;
            }
            LogUtil.d(TAG, "setDislikeCallback");
            return this;
        }

        /**
         * Mirror of setDislikeCallback: a non-null dialog discards any stored callback, and null
         * removes only the dialog.
         */
        public Builder setDislikeDialog(TikTokGetDislikeDialog getDislikeDialog) {
            mGetDislikeDialog = getDislikeDialog;
            if (mGetDislikeDialog != null) {
                mGetDislikeCallback = null;
            }
            LogUtil.d(TAG, "setDislikeDialog");
            return this;
        }

        @Override
        public TikTokExpressFeedListConfig build() {
            return new TikTokExpressFeedListConfig(this);
        }
    }

    /**
     * The builder itself is kept rather than copied, so setter calls made on it after build() show
     * up in this config's getters.
     */
    private Builder mBuilder;

    private TikTokExpressFeedListConfig(Builder builder) {
        super(builder);
        mBuilder = builder;
    }

    public float getExpressViewAcceptedWidth(Context context) {
        if (mBuilder.mExpressViewAcceptedWidth > 0) {
            return mBuilder.mExpressViewAcceptedWidth;
        } else {
            return getDefaultExpressViewAcceptedWidth(context);
        }
    }

    /**
     * Unlike width, height takes no Context: 0 counts as a valid stored value, and the fallback is
     * the constant 0 rather than a screen dimension.
     */
    public float getExpressViewAcceptedHeight() {
        if (mBuilder.mExpressViewAcceptedHeight >= 0) {
            return mBuilder.mExpressViewAcceptedHeight;
        }else{
            return getDefaultExpressViewAcceptedHeight();
        }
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

    public static int getDefaultExpressViewAcceptedWidth(Context context) {
        return ScreenUtil.getScreenWidthDp(context);
    }

    public static int getDefaultExpressViewAcceptedHeight() {
        return 0;
    }
}
