/*
 * Describes an analytics event that carries a variable string on top of the usual event fields,
 * built through a fluent builder. The builder copies its settings into a new log and stamps it
 * with the current user ID and device info from ReaderAnalytics. Its setters keep the chaining
 * type by returning this builder's own self. It rejects any action and needs both a screen name
 * and a value before build succeeds.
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
public class CustomVelocityLog extends EventLog {

    /**
     * Set only through the builder, and null when setVariable was never called.
     */
    @SerializedName("variable")
    protected String variable;

    /**
     * Private, so instances come only from Builder.build.
     */
    private CustomVelocityLog(String screenName) {
        super(screenName);
    }

    @Override
    protected LinkedHashMap<String, Object> inspectedAttributes() {
        LinkedHashMap<String, Object> attrs = super.inspectedAttributes();
        // Appended after the base attributes, so inspect lists it last.
        attrs.put("variable", variable);
        return attrs;
    }


    ////////////////////// Builder //////////////////////
    @Keep
    public static class Builder extends EventLog.Builder {

        protected String variable;

        /**
         * Typed as this subclass builder, it hides the base self. Each override can then return
         * CustomVelocityLog.Builder, so a chain like setLabel(...).setVariable(...) still
         * compiles.
         */
        protected final Builder self = this;

        @Override
        public Builder setScreenName(@NonNull String screenName) {
            super.setScreenName(screenName);
            return self;
        }

        @Override
        public Builder setCategory(String category) {
            super.setCategory(category);
            return self;
        }

        @Override
        public Builder setAction(String action) {
            // Always rejects an action, so a log from this builder keeps action null.
            throw new UnsupportedOperationException();
        }

        @Override
        public Builder setLabel(String label) {
            super.setLabel(label);
            return self;
        }

        @Override
        public Builder setValue(Long value) {
            super.setValue(value);
            return self;
        }

        @Override
        public Builder setCustomDimensions(Map<FAConstants.CustomDimension, String> customDimensions) {
            super.setCustomDimensions(customDimensions);
            return self;
        }

        @Override
        public Builder setOtherAttributes(Map<FAConstants.OtherAttribute, String> otherAttributes) {
            super.setOtherAttributes(otherAttributes);
            return self;
        }

        public Builder setVariable(String variable) {
            this.variable = variable;
            return self;
        }

        @Override
        public CustomVelocityLog build() {
            // Unlike the base build, a missing value is also an error: setScreenName("Reader")
            // alone throws, while adding setValue(3L) succeeds.
            if (screenName == null  ||  labelValue == null)
                throw new IllegalStateException();

            CustomVelocityLog log = new CustomVelocityLog(screenName);
            log.category = self.category;
            log.variable = self.variable;
            log.label = self.label;
            log.labelValue = self.labelValue;
            log.customDimensions = self.customDimensions;
            log.otherAttributes = self.otherAttributes;
            // User ID and device info are read at build time, not when the setters run, and each
            // is left null while ReaderAnalytics has none.
            if (ReaderAnalytics.getUserId() != null)
                log.setUserId(ReaderAnalytics.getUserId());

            ReaderAnalytics.DeviceInfo deviceInfo = ReaderAnalytics.getDeviceInfo();
            if (deviceInfo != null)
                log.setDeviceInfo(deviceInfo.lang, deviceInfo.appName, deviceInfo.appVersionName, deviceInfo.osAndVersion, deviceInfo.deviceModel, deviceInfo.screenResolution);

            return log;
        }

    }

}
