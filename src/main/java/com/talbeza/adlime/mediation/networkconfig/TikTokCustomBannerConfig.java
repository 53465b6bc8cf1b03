/*
 * Gives TikTok custom banners a download-listener config with no settings of its own. Builder()
 * points the shared static TAG at this class name before returning a Builder. That Builder only
 * narrows the inherited setter's return type, so a chain ends in this type's build().
 */
package com.talbeza.adlime.mediation.networkconfig;

public class TikTokCustomBannerConfig extends TikTokAppDownloadConfig {
    public static TikTokCustomBannerConfig.Builder Builder() {
        TAG = "TikTokCustomBannerConfig";
        return new TikTokCustomBannerConfig.Builder();
    }

    private TikTokCustomBannerConfig(TikTokCustomBannerConfig.Builder builder) {
        super(builder);
    }

    public static class Builder extends TikTokAppDownloadConfig.Builder {
        private Builder() {
        }

        @Override
        public TikTokCustomBannerConfig.Builder setAppDownloadListener(TikTokAppDownloadListener appDownloadListener) {
            super.setAppDownloadListener(appDownloadListener);
            return this;
        }

        @Override
        public TikTokCustomBannerConfig build() {
            return new TikTokCustomBannerConfig(this);
        }
    }
}
