/*
 * Reads one ad entry from a JSON object into package-visible fields. Missing text fields stay
 * null, the numbers and the enabled flag fall back to defaults, and the three tracker arrays
 * become string lists. A native ad object is made only when the entry carries a native_ad object,
 * and it takes the impression trackers.
 */
package com.socdm.adgeneration;

import com.socdm.d.adgeneration.nativead.ADGNativeAd;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One ad of a delivery response: its markup and beacons, read from the response's fields.
 */
final class AdEntry {

    String adm;
    String nurl;
    String clickUrl;
    ADGNativeAd nativeAd;
    String trackingUrl;
    String sourceName;
    String format;
    double weight;
    double maxWeight;
    boolean enabled;
    ArrayList impressionTrackers;
    ArrayList clickTrackers;
    ArrayList viewTrackers;

    AdEntry(JSONObject json) {
        adm = json.optString("ad", null);
        nurl = json.optString("nurl", null);
        clickUrl = json.optString("click_url", null);
        trackingUrl = json.optString("tracking_url", null);
        sourceName = json.optString("source_name", null);
        format = json.optString("format", null);
        // Missing or non-numeric values give weight 0.5 and max weight 1.0; enabled defaults to
        // true.
        weight = json.optDouble("weight", 0.5D);
        maxWeight = json.optDouble("max_weight", 1.0D);
        enabled = json.optBoolean("enabled", true);
        impressionTrackers = strings(json.optJSONArray("imptrackers"));
        clickTrackers = strings(json.optJSONArray("clicktrackers"));
        viewTrackers = strings(json.optJSONArray("viewtrackers"));
        if (json.optJSONObject("native_ad") != null) {
            nativeAd = new ADGNativeAd(impressionTrackers);
        }
    }

    /**
     * A missing array gives null rather than an empty list, so callers can tell the two apart.
     */
    private static ArrayList<String> strings(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
