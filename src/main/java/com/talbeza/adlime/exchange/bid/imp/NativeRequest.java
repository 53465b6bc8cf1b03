/*
 * Builds the native part of an impression as a Native 1.2 request. Flags on the Builder choose
 * which optional assets are asked for; toJson() numbers the assets in order from 1 and wraps the
 * request as a JSON string under request, with ver beside it, as OpenRTB 2.5 expects for native.
 */
package com.talbeza.adlime.exchange.bid.imp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The native request of an impression (OpenRTB Native 1.2): a title or a body, a main image, an
 * icon, and description, call-to-action and sponsor texts.
 */
public class NativeRequest {

    private final Builder builder;

    private NativeRequest(Builder builder) {
        this.builder = builder;
    }

    JSONObject toJson() throws JSONException {
        JSONArray assets = new JSONArray();
        // Ids run 1, 2, 3 in the order assets are added, so they depend on which flags are set:
        // with title and image only, title is 1, description 2, image 3, call to action 4, sponsor
        // 5.
        int id = 1;
        if (builder.title) {
            assets.put(new JSONObject().put("id", id++).put("required", 1).put("title", new JSONObject().put("len", 90)));
        }
        // The description asset is always sent; setBody() only marks it required.
        if (builder.body) {
            assets.put(data(id++, 2, builder.descriptionLength).put("required", 1));
        } else {
            assets.put(data(id++, 2, builder.descriptionLength));
        }
        if (builder.image) {
            // Image type 3 is the main image and type 1 below is the icon, which also carries the
            // requested width and height.
            assets.put(new JSONObject().put("id", id++).put("img", new JSONObject().put("type", 3)));
        }
        if (builder.icon) {
            assets.put(new JSONObject().put("id", id++).put("img", new JSONObject().put("type", 1)
                    .put("w", builder.iconWidth).put("h", builder.iconHeight)));
        }
        // Data type 12 is the call-to-action text and type 1 the sponsor; these two are always
        // sent and never required.
        assets.put(data(id++, 12, builder.ctaLength));
        assets.put(data(id, 1, builder.sponsoredLength));
        JSONObject request = new JSONObject().put("ver", builder.version).put("context", builder.context).put("assets", assets);
        // The request object is turned into a string, so the native part carries escaped JSON
        // text, not a nested object; a null version drops ver in both places.
        return new JSONObject().put("ver", builder.version).put("request", request.toString());
    }

    private static JSONObject data(int id, int type, int length) throws JSONException {
        return new JSONObject().put("id", id).put("data", new JSONObject().put("type", type).put("len", length));
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String version;
        private int context;
        private boolean title;
        private boolean body;
        private boolean image;
        private boolean icon;
        private int iconWidth;
        private int iconHeight;
        private int descriptionLength;
        private int ctaLength;
        private int sponsoredLength;

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setContext(int context) {
            this.context = context;
            return this;
        }

        public Builder setTitle() {
            title = true;
            return this;
        }

        public Builder setBody() {
            body = true;
            return this;
        }

        public Builder setImage() {
            image = true;
            return this;
        }

        public Builder setIcon() {
            icon = true;
            return this;
        }

        public Builder setIconWidth(int width) {
            iconWidth = width;
            return this;
        }

        public Builder setIconHeight(int height) {
            iconHeight = height;
            return this;
        }

        public Builder setDescriptionLength(int length) {
            descriptionLength = length;
            return this;
        }

        public Builder setCtaLength(int length) {
            ctaLength = length;
            return this;
        }

        public Builder setSponsoredLength(int length) {
            sponsoredLength = length;
            return this;
        }

        NativeRequest build() {
            return new NativeRequest(this);
        }
    }
}
