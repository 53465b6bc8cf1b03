/*
 * Represents a general analytics event on top of the shared LogRecord fields: category, action,
 * label, numeric value and two keyed maps, with JSON names fixed by SerializedName. Callers fill a
 * Builder through chained setters. Build then checks the screen name and creates the log, which
 * stamps the time. It copies each builder field across and attaches the current user ID and device
 * info from ReaderAnalytics. FirebaseEventSender later reads the serialized form, including the
 * custom_dimensions and other_attributes keys by name.
 */
package com.talbeza.android.PUBLUSReaderAnalytics.log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.talbeza.android.PUBLUSReaderAnalytics.FAConstants;
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

@Keep
public class EventLog extends LogRecord {

    @SerializedName("event_category")
    protected String category;

    @SerializedName("event_action")
    protected String action;

    @SerializedName("event_label")
    public String label;

    /**
     * Boxed so an unset value stays null rather than 0.
     */
    @SerializedName("event_value")
    public Long labelValue;

    /**
     * Stored by reference as handed to the builder, so later changes to the caller's map show up
     * in the log.
     */
    @SerializedName("custom_dimensions")
    public Map<FAConstants.CustomDimension,String> customDimensions;

    @SerializedName("other_attributes")
    public Map<FAConstants.OtherAttribute,String> otherAttributes;


    /**
     * Protected: instances come from Builder.build or from subclasses such as ViewerEventLog.
     */
    protected EventLog(String screenName) {
        super(screenName);
    }

    public String getCategory() {
        return category;
    }

    @Override
    protected LinkedHashMap<String, Object> inspectedAttributes() {
        // Event fields are added after the LogRecord ones, so inspect shows them in that order.
        LinkedHashMap<String, Object> attrs = super.inspectedAttributes();
        attrs.put("category", category);
        attrs.put("action", action);
        attrs.put("label", label);
        attrs.put("labelValue", labelValue);
        attrs.put("customDimensions", customDimensions);
        attrs.put("otherAttributes", otherAttributes);
        return attrs;
    }


    ////////////////////// Builder //////////////////////
    @Keep
    public static class Builder {

        protected String screenName;
        protected String category;
        protected String action;
        protected String label;
        protected Long labelValue;
        protected Map<FAConstants.CustomDimension,String> customDimensions;
        protected Map<FAConstants.OtherAttribute,String> otherAttributes;

        /**
         * Returned by every setter; subclass builders declare their own self of their own type so
         * chaining keeps the subclass type.
         */
        protected final Builder self = this;

        /**
         * NonNull is only an annotation; build is what actually rejects a missing screen name.
         */
        public Builder setScreenName(@NonNull String screenName) {
            this.screenName = screenName;
            return self;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return self;
        }

        public Builder setAction(String action) {
            this.action = action;
            return self;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return self;
        }

        public Builder setValue(Long labelValue) {
            this.labelValue = labelValue;
            return self;
        }

        public Builder setCustomDimensions(Map<FAConstants.CustomDimension,String> customDimensions) {
            this.customDimensions = customDimensions;
            return self;
        }

        public Builder setOtherAttributes(Map<FAConstants.OtherAttribute,String> otherAttributes) {
            this.otherAttributes = otherAttributes;
            return self;
        }

        public EventLog build() {
            // The screen name is the only required field; every other field may stay null.
            if (screenName == null)
                throw new IllegalStateException();

            // The timestamp is taken here, when the LogRecord constructor runs, not when the
            // builder was created or filled.
            EventLog log = new EventLog(screenName);
            log.category = self.category;
            log.action = self.action;
            log.label = self.label;
            log.labelValue = self.labelValue;
            log.customDimensions = self.customDimensions;
            log.otherAttributes = self.otherAttributes;
            // User ID and device info come from ReaderAnalytics at build time and are skipped
            // while it has none, leaving those fields null.
            if (ReaderAnalytics.getUserId() != null)
                log.setUserId(ReaderAnalytics.getUserId());

            ReaderAnalytics.DeviceInfo deviceInfo = ReaderAnalytics.getDeviceInfo();
            if (deviceInfo != null)
                log.setDeviceInfo(deviceInfo.lang, deviceInfo.appName, deviceInfo.appVersionName, deviceInfo.osAndVersion, deviceInfo.deviceModel, deviceInfo.screenResolution);

            return log;
        }

    }

}
