/*
 * Looks up string values by key in the JSON asset adlime_ad.json. Each call re-reads and re-parses
 * the asset, and every failure path returns an empty string instead of throwing.
 */
package com.talbeza.adlime.core.api;

import android.content.Context;
import android.text.TextUtils;

import com.talbeza.adlime.core.internal.utils.AssetReader;

import org.json.JSONObject;

public class GameConfigUtil {
    public static String getAppId(Context context) {
        return getString(context, "app_id");
    }

    public static String getAdUnitId(Context context, String format) {
        // The format argument is used directly as the JSON key, just as app_id and channel are in
        // the helpers beside it.
        return getString(context, format);
    }

    public static String getChannel(Context context) {
        return getString(context, "channel");
    }

    public static String getString(Context context, String format) {
        String jsonConfigData = AssetReader.readAsset(context, "adlime_ad.json");
        if (!TextUtils.isEmpty(jsonConfigData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonConfigData);
                // optString returns an empty string when the key is absent and turns a non-string
                // value into text, so {"channel":7} yields "7".
                String id = jsonObject.optString(format);
                return id;
            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
            } catch (Error error) {
                error.printStackTrace();
                return "";
            }
        }
        return "";
    }

}
