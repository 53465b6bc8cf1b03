/*
 * Builds one impression of a bid request: tag id, floor, ad type and at most one creative part,
 * chosen in toJson(). Setters for the parts build their argument builders at once, while the
 * Impression keeps its own Builder and reads it when toJson() runs.
 */
package com.talbeza.adlime.exchange.bid.imp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One impression of a bid request (OpenRTB 2.5): tag id, floor, ad type (0 display, 1 video) and
 * a banner size, an allowed size or a native request.
 */
public class Impression {

    /**
     * The builder itself is kept, so changes to it after build() show up in the next toJson().
     */
    private final Builder builder;

    private Impression(Builder builder) {
        this.builder = builder;
    }

    public JSONObject toJson() throws JSONException {
        // The float floor widens to a double, so 0.1f is written as a number a little above 0.1;
        // adtype is 0 unless set.
        JSONObject json = new JSONObject().put("tagid", builder.tagId).put("bidfloor", builder.bidFloor)
                .put("adtype", builder.adType);
        // Only one part is written, in the order banner, format, native; setting a banner hides
        // any format or native request.
        if (builder.banner != null) {
            json.put("banner", builder.banner.toJson());
        } else if (builder.format != null) {
            json.put("banner", new JSONObject().put("format", new JSONArray().put(builder.format.toJson())));
        } else if (builder.nativeRequest != null) {
            json.put("native", builder.nativeRequest.toJson());
        }
        return json;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String tagId;
        private int adType;
        private float bidFloor;
        private BannerSize banner;
        private BannerSize format;
        private NativeRequest nativeRequest;

        public Builder setTagId(String tagId) {
            this.tagId = tagId;
            return this;
        }

        public Builder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder setBidFloor(float bidFloor) {
            this.bidFloor = bidFloor;
            return this;
        }

        public Builder setBanner(BannerSize.Builder banner) {
            this.banner = banner.build();
            return this;
        }

        public Builder setFormat(AdFormat.Builder format) {
            this.format = format.build();
            return this;
        }

        public Builder setNative(NativeRequest.Builder nativeRequest) {
            this.nativeRequest = nativeRequest.build();
            return this;
        }

        public Impression build() {
            return new Impression(this);
        }
    }
}
