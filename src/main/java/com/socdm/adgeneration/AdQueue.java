/*
 * Parses one JSON ad response into queue settings (rotation interval, display type, ids, location
 * options) and a list holding a single AdEntry built from the same JSON. The getters then read
 * fields of the entry at index, returning null or a fixed default when no entry exists there. The
 * clear methods null out fields on that entry, so later getters for them return null. ready is set
 * only after all of this has run.
 */
package com.socdm.adgeneration;

import androidx.annotation.Nullable;

import com.socdm.d.adgeneration.utils.AdLog;
import com.socdm.d.adgeneration.nativead.ADGNativeAd;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdQueue {
    /**
     * Set true as the constructor's last step; JSON errors in the ids and location blocks are
     * caught, so they do not stop it.
     */
    public Boolean ready = false;

    /**
     * Raw list, so every getter casts to AdEntry; after construction it holds exactly one entry.
     */
    ArrayList entries = null;
    /**
     * Starts at 0 and is not changed in this class, so the getters read the first entry.
     */
    int index = 0;
    int rotationInterval = 0;
    private int displayType = 0;

    private String reservedId = "";
    private String socId = "";
    private String idfa = "";
    private String anid = "";
    private String diid = "";

    LocationParams locationParams;

    public AdQueue(JSONObject json) {
        // A positive rotation interval is kept between 15000 and 120000 ms
        int rotation = json.optInt("rotation");
        // For example, 3000 becomes 15000 and 300000 becomes 120000, while 0 (also what optInt
        // gives for a missing key) or a negative value passes through unchanged.
        if (rotation > 0 && rotation < 15000) {
            rotation = 15000;
        } else if (rotation > 120000) {
            rotation = 120000;
        }

        rotationInterval = rotation;
        displayType = json.optInt("displaytype");
        try {
            // getJSONObject throws if "ids" is missing or not an object, leaving all four ids at
            // their "" defaults; optString gives "" for a missing key.
            JSONObject ids = json.getJSONObject("ids");
            socId = ids.optString("soc");
            idfa = ids.optString("idfa");
            anid = ids.optString("anid");
            diid = ids.optString("diid");
        } catch (JSONException ignore) {
        }

        try {
            // With no location_params, a default LocationParams is used; if it exists without an
            // "option" object, getJSONObject throws and locationParams stays null.
            JSONObject locationParamsObject = json.optJSONObject("location_params");
            if (locationParamsObject == null) {
                locationParams = new LocationParams();
            } else {
                JSONObject option = locationParamsObject.getJSONObject("option");

                LocationParams.Params params = new LocationParams.Params();
                params.option = option;

                AdLog.debug("location_params.option:" + option.toString());

                // Both flags stay false unless their sub-objects exist, and optBoolean also gives
                // false for a missing key.
                JSONObject vastObj = option.optJSONObject("vast");
                if (vastObj != null) {
                    params.viewablePayment = vastObj.optBoolean("viewablePayment");
                }

                JSONObject nativeObj = option.optJSONObject("native_ad");
                if (nativeObj != null) {
                    params.includedTemplate = nativeObj.optBoolean("included_template");
                }
                locationParams = new LocationParams(params);
            }

        } catch (JSONException ignore) {
        }

        ArrayList queue = new ArrayList();
        queue.add(new AdEntry(json));

        entries = queue;

        ready = true;
    }

    @Nullable
    public final String getCurrentAdm() {
        // Same pattern as the other getters: the field of the entry at index, or null when the
        // list is null or too short.
        return (entries != null && entries.size() > index) ? (((AdEntry) entries.get(index)).adm) : null;
    }

    @Nullable
    public final String getCurrentNurl() {
        return (entries != null && entries.size() > index) ? (((AdEntry) entries.get(index)).nurl) : null;
    }

    public final void clearCurrentAdm() {
        if (entries != null && entries.size() > index) {
            ((AdEntry) entries.get(index)).nurl = null;
        }
    }

    @Nullable
    public final String getCurrentClickUrl() {
        return (entries != null && entries.size() > index) ? (((AdEntry) entries.get(index)).clickUrl) : null;
    }

    @Nullable
    public final ADGNativeAd getCurrentNativeAd() {
        return (entries != null && entries.size() > index) ? (((AdEntry) entries.get(index)).nativeAd) : null;
    }

    @Nullable
    public final String getCurrentTrackingUrl() {
        return (entries != null && entries.size() > index) ? (((AdEntry) entries.get(index)).trackingUrl) : null;
    }

    @Nullable
    public final String getCurrentSourceName() {
        return (entries != null && entries.size() > index) ? (((AdEntry) entries.get(index)).sourceName) : null;
    }

    @Nullable
    public final String getCurrentFormat() {
        return (entries != null && entries.size() > index) ? (((AdEntry) entries.get(index)).format) : null;
    }

    public final double getCurrentWeight() {
        // Falls back to 0.5 with no current entry; getCurrentMaxWeight falls back to 1.0 the same
        // way.
        return (entries != null && entries.size() > index) ? (((AdEntry) entries.get(index)).weight) : 0.5D;
    }

    public final double getCurrentMaxWeight() {
        return (entries != null && entries.size() > index) ? (((AdEntry) entries.get(index)).maxWeight) : 1.0D;
    }

    public final boolean isCurrentEnabled() {
        // Returns true when there is no current entry; false only when an entry exists and its
        // enabled flag is false.
        return !(entries != null && entries.size() > index && !((AdEntry) entries.get(index)).enabled);
    }

    @Nullable
    public final ArrayList getCurrentImpressionTrackers() {
        return (entries != null && entries.size() > index) ? (((AdEntry) entries.get(index)).impressionTrackers) : null;
    }

    public final void clearCurrentImpressionTrackers() {
        // After this, getCurrentImpressionTrackers returns null for the same entry; the click and
        // view clear methods work the same way.
        if (entries != null && entries.size() > index) {
            ((AdEntry) entries.get(index)).impressionTrackers = null;
        }
    }

    @Nullable
    public final ArrayList getCurrentClickTrackers() {
        return entries != null && entries.size() > index ? ((AdEntry) entries.get(index)).clickTrackers : null;
    }

    public final void clearCurrentClickTrackers() {
        if (entries != null && entries.size() > index) {
            ((AdEntry) entries.get(index)).clickTrackers = null;
        }
    }

    @Nullable
    public final ArrayList getCurrentViewTrackers() {
        return entries != null && entries.size() > index ? ((AdEntry) entries.get(index)).viewTrackers : null;
    }

    public final void clearCurrentViewTrackers() {
        if (entries != null && entries.size() > index) {
            ((AdEntry) entries.get(index)).viewTrackers = null;
        }
    }

    public final boolean hasNativeAd() {
        // True only when a current entry exists and carries a native ad.
        return this.getCurrentNativeAd() != null;
    }
}
