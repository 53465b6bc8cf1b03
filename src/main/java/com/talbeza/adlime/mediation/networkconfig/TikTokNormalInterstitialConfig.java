/*
 * Builds a normal interstitial ad config that carries only the app download listener stored by the
 * parent config.
 */
package com.talbeza.adlime.mediation.networkconfig;

public class TikTokNormalInterstitialConfig extends TikTokAppDownloadConfig {

    public static Builder Builder() {
        //debug log tag
        TAG = "TikTokNormalInterstitialConfig";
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
        public TikTokNormalInterstitialConfig build() {
            return new TikTokNormalInterstitialConfig(this);
        }
    }

    private TikTokNormalInterstitialConfig(Builder builder) {
        super(builder);
    }
}
