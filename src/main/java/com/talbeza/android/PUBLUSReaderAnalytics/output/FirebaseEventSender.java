/*
 * Turns each serialized event log into a Firebase Analytics event when Puree emits it. It first
 * scans the top-level keys to decide whether custom dimensions should be read. When both the
 * Variable and Value keys are present it takes the velocity shape. The string parameters are
 * gathered into a map and converted to a Bundle through FirebaseSenderBase. The event is then
 * logged with the Action attribute as its name.
 */
package com.talbeza.android.PUBLUSReaderAnalytics.output;

import android.os.Bundle;

import com.talbeza.android.PUBLUSReaderAnalytics.FAConstants;
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Firebase Analytics への出力を行うクラスです。
 * PUREE のイベントログ送信をトリガとして、 Firebase Analytics への出力を行います。
 */
public final class FirebaseEventSender extends FirebaseSenderBase {

    /**
     * Re-read from ReaderAnalytics on every emit, so it reflects the current instance rather than
     * one captured earlier.
     */
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    public void emit(JsonObject logJson) {

        firebaseAnalytics = ReaderAnalytics.getFirebaseAnalytics();
        // Without a Firebase instance the method returns and nothing is sent for this log.
        if (firebaseAnalytics == null) return;

        boolean hasCustom = false;
        // hasCustom turns true at the first top-level key, other than the three skipped ones, that
        // FAConstants.Attribute.get does not recognize, and the break ends the scan there.
        for (String field : logJson.keySet()) {
            switch (field) {
                case "other_attributes":
                case "event_time":
                case "user_tracking_id":
                    continue;
            }
            FAConstants.Attribute attr = FAConstants.Attribute.get(field);
            if (attr == null) {
                hasCustom = true;
                break;
            }
        }

        JsonObject customJson = null;
        // Dimensions are read only when that scan found an unrecognized key and the log also has
        // custom_dimensions; getAsJsonObject throws if that value is not a JSON object.
        if (hasCustom && logJson.has("custom_dimensions")) {
            //JSON の custom_dimensions
            customJson = logJson.get("custom_dimensions").getAsJsonObject();
        }

        Map<String, String> eventParams;

        // Both keys must be present; a log with a variable but no value takes the ordinary branch,
        // where the variable is not sent.
        boolean isVelocity = logJson.has(FAConstants.Attribute.Variable.key) && logJson.has(FAConstants.Attribute.Value.key);
        if (isVelocity) {
        //カスタムスクリーン速度（Variable値）の場合
            String category = getAttributeString(logJson, FAConstants.Attribute.Category);
            String label = getAttributeString(logJson, FAConstants.Attribute.Label);
            String variable = getAttributeString(logJson, FAConstants.Attribute.Variable);
            Long value = getAttributeLong(logJson, FAConstants.Attribute.Value);

            eventParams = new HashMap<>();

            // Each parameter is added only when present, so an absent attribute never reaches the
            // Bundle.
            if (category != null)
                eventParams.put(FAConstants.Attribute.Category.key, category);

            if (label != null)
                eventParams.put(FAConstants.Attribute.Label.key, label);

            if (variable != null)
                eventParams.put(FAConstants.Attribute.Variable.key, variable);

            if (value != null)
                eventParams.put(FAConstants.Attribute.Value.key, value.toString());

            //カスタム変数
            if (customJson != null) {
                // Each CustomDimension is looked up in the JSON by its enum name and sent under
                // its toAmaCode key; dimensions missing from the JSON are skipped.
                for (FAConstants.CustomDimension cd : FAConstants.CustomDimension.values()) {
                    String dimensionValue = getStringField(customJson, cd.name());
                    if (dimensionValue != null)
                        eventParams.put(cd.toAmaCode(), dimensionValue);
                }
            }
        }
        else {
        //通常のイベントの場合
            String action = getAttributeString(logJson, FAConstants.Attribute.Action);
            String category = getAttributeString(logJson, FAConstants.Attribute.Category);
            String label = getAttributeString(logJson, FAConstants.Attribute.Label);
            Long value = getAttributeLong(logJson, FAConstants.Attribute.Value);

            // Same parameters as the velocity branch except the variable; the action becomes the
            // event name below rather than a parameter.
            eventParams = new HashMap<>();

            if (category != null)
                eventParams.put(FAConstants.Attribute.Category.key, category);

            if (label != null)
                eventParams.put(FAConstants.Attribute.Label.key, label);

            if (value != null)
                eventParams.put(FAConstants.Attribute.Value.key, value.toString());

            //カスタム変数
            if (customJson != null) {
                for (FAConstants.CustomDimension cd : FAConstants.CustomDimension.values()) {
                    String dimensionValue = getStringField(customJson, cd.name());
                    if (dimensionValue != null)
                        eventParams.put(cd.toAmaCode(), dimensionValue);
                }
            }
        }

        // Bundle に値を渡す際には、文字列を key / value に持つマップから Bundle に変換する必要があります。
        Bundle bundle = toBundle(eventParams);

        // イベントを Firebase Analytics に送信します。
        firebaseAnalytics.logEvent(getAttributeString(logJson, FAConstants.Attribute.Action), bundle);
    }

    /**
     * Returns the configuration unchanged, keeping whatever settings Puree passes in.
     */
    @Override
    public com.cookpad.puree.outputs.OutputConfiguration configure(com.cookpad.puree.outputs.OutputConfiguration configuration) {
        return configuration;
    }

}
