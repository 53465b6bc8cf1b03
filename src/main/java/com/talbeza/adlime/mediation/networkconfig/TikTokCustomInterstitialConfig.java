/*
 * Gives TikTok custom interstitials a download-listener config and nothing more. Builder() sets
 * the static TAG, which all TikTok configs share, to this class name before returning a fresh
 * Builder. Its setter override only changes the return type, so a chain can end in this type's
 * build().
 */
package com.talbeza.adlime.mediation.networkconfig;

public class TikTokCustomInterstitialConfig extends TikTokAppDownloadConfig {
    public static TikTokCustomInterstitialConfig.Builder Builder() {
        TAG = "TikTokCustomInterstitialConfig";
        return new TikTokCustomInterstitialConfig.Builder();
    }

    private TikTokCustomInterstitialConfig(TikTokCustomInterstitialConfig.Builder builder) {
        super(builder);
    }

    public static class Builder extends TikTokAppDownloadConfig.Builder {
        private Builder() {
        }

        @Override
        public TikTokCustomInterstitialConfig.Builder setAppDownloadListener(TikTokAppDownloadListener appDownloadListener) {
            super.setAppDownloadListener(appDownloadListener);
            return this;
        }

        @Override
        public TikTokCustomInterstitialConfig build() {
            return new TikTokCustomInterstitialConfig(this);
        }
    }
}
