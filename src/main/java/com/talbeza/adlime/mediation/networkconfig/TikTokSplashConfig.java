/*
 * Builds a splash ad config that carries an image size and an express view size on top of the
 * parent's app download listener. Setters validate before storing and leave earlier values
 * untouched on rejection. build() wraps the same builder, so the getters read its fields. Express
 * view sizes left unset fall back to screen dimensions from ScreenUtil, while image sizes have no
 * fallback and read 0 when unset.
 */
package com.talbeza.adlime.mediation.networkconfig;

import android.content.Context;

import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ScreenUtil;

public class TikTokSplashConfig extends TikTokAppDownloadConfig {

    public static Builder Builder() {
        //debug log tag
        TAG = "TikTokSplashConfig";
        return new Builder();
    }

    public static class Builder extends TikTokAppDownloadConfig.Builder {

        private int mImageAcceptedWidth;
        private int mImageAcceptedHeight;

        private float mExpressViewAcceptedWidth;
        private float mExpressViewAcceptedHeight;

        private Builder() {}

        @Override
        public Builder setAppDownloadListener(TikTokAppDownloadListener appDownloadListener) {
            super.setAppDownloadListener(appDownloadListener);
            return this;
        }

        /**
         * @param width      -1 (MATCH_PARENT) 或正数，其他值被忽略
         * @param height     -1 (MATCH_PARENT) 或正数，其他值被忽略
         * @return this
         */
        public Builder setImageAcceptedSize(int width, int height) {
            // Each side is checked separately with isValid. For example, (-1, 0) stores width -1
            // and logs an error for height, which keeps its earlier value.
            if (isValid(width)) {
                mImageAcceptedWidth = width;
            } else {
                LogUtil.e(TAG, "setImageAcceptedSize: width Must Be 0 Or MATCH_PARENT");
            }
            if (isValid(height)) {
                mImageAcceptedHeight = height;
            } else {
                LogUtil.e(TAG, "setImageAcceptedSize: height Must Be 0 Or MATCH_PARENT");
            }
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            // Width and height are accepted only as a pair. For example, (360, 0) stores neither,
            // so a half-valid size never mixes with an older one.
            if (width > 0 && height > 0) {
                LogUtil.d(TAG, "setExpressViewAcceptedSize: " + width + "*" + height);
                mExpressViewAcceptedWidth = width;
                mExpressViewAcceptedHeight = height;
            } else {
                LogUtil.e(TAG, "setExpressViewAcceptedSize, width & height Must > 0");
            }
            return this;
        }

        private boolean isValid(int value) {
            // Accepts -1 or any positive value; 0 and every other negative value fail.
            return value == -1 || value > 0;
        }

        @Override
        public TikTokSplashConfig build() {
            return new TikTokSplashConfig(this);
        }
    }

    private Builder mBuilder;

    private TikTokSplashConfig(Builder builder) {
        super(builder);
        mBuilder = builder;
    }

    public int getImageAcceptedWidth() {
        return mBuilder.mImageAcceptedWidth;
    }

    public int getImageAcceptedHeight() {
        return mBuilder.mImageAcceptedHeight;
    }

    /**
     * Because the setter stores both sides together, this method and getExpressViewAcceptedHeight
     * either both return builder values or both fall back to the screen size from ScreenUtil.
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

    public static float getDefaultExpressViewAcceptedWidth(Context context) {
        return ScreenUtil.getScreenWidthDp(context);
    }

    public static float getDefaultExpressViewAcceptedHeight(Context context) {
        return ScreenUtil.getScreenHeightDp(context);
    }
}
