/*
 * Builds the settings of one ad unit from a configuration JSON object: fromJson reads the
 * ad_property block into timing, tracking, reward and mediation fields, then parses each entry of
 * line_items into a LineItem. Each line item receives copies of the unit's request, cache and
 * header bidding timeouts and its refresh time, plus a back reference to the unit. Callers then
 * ask the unit how many sources to load at once and which line items this device can use.
 */
package com.talbeza.adlime.core.internal.adconfig;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.model.Network;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdUnit {
    /**
     * Name of the ad unit
     */
    public String name = "";

    /**
     * Ad unit ID
     */
    public String adUnitId = "";

    /**
     * Type of the ad
     */
    public AdType type;

    /**
     * Mediation settings
     */
    public Mediation mediation;

    /**
     * Time to wait for a response for the request (ms).
     */
    private int requestTimeOut;

    /**
     * Time to keep a loaded ad in the cache (ms).
     */
    private int cacheTimeOut;

    /**
     * Header Bidding timeout in milliseconds.
     */
    public int headerBiddingTimeOut;

    /**
     * Request stop time (ms)
     */
    private int requestFreezeTime;

    /**
     * Request failed stop time (ms)
     */
    private int requestErrorTime;

    /**
     * Request URL (UBT)
     */
    public String requestTrackUrl;

    /**
     * Success URL (UBT)
     */
    public String successTrackUrl;

    /**
     * Imp URL (UBT)
     */
    private String impTrackUrl;

    /**
     * Click URL (UBT)
     */
    private String clickTrackUrl;

    /**
     * Refresh time (ms)
     */
    public int refreshTime;

    /**
     * Use of caching(for reward)
     */
    public boolean useCache;

    /**
     * Number of reward(for reward)
     */
    public int rewardNum;

    /**
     * Reward item(for reward)
     */
    public String rewardItem;

    /**
     * Apply reward to all ad sources (for reward)
     */
    public boolean applyAllNetworks;


    /**
     * Filled only by fromJson, in the order of the line_items array; getAvailableLineItems and
     * equals both keep or rely on that order.
     */
    private List<LineItem> lineItems = new ArrayList<>();

    public boolean active = true;

    private AdUnit(){
    }

    /**
     * Builds a placeholder unit with only an id, the Unknown type, default mediation (serial, one
     * load at a time) and no line items.
     */
    public static AdUnit create(String adUnitId) {
        AdUnit adUnit = new AdUnit();
        adUnit.adUnitId = adUnitId;
        adUnit.type = AdType.Unknown;
        adUnit.mediation = new Mediation();
        return adUnit;
    }

    public static AdUnit fromJson(JSONObject json){
        AdUnit ret = new AdUnit();

        // Obtain ad property
        JSONObject adProperty = json.optJSONObject("ad_property");

        // Without ad_property, name and id stay empty, type and mediation stay null and every
        // timeout is 0, and the line items below receive those zero timeouts.
        if(adProperty != null){
            ret.name = adProperty.optString("ad_name");
            ret.adUnitId = adProperty.optString("ad_id");
            ret.type = AdType.fromId(adProperty.optInt("ad_type"));
            // The mediation block may arrive either as a nested object or as a string holding
            // JSON; a string that fails to parse leaves mediationJObject null, so Mediation.parse
            // returns the defaults.
            Object mediationObject = adProperty.opt("mediation");
            JSONObject mediationJObject = null;
            if(mediationObject instanceof String){
                String mediation = (String)mediationObject;
                try {
                   mediationJObject = new JSONObject(mediation);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if(mediationObject instanceof JSONObject){
                mediationJObject = (JSONObject)mediationObject;
            }
            ret.mediation = Mediation.parse(mediationJObject);
            // Multiply 1000 because it is expressed in seconds
            ret.requestTimeOut = adProperty.optInt("request_timeout", 15) * 1000;
            // Multiply 1000 because it is expressed in seconds
            ret.cacheTimeOut = adProperty.optInt("cache_timeout", 30 * 60) * 1000;
            // Taken as is, without the seconds conversion applied to its neighbours: a missing
            // request_timeout yields 15 × 1000 = 15000 and a missing cache_timeout 1800 × 1000 =
            // 1800000, while a missing header_bidding_timeout stays 1000.
            ret.headerBiddingTimeOut = adProperty.optInt("header_bidding_timeout", 1000);
            // Multiply 1000 because it is expressed in seconds
            ret.requestFreezeTime = adProperty.optInt("request_freeze_time", 30) * 1000;
            // Multiply 1000 because it is expressed in seconds
            ret.requestErrorTime = adProperty.optInt("request_error_time", 0) * 1000;
            //UBT Start
            JSONObject eventsProperty = adProperty.optJSONObject("events");
            if (eventsProperty != null) {
                ret.requestTrackUrl = eventsProperty.optString("request_track_url");
                ret.successTrackUrl = eventsProperty.optString("success_track_url");
                ret.impTrackUrl = eventsProperty.optString("imp_track_url");
                ret.clickTrackUrl = eventsProperty.optString("click_track_url");
            }
            //UBT End
            // Multiply 1000 because it is expressed in seconds
            ret.refreshTime = adProperty.optInt("ad_refresh_time", 0) * 1000;
            // Enabled unless the key is present with a value other than 1; a missing key counts as
            // 1.
            ret.useCache = adProperty.optInt("ad_proiority_use_cache", 1) == 1;
            ret.rewardNum = adProperty.optInt("ad_reward_num", 1);
            ret.rewardItem = adProperty.optString("ad_reward_item", "Reward");
            // Off by default, since only an explicit 1 turns it on; the reward count above
            // defaults to 1 and the item name to Reward.
            ret.applyAllNetworks = adProperty.optInt("ad_reward_apply_all_networks", 0) == 1;
        }

        // Get ad source settings
        JSONArray lineItems = json.optJSONArray("line_items");
        // Runs after ad_property is read, so the timeouts and refresh time copied into each item
        // are already set.
        if(lineItems != null){
            for (int i = 0; i < lineItems.length(); i++) {
                // A non-object entry gives null here, which LineItem.parse turns into an item with
                // default fields.
                LineItem item = LineItem.parse(lineItems.optJSONObject(i));
                item.requestTimeOut = ret.requestTimeOut;
                item.cacheTimeOut = ret.cacheTimeOut;
                item.headerBiddingTimeOut = ret.headerBiddingTimeOut;
                // The unit's refresh time becomes the item's banner refresh interval, so
                // ad_refresh_time 30 gives each item 30000 ms.
                item.bannerRefreshInterval = ret.refreshTime;
                item.adUnit = ret;
                ret.lineItems.add(item);
            }
        }

        return ret;
    }

    /**
     * Serial mode returns 1; other modes use parallel_count, with 0 treated as 1. With no
     * mediation, a fresh default one (serial) gives 1. Example: PARALLEL with parallel_count 3
     * returns 3.
     */
    public final int getParallelCount(){
        Mediation mediation = this.mediation != null ? this.mediation : new Mediation();
        if(mediation.loadMode == Mediation.LoadMode.SERIAL){
            return 1;
        } else {
            if(mediation.parallelCount == 0){
                return 1;
            }
            return mediation.parallelCount;
        }
    }

    /**
     * Returns a new list on each call, keeping configuration order; Facebook items are included
     * only when that app's package is installed and not marked disabled, checked against the
     * default AdLime context every time.
     */
    public final List<LineItem> getAvailableLineItems(){
        List<LineItem> ret = new ArrayList<>();
        for(LineItem lineItem: lineItems){
            // Facebook line items are only used when the Facebook app is installed and enabled
            if(lineItem.network == Network.FACEBOOK){
                if(LineItem.isAppInstalled(AdLime.getDefault().getContext(), "com.facebook.katana")){
                    ret.add(lineItem);
                }
            } else {
                ret.add(lineItem);
            }
        }
        return ret;
    }

    /**
     * A refresh time of 0, the default when ad_refresh_time is missing, reports false.
     */
    public final boolean hasRefreshTime(){
        return refreshTime > 0;
    }

    @Override
    public String toString() {
        // Name, id and type label are followed by mediation, timeouts and one description line per
        // item; a null type prints as null.
        String lineItemsStr = "";
        for(LineItem lineItem: lineItems){
            lineItemsStr += "\n, lineItem is " + lineItem.toDescription();
        }
        return "name is " + name +
                "adUnitId is " + adUnitId +
                ", adType is " + (type == null ? null : type.label) +
                ", mediation is " + String.valueOf(mediation) +
                ", requestTimeOut is " + requestTimeOut +
                ", cacheTimeOut is " + cacheTimeOut +
                ", headerBiddingTimeOut is " + headerBiddingTimeOut +
                ", lineItemList is:" + (lineItemsStr);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != AdUnit.class) return false;

        try {
            AdUnit rhs = (AdUnit) o;
            boolean result = true;
            // Compares id, type, mediation and the three timeouts, then the line items pairwise in
            // list order; name, tracking, reward and refresh fields take no part.
            result &= adUnitId.equals(rhs.adUnitId) &&
                    type == rhs.type &&
                    (mediation == null ? rhs.mediation == null : mediation.equals(rhs.mediation)) &&
                    requestTimeOut == rhs.requestTimeOut &&
                    cacheTimeOut == rhs.cacheTimeOut &&
                    headerBiddingTimeOut == rhs.headerBiddingTimeOut;
            if(!result){
                return false;
            }

            // Lists of different length are unequal; with equal length the loop stops at the first
            // mismatching pair.
            if (lineItems.size() == rhs.lineItems.size()) {
                boolean equalsItem = true;
                for (int i = 0; i < lineItems.size(); ++i) {
                    equalsItem &= lineItems.get(i).equals(rhs.lineItems.get(i));
                    if (!equalsItem) break;
                }
                return equalsItem;
            } else {
                result = false;
            }
            return result;
        } catch (Exception | Error ignored) {
            ignored.printStackTrace();
            return false;
        }
    }
}
