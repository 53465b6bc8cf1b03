/*
 * Deprecated settings holder built with a fluent Builder. Each setter logs its value through
 * LogUtil and returns the same builder; build wraps that builder, and the getters read straight
 * from it. The configuration keeps a reference to the builder rather than copying its fields, so
 * setter calls made on the builder after build are still seen by the getters. Two exception types,
 * one checked and one unchecked, are nested here.
 */
package com.talbeza.adlime.core.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.segment.Segment;
import com.talbeza.adlime.core.api.utils.LogUtil;

@Deprecated
public final class AdLimeConfiguration {
    private Builder builder;

    /**
     * Static factory spelled like the nested class. AdLimeConfiguration.Builder() is a method call
     * that returns the same kind of object as new AdLimeConfiguration.Builder().
     */
    public static Builder Builder() {
        return new Builder();
    }

    @Deprecated
    public static class Builder {
        private String appId;
        private boolean logEnable;
        private boolean testMode;
        private String testServer;
        private Segment segment;

        public Builder() {
            // Starts appId and testServer as empty strings. The Context constructor below does
            // not, so with it they stay null until set.
            appId = "";
            testServer = "";
        }

        public Builder(Context context) {
        }

        public Builder appId(@NonNull String appId) {
            LogUtil.d("AdLimeConfiguration", "setAppId: " + appId);
            this.appId = appId;
            return this;
        }

        public Builder setLogEnable(boolean enable) {
            LogUtil.d("AdLimeConfiguration", "setLogEnable: " + enable);
            logEnable = enable;
            return this;
        }

        public Builder setTestMode(boolean enable) {
            LogUtil.d("AdLimeConfiguration", "setTestMode: " + enable);
            testMode = enable;
            return this;
        }

        public Builder setTestServer(@NonNull String server) {
            LogUtil.d("AdLimeConfiguration", "setTestServer: " + server);
            testServer = server;
            return this;
        }

        public Builder setSegment(@NonNull Segment segment) {
            LogUtil.d("AdLimeConfiguration", "setSegment: " + segment);
            this.segment = segment;
            return this;
        }

        public AdLimeConfiguration build() {
            return new AdLimeConfiguration(this);
        }

        /**
         * Accepts and ignores the flag. It changes no field and returns this only so existing call
         * chains still compile.
         */
        @Deprecated
        public Builder debug(boolean enable) {
            return this;
        }
    }


    private AdLimeConfiguration(Builder builder) {
        // Holds the builder itself, not a copy.
        this.builder = builder;
    }

    /**
     * @return App ID
     */
    public final String getAppId() {
        return builder.appId;
    }

    public final boolean isLogEnable() {
        return builder.logEnable;
    }

    public final boolean isTestMode() {
        return builder.testMode;
    }

    public final String getTestServer() {
        return builder.testServer;
    }

    @Nullable
    public final Segment getSegment() {
        // Null when setSegment was never called, since segment has no initial value.
        return builder.segment;
    }

    public static class AdLimeException extends Exception {

        public AdLimeException() {
        }

        public AdLimeException(String detailMessage) {
            super(detailMessage);
        }
    }

    public static class AdLimeRuntimeException extends RuntimeException {

        public AdLimeRuntimeException() {
        }

        public AdLimeRuntimeException(String detailMessage) {
            super(detailMessage);
        }
    }
}
