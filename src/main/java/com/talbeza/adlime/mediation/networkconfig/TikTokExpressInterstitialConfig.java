/*
 * Builds an express interstitial ad config that carries only the app download listener stored by
 * the parent config.
 */
package com.talbeza.adlime.mediation.networkconfig;

public class TikTokExpressInterstitialConfig extends TikTokAppDownloadConfig {

    public static Builder Builder() {
        //debug log tag
        TAG = "TikTokExpressInterstitialConfig";
        return new Builder();
    }

    public static class Builder extends TikTokAppDownloadConfig.Builder {

        private Builder() {}

        /**
         * Overridden only so the call returns this Builder type, letting a chain end in this
         * class's build().
         */
        @Override
        public Builder setAppDownloadListener(TikTokAppDownloadListener appDownloadListener) {
            super.setAppDownloadListener(appDownloadListener);
            return this;
        }

        @Override
        public TikTokExpressInterstitialConfig build() {
            return new TikTokExpressInterstitialConfig(this);
        }
    }

    private TikTokExpressInterstitialConfig(Builder builder) {
        super(builder);
    }
}
