/*
 * Copies the conf_id and conf_id_value entries from the bundled conf_ads.json asset into the
 * default SpUtil preferences, then reads them back. loadConfig parses the asset and stores the
 * pair only when both values are non-empty. The two getters read preferences first and call
 * loadConfig only when the stored value is empty, so the asset is parsed only when it is needed.
 */
package com.talbeza.adlime.core.internal.utils;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigLoader {

    public static void loadConfig(Context context) {
        String assetConfigContent = TextFileLoader.load(AssetReader.readAsset(context,"conf_ads.json"));
        try {
            JSONObject jsonObject = new JSONObject(assetConfigContent);
            final String conf_id = jsonObject.optString("conf_id", "");
            final String kConfigId = jsonObject.optString("conf_id_value", "");
            // Both keys must be non-empty, so a config missing either one writes nothing and
            // leaves any pair stored earlier untouched.
            if (!TextUtils.isEmpty(kConfigId) && !TextUtils.isEmpty(conf_id)) {
                try {
                    SpUtil.getDefault().putString("conf_id", conf_id);
                    SpUtil.getDefault().putString("conf_id_value", kConfigId);
                } catch (Exception e) {
                    // Preferences may not be initialized yet; initialize and retry
                    SpUtil.getDefault().init(context);

                    SpUtil.getDefault().putString("conf_id", conf_id);
                    SpUtil.getDefault().putString("conf_id_value", kConfigId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static String getConfId(Context context){
        String conf_id = SpUtil.getDefault().getString( "conf_id","");
        if(TextUtils.isEmpty(conf_id)){
            loadConfig(context);
            // Reads again after loading; if the asset lacked either key, nothing was stored and
            // this returns whatever preferences already held.
            return SpUtil.getDefault().getString( "conf_id");
        }else {
            return conf_id;
        }
    }

    public static String getConfIdValue(Context context){
        String conf_id_value = SpUtil.getDefault().getString( "conf_id_value","");
        if(TextUtils.isEmpty(conf_id_value)){
            loadConfig(context);
            return SpUtil.getDefault().getString( "conf_id_value");
        }else {
            return conf_id_value;
        }
    }
}
