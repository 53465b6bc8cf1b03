/*
 * Holds one bid request, made up of an id, a list of impressions, app info and device info, and
 * turns it into a JSON object. Instances come only from the nested builder, which builds each
 * sub-builder as soon as it is passed in, so the request holds finished parts. toJson writes a key
 * only when its value is present and wraps each put in its own try block, so a field that fails is
 * logged and skipped while the others are still written.
 */
package com.talbeza.adlime.exchange.bid;

import com.talbeza.adlime.exchange.bid.app.AppInfo;
import com.talbeza.adlime.exchange.bid.device.Device;
import com.talbeza.adlime.exchange.bid.imp.Impression;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidRequest {
    /**
     * The result is the current time in milliseconds followed by the 32 hex digits of a random
     * UUID with its dashes removed.
     */
    public static String generateId() {
       return  String.valueOf(System.currentTimeMillis()) + UUID.randomUUID().toString().replace("-", "");
    }

    public String id;
    private ArrayList<Impression> impressions;
    public AppInfo app;

    public Device device;

    private BidRequest(){};

    private BidRequest(BidRequestBuilder builder) {
        this.id = builder.id;
        this.impressions = builder.impressions;
        this.app = builder.app;
        this.device = builder.device;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (id != null) {
                json.put("id", id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // An empty list leaves out the "imp" key entirely instead of writing an empty array.
            if (!impressions.isEmpty()) {
                JSONArray imps = new JSONArray();
                for (Impression impression : impressions) {
                    imps.put(impression.toJson());
                }
                json.put("imp", imps);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            if (app != null) {
                json.put("app", app.toJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            if (device != null) {
                json.put("device", device.toJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public static class BidRequestBuilder {
        private String id;
        private ArrayList<Impression> impressions;
        private AppInfo app;
        private Device device;

        public BidRequestBuilder() {
            impressions = new ArrayList<>();
        }

        public BidRequestBuilder setId(String id) {
            this.id = id;
            return this;
        }

        /**
         * The impression builder is built right away, and impressions are serialized in the order
         * they were added.
         */
        public BidRequestBuilder addImpression(Impression.Builder impression) {
            this.impressions.add(impression.build());
            return this;
        }

        public BidRequestBuilder setApp(AppInfo.Builder app) {
            this.app = app.build();
            return this;
        }

        public BidRequestBuilder setDevice(Device.Builder device) {
            this.device = device.build();
            return this;
        }

        public BidRequest build() {
            return new BidRequest(this);
        }
    }

    public static BidRequestBuilder builder() {
        return new BidRequestBuilder();
    }
}
