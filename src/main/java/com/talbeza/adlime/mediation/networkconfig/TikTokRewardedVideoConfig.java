/*
 * Builds a rewarded video ad config that carries only the app download listener stored by the
 * parent config.
 */
package com.talbeza.adlime.mediation.networkconfig;

public class TikTokRewardedVideoConfig extends TikTokAppDownloadConfig {

    public static Builder Builder() {
        //debug log tag
        TAG = "TikTokRewardedVideoConfig";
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
        public TikTokRewardedVideoConfig build() {
            return new TikTokRewardedVideoConfig(this);
        }
    }

    private TikTokRewardedVideoConfig(Builder builder) {
        super(builder);
    }

}
