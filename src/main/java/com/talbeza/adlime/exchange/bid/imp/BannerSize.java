/*
 * Holds a banner's width and height and writes them as w and h, so 320 by 50 becomes w 320, h 50;
 * a side left unset is written as 0.
 */
package com.talbeza.adlime.exchange.bid.imp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The banner of an impression: its width and height.
 */
public class BannerSize {

    final int width;
    final int height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("w", width).put("h", height);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The fields and build() are package-private so AdFormat.Builder can read the values and
     * Impression can build it.
     */
    public static class Builder {
        int width;
        int height;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        BannerSize build() {
            return new BannerSize(width, height);
        }
    }
}
