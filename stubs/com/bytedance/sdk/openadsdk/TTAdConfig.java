/* Stand-in for the Pangle ad SDK (an ad service, not served): only the members the adapters call. Every load fills with a blank ad. */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private TTAdConfig() {
    }

    /**
     * Each setter here ignores its argument and build() yields an empty config; Pangle's own
     * builder keeps each value for the SDK.
     */
    public static final class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder setGDPR(int gdpr) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder paid(boolean paid) {
            return this;
        }

        public Builder keywords(String keywords) {
            return this;
        }

        public Builder data(String data) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder coppa(int coppa) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
