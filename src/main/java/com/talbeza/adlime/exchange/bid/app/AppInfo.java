/*
 * Builds the app object of a bid request from an id, bundle and name, and offers helpers that read
 * the bundle and app name from a Context. toJson() writes only the fields that were set.
 */
package com.talbeza.adlime.exchange.bid.app;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app object of a bid request (OpenRTB 2.5): id, bundle and name.
 */
public class AppInfo {

    private final String id;
    private final String bundle;
    private final String name;

    private AppInfo(Builder builder) {
        id = builder.id;
        bundle = builder.bundle;
        name = builder.name;
    }

    /**
     * The package name serves as the bundle.
     */
    public static String getBundle(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        return com.talbeza.adlime.core.internal.utils.AppInfo.getAppName(context);
    }

    public JSONObject toJson() throws JSONException {
        // org.json's put removes the key for a null value, so an unset field is left out of the
        // JSON rather than written as null.
        return new JSONObject().put("id", id).put("bundle", bundle).put("name", name);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String id;
        private String bundle;
        private String name;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setBundle(String bundle) {
            this.bundle = bundle;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public AppInfo build() {
            return new AppInfo(this);
        }
    }
}
