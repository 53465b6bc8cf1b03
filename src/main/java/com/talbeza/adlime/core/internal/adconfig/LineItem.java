/*
 * Holds one ad source's settings, from network and parameters to priority, eCPM, timing and
 * tracking URLs. parse builds an item from one line_items entry, reading the header bidding flag
 * out of the parameters through getServerExtras and then composing the description;
 * AdUnit.fromJson afterwards overwrites the timeouts and banner refresh interval and sets the
 * owning unit. compareTo orders items for loading, and getParams, updateDescription and
 * toDescription hide the parameters for networks that do not use them.
 */
package com.talbeza.adlime.core.internal.adconfig;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talbeza.adlime.core.api.model.BannerAdSize;
import com.talbeza.adlime.core.api.model.ILineItem;
import com.talbeza.adlime.core.api.model.Network;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * This class handles the settings for each ad source.
 */
public class LineItem implements ILineItem, Comparable {

    /**
     * Ad source medID
     */
    public String medId;

    /**
     * Name of the ad source
     */
    public String name;

    /**
     * Type of the ad source
     */
    public AdType adType;

    /**
     * Banner size
     */
    public int bannerSize;

    /**
     * refreshInterval of Banner
     */
    public int bannerRefreshInterval;

    /**
     * Ad Source
     */
    public Network network;

    /**
     * Class name of the ad source
     */
    public String className;

    /**
     * Parameters required for ad display of the ad source
     */
    public String params;

    /**
     * Priority
     */
    public int priority;

    /**
     * eCPM value
     */
    public float ecpm;

    /**
     * Raw eCPM text as configured, kept alongside the float for descriptions and for the equality
     * check on items without header bidding.
     */
    public String ecpmText;

    /**
     * According to the impression rate set for the ad source
     */
    public int ratio;

    /**
     * Whether enable headerBidding or not. Supplied from param(or extra) key named header_bidding
     */
    public boolean headerBidding;
    /**
     * Time to wait for a response for the request.
     *
     * Initialized with ad unit values.
     */
    public int requestTimeOut;

    /**
     * Time to keep a loaded ad in the cache.
     *
     * Initialized with ad unit values.
     */
    public int cacheTimeOut;

    /**
     * Header Bidding timeout in milliseconds.
     *
     * Initialized with ad unit values.
     */
    public int headerBiddingTimeOut;

    /**
     * Request stop time (ms)
     */
    public int requestFreezeTime;

    /**
     * Request failed stop time (ms)
     */
    public int requestErrorTime;

    //UBT Start
    /**
     * Request URL
     */
    public String requestTrackUrl;

    /**
     * Success URL
     */
    public String successTrackUrl;

    /**
     * Imp URL
     */
    public String impTrackUrl;

    /**
     * Click URL
     */
    public String clickTrackUrl;
    //UBT End

    /**
     * Text explaining ad source
     */
    public String description;

    /**
     * Owning AdUnit
     */
    public AdUnit adUnit;

    /**
     * Lower priority numbers sort first; equal priorities put the higher eCPM first. Example:
     * priority 1 with eCPM 2.0 precedes priority 1 with eCPM 1.5, and both precede priority 2.
     * Anything but a LineItem throws ClassCastException at the cast.
     */
    @Override
    public int compareTo(@NonNull Object another) {
        LineItem anotherItem = (LineItem)another;
        int result = 0;
        if(priority > anotherItem.priority){
            result = 1;
        } else if(priority < anotherItem.priority){
            result = -1;
        } else {
            if(ecpm > anotherItem.ecpm){
                result = -1;
            } else if(ecpm < anotherItem.ecpm){
                result = 1;
            } else {
                result = 0;
            }
        }
        return result;
    }

    private LineItem(){}

    @Override
    public String getName(){
        return name;
    }

    @Override
    public BannerAdSize getBannerAdSize(){
        return BannerAdSize.getSize(bannerSize);
    }

    @Override
    public int getBannerRefreshInterval(){
        return bannerRefreshInterval;
    }

    @Override
    public Network getNetwork(){
        return network;
    }

    /**
     * DSPMOB and CREATIVE items do not use the parameter string, so getParams returns an empty
     * string and descriptions omit it for them.
     */
    private boolean usesParams() {
        return network != Network.DSPMOB && network != Network.CREATIVE;
    }

    public final String getParams() {
        return usesParams() ? this.params : "";
    }

    /**
     * Parses params as a JSON object and stores each value in its string form, so
     * {"header_bidding":1} gives header_bidding mapped to "1". A string that is not a JSON object
     * is printed and yields an empty map; a new map is built on every call.
     */
    @Override
    public Map<String, String> getServerExtras() {
        Map<String, String> localExtras = new HashMap<>();

        try {
            JSONObject additionalJson = new JSONObject(this.params);
            Iterator<String> keyIter = additionalJson.keys();
            while(keyIter.hasNext()){
                String key = keyIter.next();
                String value = additionalJson.optString(key);
                localExtras.put(key, value);
            }
        } catch (Exception | Error ignore) {
            ignore.printStackTrace();
        }

        return localExtras;
    }

    @Override
    public int getPriority(){
        return priority;
    }

    @Override
    public float getEcpm(){
        return ecpm;
    }

    @Override
    public boolean isHeaderBidding() {
        return headerBidding;
    }

    @Override
    public int getRequestTimeOut() {
        return requestTimeOut;
    }

    @Override
    public int getHeaderBiddingTimeOut() {
        return headerBiddingTimeOut;
    }

    /**
     * Reads the owning unit's type, not this item's own adType; until AdUnit.fromJson sets adUnit
     * it returns the Unknown label.
     */
    public final String getAdTypeName() {
        return adUnit != null ? adUnit.type.label : AdType.Unknown.label;
    }

