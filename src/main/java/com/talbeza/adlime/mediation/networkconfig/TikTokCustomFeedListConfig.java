/*
 * Gives TikTok custom feed-list ads a download-listener config with no extra settings. Builder()
 * first sets the shared static TAG to this class name. The nested Builder overrides the listener
 * setter to return its own type, so a chain can finish with this class's build().
 */
package com.talbeza.adlime.mediation.networkconfig;

public class TikTokCustomFeedListConfig extends TikTokAppDownloadConfig {
    public static TikTokCustomFeedListConfig.Builder Builder() {
        TAG = "TikTokCustomFeedListConfig";
        return new TikTokCustomFeedListConfig.Builder();
    }

    private TikTokCustomFeedListConfig(TikTokCustomFeedListConfig.Builder builder) {
        super(builder);
    }

    public static class Builder extends TikTokAppDownloadConfig.Builder {
        private Builder() {

        }

        @Override
        public TikTokCustomFeedListConfig.Builder setAppDownloadListener(TikTokAppDownloadListener appDownloadListener) {
            super.setAppDownloadListener(appDownloadListener);
            return this;
        }

        @Override
        public TikTokCustomFeedListConfig build() {
            return new TikTokCustomFeedListConfig(this);
        }
    }
}
