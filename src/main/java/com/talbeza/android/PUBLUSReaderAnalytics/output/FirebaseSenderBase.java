/*
 * Static JSON helpers shared by the Firebase senders: they read a field as a string or a long,
 * returning null when it is absent, and copy a string map into a Bundle.
 */
package com.talbeza.android.PUBLUSReaderAnalytics.output;

import android.os.Bundle;

import com.talbeza.android.PUBLUSReaderAnalytics.FAConstants;
import com.google.gson.JsonObject;

import java.util.Map;

public abstract class FirebaseSenderBase extends com.cookpad.puree.outputs.PureeOutput {

    static String getAttributeString(JsonObject json, FAConstants.Attribute attr) {
        return getStringField(json, attr.key);
    }

    static String getStringField(JsonObject json, String fieldName) {
        // Accepts a null object, as with the optional customJson; a present value that is an
        // object or array makes getAsString throw.
        return (json != null  &&  json.has(fieldName))
                ? json.get(fieldName).getAsString()
                : null;
    }

    static Long getAttributeLong(JsonObject logJson, FAConstants.Attribute attr) {
        // logJson must be non-null here; getAsLong also accepts a numeric string such as "42".
        return logJson.has(attr.key)
                ? logJson.get(attr.key).getAsLong()
                : null;
    }

    static Bundle toBundle(Map<String, String> params) {
        Bundle bundle = new Bundle();// Bundle に詰めなおします。
        // Every value goes in through putString, so numbers such as the event value reach Firebase
        // as strings.
        for (Map.Entry<String, String> entry : params.entrySet())
            bundle.putString(entry.getKey(), entry.getValue());

        return bundle;
    }

}