    //--- Parsers
    public static LineItem parse(JSONObject jsonObject) {
        LineItem result = new LineItem();
        if (jsonObject != null) {
            result.medId = jsonObject.optString("med_id");
            result.name = jsonObject.optString("name");
            result.adType = AdType.fromId(jsonObject.optInt("ad_type"));
            result.bannerSize = jsonObject.optInt("banner_size", 1);

            JSONObject networkObject = jsonObject.optJSONObject("network");
            // Without a network object, network, class name and params stay null.
            if (networkObject != null) {
                result.network = Network.fromId(networkObject.optInt("id"));
                result.className = networkObject.optString("class");
                Object obj = networkObject.opt("param");
                if (obj != null) {
                    // Any JSON value is stored as its string form, so an object param keeps its
                    // JSON text for getServerExtras to parse again.
                    result.params = obj.toString();
                    try {
                        Map<String, String> serverExtras = result.getServerExtras();
                        if(serverExtras.containsKey("header_bidding")) {
                            String strValue = serverExtras.get("header_bidding");
                            if(!TextUtils.isEmpty(strValue)) {
                                // Only 1 after trimming enables header bidding: " 1 " gives true,
                                // "0" false, and a non-numeric value throws, is printed and leaves
                                // the flag false.
                                int val = Integer.valueOf(strValue.trim());
                                result.headerBidding = val == 1;
                            }
                        }
                    } catch (Exception | Error ignored) {
                        ignored.printStackTrace();
                    }
                }
            }
            // Priority defaults to 1; eCPM is parsed from its text only when the text is
            // non-empty, otherwise it stays 0.
            result.priority = jsonObject.optInt("priority", 1);
            result.ecpmText =jsonObject.optString("ecpm");
            if (!TextUtils.isEmpty(result.ecpmText)) {
                result.ecpm = Float.valueOf(result.ecpmText);
            }
            result.ratio = jsonObject.optInt("ratio");
            // Both are seconds in the JSON, default 0, stored as milliseconds, so 5 becomes 5000;
            // unlike the timeouts, they are not taken from the ad unit.
            result.requestFreezeTime = jsonObject.optInt("request_freeze_time") * 1000;
            result.requestErrorTime = jsonObject.optInt("request_error_time") * 1000;
            //UBT Start
            JSONObject eventsProperty = jsonObject.optJSONObject("events");
            if(eventsProperty != null) {
                result.requestTrackUrl = eventsProperty.optString("request_track_url");
                result.successTrackUrl = eventsProperty.optString("success_track_url");
                result.impTrackUrl = eventsProperty.optString("imp_track_url");
                result.clickTrackUrl = eventsProperty.optString("click_track_url");
            }
            //UBT End
            result.updateDescription();
        }

        return result;
    }

    /**
     * Composes network name, priority, eCPM text and ratio, appending the raw params only for
     * networks that use them, e.g. priority-1, eCPM-2.5, ratio-100 followed by the params; network
     * must already be set.
     */
    public final void updateDescription() {
        if(this.usesParams()) {
            this.description = network.getNetworkName() + ": priority-" + priority + ", eCPM-" + ecpmText + ", ratio-" + ratio + ", " + params;
        } else {
            this.description = network.getNetworkName() + ": priority-" + priority + ", eCPM-" + ecpmText + ", ratio-" + ratio;
        }
    }

    /**
     * A missing package makes getPackageInfo throw, which is swallowed and reported as not
     * installed; an installed package counts unless its enabled setting equals the disabled value.
     */
    static boolean isAppInstalled(Context context, final String pkgName) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = packageManager.getPackageInfo(pkgName, 0);
        } catch (Exception ignore) {
        }
        if (info == null) {
            return false;
        }
        // 2 == COMPONENT_ENABLED_STATE_DISABLED
        return packageManager.getApplicationEnabledSetting(pkgName) != 2;
    }

    /**
     * Banner size and refresh interval appear only for Banner items; params go through getParams,
     * so networks that do not use them show an empty value.
     */
    public final String toDescription(){
        return "name: " + name +
                ", network: " + network.toString() +
                ", params: " + getParams() +
                (adType == AdType.Banner ? (", bannerAdSize: " + BannerAdSize.getDesc(bannerSize)) : "") +
                (adType == AdType.Banner ? (", bannerAdRefreshInterval: " + bannerRefreshInterval) : "") +
                ", priority:" + priority +
                ", eCPM: " + ecpmText +
                ", ratio: " + ratio +
                ", isHeaderBidding: " + headerBidding;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != LineItem.class) return false;

        LineItem rhs = (LineItem)o;

        // Compares type, banner settings, network, class, params, priority, ratio, header bidding
        // flag and all timeouts; medId, name and tracking URLs take no part.
        boolean eq = adType.equals(rhs.adType) &&
                bannerSize == rhs.bannerSize &&
                bannerRefreshInterval == rhs.bannerRefreshInterval &&
                network == rhs.network &&
                className.equals(rhs.className) &&
                params.equals(rhs.params) &&
                priority == rhs.priority &&
                ratio == rhs.ratio &&
                headerBidding == rhs.headerBidding &&
                requestTimeOut == rhs.requestTimeOut &&
                cacheTimeOut == rhs.cacheTimeOut &&
                headerBiddingTimeOut == rhs.headerBiddingTimeOut &&
                requestFreezeTime == rhs.requestFreezeTime &&
                requestErrorTime == rhs.requestErrorTime;

        // Header bidding items skip the eCPM text comparison, so two such items differing only in
        // configured eCPM are equal.
        if(!isHeaderBidding()) {
            //Not Headerbidding only
            eq = eq && ecpmText.equals(rhs.ecpmText);
        }

        return eq;
    }

}
