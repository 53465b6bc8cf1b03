/*
 * One allowed banner size for an impression's format list; Impression wraps it as banner.format
 * with one entry.
 */
package com.talbeza.adlime.exchange.bid.imp;

/**
 * One allowed size of an impression's banner (its "format" list).
 */
public class AdFormat extends BannerSize {

    private AdFormat(int width, int height) {
        super(width, height);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends BannerSize.Builder {
        /**
         * Overridden only to return AdFormat.Builder, so a chain of setters still fits
         * Impression.setFormat.
         */
        @Override
        public Builder setWidth(int width) {
            super.setWidth(width);
            return this;
        }

        @Override
        public Builder setHeight(int height) {
            super.setHeight(height);
            return this;
        }

        @Override
        AdFormat build() {
            return new AdFormat(width, height);
        }
    }
}
