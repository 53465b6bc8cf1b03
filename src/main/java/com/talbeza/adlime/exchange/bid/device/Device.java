/*
 * Builds the device object of a bid request from a user agent, IP, optional Geo and advertising
 * id, set through its Builder, and writes it with toJson(). getUserAgent() supplies the agent
 * string for the builder.
 */
package com.talbeza.adlime.exchange.bid.device;

import android.content.Context;
import android.webkit.WebSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device object of a bid request (OpenRTB 2.5): user agent, IP, location and advertising id.
 */
public class Device {

    private final String userAgent;
    private final String ip;
    private final Geo geo;
    private final String deviceId;

    private Device(Builder builder) {
        userAgent = builder.userAgent;
        ip = builder.ip;
        geo = builder.geo;
        deviceId = builder.deviceId;
    }

    /** The web view's user agent, or the system's HTTP agent where there is no web view. */
    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception | Error e) {
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    }

    public JSONObject toJson() throws JSONException {
        // A null ua, ip or ifa drops that key, since org.json's put removes a key on null; geo is
        // written only when one was set.
        JSONObject json = new JSONObject().put("ua", userAgent).put("ip", ip).put("ifa", deviceId);
        if (geo != null) {
            json.put("geo", geo.toJson());
        }
        return json;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String userAgent;
        private String ip;
        private Geo geo;
        private String deviceId;

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setIp(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder setGeo(Geo geo) {
            this.geo = geo;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Device build() {
            return new Device(this);
        }
    }
}
