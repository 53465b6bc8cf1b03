package com.talbeza.android.PUBLUSReaderAnalytics.output;

import android.os.Bundle;

import com.talbeza.android.PUBLUSReaderAnalytics.FAConstants;
import com.google.gson.n;

import java.util.Map;

public abstract class FirebaseSenderBase extends com.cookpad.puree.b.c {

    static String getAttributeString(n json, FAConstants.Attribute attr) {
        return getStringField(json, attr.key);
    }

    /**
     * Yields null for a null object, so callers need no separate check for a missing
     * custom_dimensions block.
     */
    static String getStringField(n json, String fieldName) {
        return (json != null  &&  json.a(fieldName))
                ? json.b(fieldName).b()
                : null;
    }

    /**
     * Unlike getStringField, this does not check for null, so logJson must not be null.
     */
    static Long getAttributeLong(n logJson, FAConstants.Attribute attr) {
        return logJson.a(attr.key)
                ? logJson.b(attr.key).d()
                : null;
    }

    /**
     * Every value goes in through putString, so numbers such as Value reach Firebase as text.
     */
    static Bundle toBundle(Map<String, String> params) {
        Bundle bundle = new Bundle();// Bundle に詰めなおします。
        for (Map.Entry<String, String> entry : params.entrySet())
            bundle.putString(entry.getKey(), entry.getValue());

        return bundle;
    }

}
