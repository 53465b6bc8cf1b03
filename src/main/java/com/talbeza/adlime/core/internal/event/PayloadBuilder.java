/*
 * Turns ad units and line items into event builders and serializes events and device details into
 * encrypted JSON strings. The create methods fill an EventDataBuilder, which callers may extend
 * with result, subResult and rewardVideo before build(). buildEventPayload then reads the built
 * EventData, adds the stored uid, app id and version name, and passes the JSON text to
 * AppCipher.encrypt with the config id and value from AdConfigLoader. buildEventPayload returns an
 * empty string on any exception, buildDevicePayload only on a JSONException.
 */
package com.talbeza.adlime.core.internal.event;

import android.content.Context;

import com.talbeza.adlime.core.api.AdLime;
import com.talbeza.adlime.core.api.listener.AdError;
import com.talbeza.adlime.core.internal.adconfig.AdUnit;
import com.talbeza.adlime.core.internal.adconfig.LineItem;
import com.talbeza.adlime.core.internal.event.EventData.EventDataBuilder;
import com.talbeza.adlime.core.internal.utils.AdConfigLoader;
import com.talbeza.adlime.core.internal.utils.AppCipher;
import com.talbeza.adlime.core.internal.utils.AppInfo;
import com.talbeza.adlime.core.internal.utils.DeviceInfo;
import com.talbeza.adlime.core.internal.utils.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadBuilder {
    /**
     * With a null ad unit only eventType is set, so eventId stays null and the id and name keep
     * their empty defaults. Otherwise eventId is the unit's hash code as text, so events built
     * from the same unit share it.
     */
    public static EventDataBuilder createEventData(String eventType, AdUnit adUnit) {
        EventDataBuilder eventDataBuilder = new EventDataBuilder();
        eventDataBuilder.eventType = eventType;
        if (adUnit == null) {
            return eventDataBuilder;
        }
        eventDataBuilder.eventId = String.valueOf(adUnit.hashCode());
        eventDataBuilder.adId = adUnit.adUnitId;
        eventDataBuilder.adName = adUnit.name;
        return eventDataBuilder;
    }

    /**
     * Expects a non-null line item whose adUnit and network are non-null, since none of them is
     * checked here. The ad id and name come from the parent ad unit, while the mediation fields,
     * network id and ecpm come from the line item itself.
     */
    public static EventDataBuilder createEventDataFromAd(String eventType, LineItem lineItem) {
        EventDataBuilder eventDataBuilder = new EventDataBuilder();
        eventDataBuilder.eventId = String.valueOf(lineItem.hashCode());
        eventDataBuilder.eventType = eventType;
        eventDataBuilder.adId = lineItem.adUnit.adUnitId;
        eventDataBuilder.adName = lineItem.adUnit.name;
        eventDataBuilder.medId = lineItem.medId;
        eventDataBuilder.medName = lineItem.getName();
        eventDataBuilder.networkId = lineItem.getNetwork().getNetworkId();
        eventDataBuilder.ecpm = lineItem.getEcpm();
        return eventDataBuilder;
    }

    public static String buildDevicePayload(Context context) {
        String payload;
        String uid = SpUtil.getDefault().getString("uuid");
        String androidId = DeviceInfo.getAndroidId(context);
        // A literal "NONE" from DeviceInfo is sent as an empty aid rather than as that word.
        if ("NONE".equals(androidId)) {
            androidId = "";
        }
        String manufacturer = DeviceInfo.getManufacturer();
        String model = DeviceInfo.getModel();
        String osVersion = DeviceInfo.getOsVersion();
        String appId = AdLime.getDefault().getAppId();
        String appName = AppInfo.getAppName(context);
        String versionName = AppInfo.getVersionName(context);
        JSONObject json = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so a missing uid or other
            // null value leaves its key out of the JSON.
            json.put("uid", uid);
            json.put("app_id", appId);
            // gaid and idfa are always sent as empty strings.
            json.put("gaid", "");
            json.put("aid", androidId);
            json.put("idfa", "");
            json.put("brand", manufacturer);
            json.put("model", model);
            json.put("app_name", appName);
            json.put("app_v", versionName);
            json.put("os", "Android");
            json.put("os_v", osVersion);
            // Only a JSONException is turned into an empty payload here; any other exception from
            // encrypt passes on to the caller.
            payload = AppCipher.encrypt(json.toString(), AdConfigLoader.getConfId(context), AdConfigLoader.getConfIdValue(context));
        } catch (JSONException e) {
            e.printStackTrace();
            payload = "";
        }
        return payload;
    }

    public static String buildEventPayload(Context context, EventData eventData) {
        String eventType = eventData.eventType;
        String uid = SpUtil.getDefault().getString("uuid");
        String eventId = eventData.eventId;
        String appId = AdLime.getDefault().getAppId();
        String versionName = AppInfo.getVersionName(context);
        String adId = eventData.adId;
        String medId = eventData.medId;
        int networkId = eventData.networkId;
        String adName = eventData.adName;
        String medName = eventData.medName;
        float ecpm = eventData.ecpm;
        String result = eventData.result;
        String subResult = eventData.subResult;
        int rewardVideo = eventData.rewardVideo;
        String emptyPayload = "";
        try {
            JSONObject json = new JSONObject();
            json.put("etype", eventType);
            json.put("eid", eventId);
            json.put("uid", uid);
            json.put("app_id", appId);
            json.put("app_v", versionName);
            json.put("ad_id", adId);
            json.put("med_id", medId);
            json.put("org_network_id", networkId);
            json.put("ad_name", adName);
            json.put("med_name", medName);
            // The float is widened to double, and put rejects NaN or infinite numbers with a
            // JSONException, which the catch below turns into an empty payload.
            json.put("ecpm", ecpm);
            json.put("result", result);
            json.put("sub_result", subResult);
            json.put("reward_video", rewardVideo);
            return AppCipher.encrypt(json.toString(), AdConfigLoader.getConfId(context), AdConfigLoader.getConfIdValue(context));
        } catch (Exception e) {
            return emptyPayload;
        }
    }

    /**
     * Maps the AdError code to a text label: code 3 gives "no_fill", and any code outside 0 to 4,
     * for example 7, gives "other".
     */
    public static String toErrorCode(AdError adError) {
        switch (adError.getCode()) {
            case 0:
                return "internal_error";
            case 1:
                return "invalid_request";
            case 2:
                return "network_error";
            case 3:
                return "no_fill";
            case 4:
                return "timeout";
            default:
                return "other";
        }
    }
}
