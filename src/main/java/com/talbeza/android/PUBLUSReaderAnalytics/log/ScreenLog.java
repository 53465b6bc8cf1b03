/*
 * Records entry to or exit from a screen as a LogRecord plus an isOnResume flag. Instances come
 * only from start, which sets the flag true, and stop, which sets it false. The constructor
 * attaches the current user ID and device info itself. FirebaseScreenSender reads the flag and
 * acts only on start logs.
 */
package com.talbeza.android.PUBLUSReaderAnalytics.log;

import androidx.annotation.Keep;

import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

@Keep
public class ScreenLog extends LogRecord {

    /**
     * Serialized as "isOnResume", the key FirebaseScreenSender reads with getAsBoolean.
     */
    @SerializedName("isOnResume")
    private boolean isOnResume;


    private ScreenLog(String screenName, boolean isOnResume) {
        super(screenName);
        // With no builder here, user ID and device info are attached in the constructor; each
        // stays null while ReaderAnalytics has none.
        if (ReaderAnalytics.getUserId() != null)
            setUserId(ReaderAnalytics.getUserId());

        ReaderAnalytics.DeviceInfo deviceInfo = ReaderAnalytics.getDeviceInfo();
        if (deviceInfo != null)
            setDeviceInfo(deviceInfo.lang, deviceInfo.appName, deviceInfo.appVersionName, deviceInfo.osAndVersion, deviceInfo.deviceModel, deviceInfo.screenResolution);

        this.isOnResume = isOnResume;
    }

    public static ScreenLog start(String screenName) {
        return new ScreenLog(screenName, true);
    }

    public static ScreenLog stop(String screenName) {
        return new ScreenLog(screenName, false);
    }

    @Override
    protected LinkedHashMap<String, Object> inspectedAttributes() {
        LinkedHashMap<String, Object> attrs = super.inspectedAttributes();
        attrs.put("isOnResume", isOnResume);
        return attrs;
    }

}
