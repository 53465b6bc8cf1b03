/*
 * Reads the "crtype" field from a JSON string, returning an empty string if the field is missing
 * or the text is not valid JSON.
 */
package com.talbeza.adlime.exchange.util;

import org.json.JSONException;
import org.json.JSONObject;

public class CrTypeParser {
    public static String parseCrType(String originStr) {
        try {
            JSONObject jsonObject = new JSONObject(originStr);
            return jsonObject.optString("crtype");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
