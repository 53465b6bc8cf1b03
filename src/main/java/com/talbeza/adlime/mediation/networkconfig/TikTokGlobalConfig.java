/*
 * Gathers app-wide ad network settings through a chained Builder: paid status, a coppa value,
 * keywords and extra data, the landing-page title bar theme, notification and lock-screen
 * permissions, direct-download network types, and multi-process support. Each setter stores its
 * value and writes a debug log line. build() wraps the same builder, and the config's getters read
 * its fields directly. Fields never set keep their declared defaults: notifications allowed,
 * network types {4, 1}, title bar theme 0, other flags false, and strings null.
 */
package com.talbeza.adlime.mediation.networkconfig;

import com.talbeza.adlime.core.api.utils.LogUtil;

public class TikTokGlobalConfig extends TikTokAppDownloadConfig {

    public static Builder Builder() {
        //debug log tag
        TAG = "TikTokGlobalConfig";
        return new Builder();
    }

    public static class Builder extends TikTokAppDownloadConfig.Builder {

        /**
         * 是否为付费应用
         */
        private boolean mIsPaid;
        /**
         * Stored and returned exactly as given; setCoppa applies no range check.
         */
        private int mCoppa;
        /**
         * 应用分类关键词
         */
        private String mKeywords;
        private String mData;
        /**
         * 标题栏主题
         */
        private int mTitleBarTheme = 0;
        /**
         * 允许SDK展示通知
         */
        private boolean mAllowShowNotify = true;
        /**
         * 允许SDK在息屏和锁屏等情况上弹出广告落地页
         */
        private boolean mAllowShowPageWhenScreenLock;
        /**
         * 允许直接下载的网络状态集合
         */
        private int[] mDirectDownloadNetworkType = new int[]{4, 1};

        /**
         * 支持多进程
         */
        private boolean mIsSupportMultiProcess;

        private Builder() {}

        @Override
        public Builder setAppDownloadListener(TikTokAppDownloadListener appDownloadListener) {
            super.setAppDownloadListener(appDownloadListener);
            return this;
        }

        /**
         * @param isPaid true 是付费应用, false 不是付费应用，非必须配置
         * @return this
         */
        public Builder setIsPaid(boolean isPaid) {
            mIsPaid = isPaid;
            LogUtil.d(TAG, "setIsPaid: " + isPaid);
            return this;
        }

        public Builder setCoppa(int coppa) {
            mCoppa = coppa;
            LogUtil.d(TAG, "setCoppa: " + coppa);
            return this;
        }

        /**
         * @param keywords keywords
         *                 应用分类关键词，非必须
         * @return this
         */
        public Builder setKeywords(String keywords) {
            // Null is accepted and stored; no check is made on the value.
            mKeywords = keywords;
            LogUtil.d(TAG, "setKeywords: " + keywords);
            return this;
        }

        /**
         * @param data data，非必须
         * @return this
         */
        public Builder setData(String data) {
            mData = data;
            LogUtil.d(TAG, "setData: " + data);
            return this;
        }

        /**
         * @param titleBarTheme titleBarTheme
         *                      落地页标题栏主题
         * @return this
         */
        public Builder setTitleBarTheme(int titleBarTheme) {
            // The value is passed through without validation, and 0 is the default when this is
            // never called.
            mTitleBarTheme = titleBarTheme;
            LogUtil.d(TAG, "setTitleBarTheme: " + titleBarTheme);
            return this;
        }

        /**
         * @param allowShowNotify allowShowNotify
         *                        允许SDK展示通知
         * @return this
         */
        public Builder setAllowShowNotify(boolean allowShowNotify) {
            // Defaults to true, so notifications stay allowed unless this is called with false.
            mAllowShowNotify = allowShowNotify;
            LogUtil.d(TAG, "setAllowShowNotify : " + allowShowNotify);
            return this;
        }

        /**
         * @param allowShowPageWhenScreenLock allowShowPageWhenScreenLock
         *                                    允许SDK在息屏和锁屏等情况上弹出广告落地页
         * @return this
         */
        public Builder setAllowShowPageWhenScreenLock(boolean allowShowPageWhenScreenLock) {
            mAllowShowPageWhenScreenLock = allowShowPageWhenScreenLock;
            LogUtil.d(TAG, "setAllowShowPageWhenScreenLock : " + allowShowPageWhenScreenLock);
            return this;
        }

        /**
         * @param type 允许直接下载的网络状态集合
         * @return this
         */
        public Builder setDirectDownloadNetworkType(int... type) {
            // The array is stored as passed. Calling with no arguments gives an empty array and
            // replaces the {4, 1} default, while passing an existing array keeps that same array
            // object.
            mDirectDownloadNetworkType = type;
            // Builds the log text by appending each value followed by a separator, so types 4 and
            // 1 log as "4, 1, ".
            String s = "";
            for (int i : type) {
                s += i + ", ";
            }
            LogUtil.d(TAG, "setDirectDownloadNetworkType : " + s);
            return this;
        }

        public Builder setSupportMultiProcess(boolean supportMultiProcess) {
            mIsSupportMultiProcess = supportMultiProcess;
            LogUtil.d(TAG, "setIsSupportMultiProcess : " + supportMultiProcess);
            return this;
        }

        @Override
        public TikTokGlobalConfig build() {
            return new TikTokGlobalConfig(this);
        }
    }

    /**
     * Holds the builder rather than a copy, so changes made through the builder after build() are
     * seen by every getter here.
     */
    private Builder mBuilder;

    private TikTokGlobalConfig(Builder builder) {
        super(builder);
        mBuilder = builder;
    }

    public boolean isPaid() {
        return mBuilder.mIsPaid;
    }

    public int getCoppa() {
        return mBuilder.mCoppa;
    }

    public String getKeywords() {
        return mBuilder.mKeywords;
    }

    public String getData() {
        return mBuilder.mData;
    }

    public int getTitleBarTheme() {
        return mBuilder.mTitleBarTheme;
    }

    public boolean isAllowShowNotify() {
        return mBuilder.mAllowShowNotify;
    }

    public boolean isAllowShowPageWhenScreenLock() {
        return mBuilder.mAllowShowPageWhenScreenLock;
    }

    /**
     * Returns the stored array itself, so a caller that changes its elements changes what later
     * calls return.
     */
    public int[] getDirectDownloadNetworkType() {
        return mBuilder.mDirectDownloadNetworkType;
    }

    public boolean isSupportMultiProcess() {
        return mBuilder.mIsSupportMultiProcess;
    }
}
